/*
 * Declares a buffered byte source that is both a Source2 and a ReadableByteChannel, so one object
 * serves both kinds of reads. It offers fixed-width number reads, byte-string, string and line
 * reads, option selection, peeking, skipping and stream access. Only signatures are given here;
 * the line and readFully methods declare EOFException for input that ends before the requested
 * data.
 */
package unnamed

import java.io.EOFException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

interface BufferedSource : Source2, ReadableByteChannel {

    /** Returns this source's internal buffer.  */
    val buffer: Buffer2

    fun exhausted(): Boolean

    fun require(byteCount: Long)

    fun request(byteCount: Long): Boolean

    fun readByte(): Byte

    fun readShort(): Short

    fun readInt(): Int

    fun readLong(): Long

    fun readByteString(): ByteString2

    fun readByteString(byteCount: Long): ByteString2

    fun select(options: SelectOptions): Int

    fun readAll(out: Sink): Long

    fun readString(charset: Charset): String

    @Throws(EOFException::class)
    fun readUtf8LineStrict(): String

    @Throws(EOFException::class)
    fun readUtf8LineStrict(limit: Long): String

    fun rangeEquals(offset: Long, bytes: ByteString2): Boolean

    fun inputStream(): InputStream

    @Throws(EOFException::class)
    fun readFully(sink: Buffer2, byteCount: Long)

    @Throws(EOFException::class)
    fun readFully(sink: ByteArray)

    fun skip(byteCount: Long)

    fun remaining(): Long

    fun peek(): PeekSource

    fun indexOfByteString(fromIndex: Long, bytes: ByteString2): Long

    fun bufferSize(): Long

    fun readByteArray(): ByteArray
}
