package unnamed

import java.util.zip.CRC32
import java.util.zip.Deflater

/** A sink that gzips the data it receives and writes it to another sink. */
class GzipSink(
  downstream: BufferedSink,
) : Sink {
  private val sink = BufferedSinkImpl(downstream)
  /**
   * nowrap=true emits raw deflate data, so the gzip header and trailer are written by hand.
   */
  private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
  private val deflaterSink = DeflaterSink(sink, deflater)

  private var closed = false
  private val crc = CRC32()

  init {
    // Insert a GZIP header at the start of the stream.

    sink.buffer.apply {
      writeShort(0x1f8b) // Two-byte Gzip ID.
      writeByte(0x08) // 8 == Deflate compression method.
      writeByte(0x00) // No flags.
      writeInt(0x00000000) // No modification time.
      writeByte(0x00) // No extra flags.
      writeByte(0x00) // No OS.
    }
  }

  override fun write(
    source: Buffer,
    byteCount: Long,
  ) {
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }
    // Empty writes return early, so updateCrc never dereferences the head of an empty buffer.
    if (byteCount == 0L) return
    // The CRC must be taken before deflaterSink.write consumes these bytes from source.
    updateCrc(source, byteCount)
    deflaterSink.write(source, byteCount)
  }

  override fun flush() = deflaterSink.flush()

  override fun timeout() = sink.sink.timeout()

  override fun close() {
    // Calling close a second time does nothing.
    if (closed) return

    deflater.apply {
      sink.buffer.apply {
        // Failures are collected, not thrown, so end() and sink.close() still run. The first
        // failure is rethrown after closed is set.
        var thrown = deflaterSink.runCatching {
            // Finish the deflate stream.
            deflater.finish()
            deflate(false)

            // Write the CRC value and total input count in little-endian order.
            val crcValue = crc.value.toInt()
            if (sink.closed) throw IllegalStateException("closed")
            writeInt(ByteUtils.reverseBytes(crcValue))
            sink.emitCompleteSegments()
            // Truncating to Int keeps the input size modulo 2^32, which is what the gzip trailer
            // stores.
            val bytesRead = deflater.bytesRead.toInt()
            if (sink.closed) throw IllegalStateException("closed")
            writeInt(ByteUtils.reverseBytes(bytesRead))
            sink.emitCompleteSegments()
          }
          .exceptionOrNull()

        try {
          // Releases the deflater's native memory; the deflater is unusable afterwards.
          deflater.end()
        } catch (deflaterThrown: Throwable) {
          thrown = thrown ?: deflaterThrown
        }

        try {
          sink.close()
        } catch (sinkThrown: Throwable) {
          thrown = thrown ?: sinkThrown
        }

        closed = true

        if (thrown != null) throw thrown
      }
    }
  }

  /** Updates the CRC with the given bytes. */
  private fun updateCrc(
    sink: Buffer,
    byteCount: Long,
  ) {
    var head = sink.head!!
    var reallyCount = byteCount
    while (reallyCount > 0) {
      // Consumes at most one segment's readable bytes per step. For example, 10 bytes over
      // segments of 8 and 5 reads 8, then 2.
      val toSkip = minOf(reallyCount, (head.limit - head.pos).toLong()).toInt()

      crc.update(head.data, head.pos, toSkip)

      reallyCount -= toSkip.toLong()
      head = head.next!!
    }
  }
}
