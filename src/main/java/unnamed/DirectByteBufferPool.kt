package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder

class DirectByteBufferPool(
    poolSize: Int,
    val bufferSize: Int
) : kq2<ByteBuffer>(poolSize) {

    /**
     * Resets position, limit and byte order so a reused buffer starts like a fresh one.
     */
    override fun b(buffer: ByteBuffer): ByteBuffer {
        buffer.clear()
        buffer.order(ByteOrder.BIG_ENDIAN)
        return buffer
    }
    override fun h(): ByteBuffer {
        return ByteBuffer.allocateDirect(bufferSize)
    }
    /**
     * Rejects buffers of the wrong capacity or heap-allocated ones.
     */
    override fun n(buffer: ByteBuffer) {
        check(buffer.capacity() == bufferSize)
        check(buffer.isDirect)
    }
}
