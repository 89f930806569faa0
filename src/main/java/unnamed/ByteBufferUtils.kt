/*
 * Copies bytes between buffers at explicit positions without moving either buffer's own position
 * or limit.
 */
package unnamed

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

fun copyRange(src: ByteBuffer, dst: ByteBuffer, srcPosition: Int, length: Int, dstPosition: Int) {
    // Array-backed, writable buffers are copied straight between their backing arrays, with each
    // index shifted by that buffer's array offset.
    if (src.hasArray() && dst.hasArray() && !src.isReadOnly && !dst.isReadOnly) {
        System.arraycopy(
            src.array(),
            srcPosition + src.arrayOffset(),
            dst.array(),
            dstPosition + dst.arrayOffset(),
            length
        )
    } else {
        // Other buffers are copied through duplicates, so the original buffers keep their position
        // and limit.
        val srcBuffer = src.duplicate().apply {
            (this as Buffer).position(srcPosition)
            (this as Buffer).limit(srcPosition + length)
        }
        val dstBuffer = dst.duplicate().apply {
            (this as Buffer).position(dstPosition)
        }
        dstBuffer.put(srcBuffer)
    }
}
