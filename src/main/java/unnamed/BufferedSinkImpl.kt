/*
 * Wraps a Sink with a Buffer2 so each write lands in the buffer first and only complete segments
 * are pushed to the sink, leaving a partial tail until flush or close. Each write method checks
 * closed, delegates to the buffer, then calls emitCompleteSegments and returns this. flush and
 * close push whatever remains; close also closes the sink and marks this object closed even when
 * either step throws. The inner OutputStream routes stream writes into the same buffer.
 */
package unnamed

import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * 带内部缓冲区的 [BufferedSink]：写入先进入 [bufferField]，再把完整的段写出到 [sink]。
 */
internal class BufferedSinkImpl(@JvmField val sink: Sink) : BufferedSink {
    /**
     * Shared through the buffer property; bytes added there directly reach sink only on the next
     * emit, flush or close.
     */
    @JvmField
    val bufferField: Buffer2 = Buffer2()

    /**
     * Set only by close; afterwards flush, emitCompleteSegments and the write methods that check
     * it throw IllegalStateException, while the inner stream only logs.
     */
    @JvmField
    var closed: Boolean = false

    override val buffer: Buffer2
        get() = bufferField

    override fun writeUtf8Range(beginIndex: Int, endIndex: Int, s: String): BufferedSink {
        return if (!closed) {
            this.buffer.writeUtf8Range(beginIndex, endIndex, s)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    override fun writeDecimalLong(l: Long): BufferedSink {
        return if (!closed) {
            this.buffer.writeDecimalLong(l)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    override fun outputStream(): OutputStream {
        return BufferedSinkOutputStream()
    }

    override fun writeUtf8CodePoint(codePoint: Int): BufferedSink {
        return if (!closed) {
            this.buffer.writeUtf8CodePoint(codePoint)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    /**
     * Only the byte count reported by completeSegmentByteCount is written, so any tail it excludes
     * stays buffered for a later write, flush or close; a count of zero skips the sink call.
     */
    override fun emitCompleteSegments(): BufferedSink {
        if (!closed) {
            val buf = this.buffer
            val byteCount = buf.completeSegmentByteCount()
            if (byteCount > 0) {
                this.sink.write(buf, byteCount)
            }
            return this
        } else {
            throw IllegalStateException("closed")
        }
    }

    /**
     * Failures are held rather than thrown at once, so the sink still gets closed and closed is
     * still set; the first error, from the final write if there was one, is rethrown afterwards.
     */
    override fun close() {
        val target = this.sink
        // A second close does nothing.
        if (!closed) {
            var e: Throwable? = null
            try {
                val buf = this.buffer
                val size = buf.size
                if (size > 0) {
                    target.write(buf, size)
                }
            } catch (e11: Throwable) {
                e = e11
            }
            try {
                target.close()
            } catch (e12: Throwable) {
                if (e == null) {
                    e = e12
                }
            }
            closed = true
            if (e != null) {
                throw e
            }
        }
    }

    override fun writeUtf8(s: String): BufferedSink {
        return if (!closed) {
            this.buffer.writeUtf8(s)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    /**
     * Drains the whole buffer, partial segments included, before flushing the sink, so everything
     * written so far reaches it.
     */
    override fun flush() {
        if (!closed) {
            val buf = this.buffer
            val size = buf.size
            val target = this.sink
            if (size > 0) {
                target.write(buf, size)
            }
            target.flush()
        } else {
            throw IllegalStateException("closed")
        }
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun isOpen(): Boolean {
        return !closed
    }

    override fun writeByteString(byteString: ByteString2): BufferedSink {
        return if (!closed) {
            this.buffer.writeByteString(byteString)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    override fun writeBytesRange(offset: Int, bs: ByteArray, byteCount: Int): BufferedSink {
        return if (!closed) {
            this.buffer.write(bs, offset, byteCount)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }

    }

    override fun toString(): String {
        return "buffer($sink)"
    }

    override fun writeHexadecimalLong(l: Long): BufferedSink {
        return if (!closed) {
            buffer.writeHexadecimalLong(l)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    /**
     * Reads from source in chunks of up to 8192 bytes until it returns -1, emitting complete
     * segments after each read and returning the total; e.g. reads of 8192, then 500, then -1
     * return 8692.
     */
    override fun writeAllFrom(source: Source2): Long {
        var l = 0L
        while (true) {
            val read = source.read(buffer, 8192L)
            when (read) {
                -1L -> {
                    return l
                }

                else -> {
                    l += read
                    emitCompleteSegments()
                }
            }
        }
    }

    override fun write(bs: ByteArray): BufferedSink {
        return if (!closed) {
            val length = bs.size
            buffer.write(bs, 0, length)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    override fun writeByte(i: Int): BufferedSink {
        return if (!closed) {
            this.buffer.writeByte(i)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    override fun writeInt(i: Int): BufferedSink {
        return if (!closed) {
            this.buffer.writeInt(i)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    override fun writeShort(i: Int): BufferedSink {
        return if (!closed) {
            this.buffer.writeShort(i)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    override fun write(source: Buffer2, l: Long) {
        if (!closed) {
            buffer.write(source, l)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed")
        }
    }

    /**
     * Returns the byte count that the buffer reports taking from the ByteBuffer, not what reaches
     * sink.
     */
    override fun write(byteBuffer: ByteBuffer): Int {
        return if (!this.closed) {
            val write = this.buffer.write(byteBuffer)
            emitCompleteSegments()
            write
        } else {
            throw IllegalStateException("closed")
        }
    }

    /**
     * 为 BufferedSink 提供的 outputStream() 实现，它允许使用一个 OutputStream 将字节写入 BufferedSink 的底层缓冲区。
     */
    private inner class BufferedSinkOutputStream : OutputStream() {
        /**
         * Closing the stream closes this sink and its underlying sink too.
         */
        override fun close() {
            this@BufferedSinkImpl.close()
        }

        /**
         * Unlike the outer flush, flushing this stream after close is silently ignored.
         */
        override fun flush() {
            if (!this@BufferedSinkImpl.closed) {
                this@BufferedSinkImpl.flush()
            }
        }

        override fun toString(): String {
            return "${this@BufferedSinkImpl}.outputStream()"
        }

        /**
         * After close, writes through this stream are logged and dropped instead of throwing.
         */
        override fun write(bs: ByteArray, offset: Int, byteCount: Int) {
            if (!this@BufferedSinkImpl.closed) {
                this@BufferedSinkImpl.bufferField.write(bs, offset, byteCount)
                this@BufferedSinkImpl.emitCompleteSegments()
            } else {
                Logger2.log("closed")
            }
        }

        override fun write(i: Int) {
            if (!this@BufferedSinkImpl.closed) {
                // Only the low 8 bits of i are kept, as OutputStream.write(int) requires; e.g. 511
                // becomes the byte -1 (0xFF).
                this@BufferedSinkImpl.bufferField.writeByte(i.toByte().toInt())
                this@BufferedSinkImpl.emitCompleteSegments()
            } else {
                Logger2.log("closed")
            }
        }
    }
}
