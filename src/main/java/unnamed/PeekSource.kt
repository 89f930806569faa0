/*
 * Source that reads bytes from an upstream buffer without consuming them, copying from its own
 * position onward. It records the buffer's head segment and that segment's pos. Once the upstream
 * has been read from, those offsets no longer line up, so later reads fail.
 */
package unnamed

internal class PeekSource(private val upstream: BufferedSource) : Source2 {
    private val buffer: Buffer2
    private var expectedSegmentPos: Int
    private var head: Segment?
    private var position: Long = 0
    private var closed: Boolean = false

    init {
        buffer = upstream.buffer
        head = buffer.head
        expectedSegmentPos = if ((head != null)) head!!.pos else -1
    }

    override fun read(sink: Buffer2, byteCount: Long): Long {
        if (byteCount < 0L) {
            ArgumentCheck.fail(Concat.of(byteCount, "byteCount < 0: "))
            return 0L
        }
        if (closed) {
            ErrorLog.raise("closed")
            return 0L
        }

        if (head != null && (head !== buffer.head
                    || expectedSegmentPos != buffer.head!!.pos)
        ) {
            ErrorLog.raise("Peek source is invalid because upstream source was used")
            return 0L
        }
        if (byteCount == 0L) return 0
        // Asks the upstream for at least one byte past what was already peeked; -1 means the
        // stream has ended.
        if (!upstream.request(position + 1)) return -1

        // The buffer may have been empty at construction, so its first segment is adopted once it
        // appears, which lets later checks validate.
        if (head == null && buffer.head != null) {
            head = buffer.head
            expectedSegmentPos = head!!.pos
        }

        // Copies only what is buffered past position: byteCount 100 with size 40 and position 30
        // copies 10.
        val toCopy = minOf(byteCount, buffer.size - position)
        buffer.copyTo(sink, position, toCopy)
        position += toCopy
        return toCopy
    }

    override fun timeout(): Timeout {
        return upstream.timeout()
    }

    override fun close() {
        closed = true
    }
}
