/*
 * Shared zero-length ByteBuffer and ByteArrayChunk instances, created once when the object is
 * first used.
 */
package unnamed

import java.nio.ByteBuffer

object EmptyBuffers {
    val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0)
    val EMPTY_CHUNK: ByteArrayChunk = ByteArrayChunk(0)
}
