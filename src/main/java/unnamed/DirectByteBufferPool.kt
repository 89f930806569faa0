/*
 * Pools direct ByteBuffers of one fixed capacity through Ktor's DefaultPool. Returned buffers are
 * cleared and reset to big-endian, and validation rejects any buffer that is not direct or has
 * another capacity.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder
import io.ktor.utils.io.pool.DefaultPool

class DirectByteBufferPool(
    poolSize: Int,
    val bufferSize: Int
) : DefaultPool<ByteBuffer>(poolSize) {

    override fun clearInstance(buffer: ByteBuffer): ByteBuffer {
        buffer.clear()
        buffer.order(ByteOrder.BIG_ENDIAN)
        return buffer
    }
    override fun produceInstance(): ByteBuffer {
        return ByteBuffer.allocateDirect(bufferSize)
    }
    override fun validateInstance(buffer: ByteBuffer) {
        check(buffer.capacity() == bufferSize)
        check(buffer.isDirect)
    }
}
