/*
 * Writes bytes taken from a Buffer2, and supports flush, close and timeout.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable

interface Sink : Closeable, Flushable {
    override fun close()
    fun write(source: Buffer2, byteCount: Long)
    override fun flush()
    fun timeout(): Timeout
}
