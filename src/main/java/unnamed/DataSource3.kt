/*
 * Declares a closable byte source that reads into a Buffer2, given a byteCount, and exposes its
 * Timeout.
 */
package unnamed

import java.io.Closeable

interface DataSource3 : Closeable {
    fun read(sink: Buffer2, byteCount: Long): Long
    fun timeout(): Timeout
}
