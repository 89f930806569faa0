/*
 * Adapts an InputStream to Source2. Each read checks the timeout, then copies at most the free
 * space of the sink's tail segment.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

class InputStreamSource(
    val input: InputStream,
    val timeout: Timeout,
) : Source2 {

    override fun read(sink: Buffer2, byteCount: Long): Long {
        return try {
            if (byteCount == 0L) return 0
            if (byteCount < 0L) {
                ArgumentChecks.fail("byteCount < 0: $byteCount")
                return 0L
            }
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // A tail with limit 8000 allows 192 bytes even when byteCount is larger, so one read
            // never goes past a segment.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // If we allocated a tail to write to and got nothing, recycle it!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Assertion errors flagged by isAndroidAssertionError become IOException; all others
            // are rethrown unchanged.
            if (e.isAndroidAssertionError) {
                throw IOException(e)
            }
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout(): Timeout = timeout

    override fun toString() = "source($input)"
}
