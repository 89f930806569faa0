/*
 * Rebuilds length-prefixed sections from transport stream packet payloads in a growable buffer and
 * hands each complete section to the ChunkSink. startRead and seek set needsResync, so consume
 * drops packets until one carries the payload-unit-start flag, then jumps past the pointer byte.
 * Each section starts with a 3-byte header. Its low 12 bits give the body length. When the
 * checksum flag is set, the whole section must pass CRC32 and its last 4 bytes are trimmed before
 * delivery. A first byte of 0xFF counts as padding and ends the current packet.
 */
package unnamed;

/**
 * Decodes TS packet.
 */
public final class ChunkDecoder implements StreamReader {

  private static final int FrameHeaderBytes = 3;
  private static final int DefaultBufferSize = 32;
  private static final int MaxBufferSize = 4098;

  public final ChunkSink output;
  public final ByteQueue buffer;

  /**
   * Total length of the current section, header included, taken from the 3-byte header.
   */
  public int chunkSize;

  /**
   * Number of bytes of the current section already copied into buffer.data from offset 0.
   */
  public int bytesRead;
  public boolean hasChecksum;
  public boolean needsResync;

  public ChunkDecoder(final ChunkSink output) {
    this.output = output;
    this.buffer = new ByteQueue(DefaultBufferSize);
  }

  @Override
  public void startRead(final TimestampAdjuster timestampAdjuster, final ExtractorOutput extractorOutput,
                        final StreamReader.TrackIdInfo trackIdInfo) {
    output.init(timestampAdjuster, extractorOutput, trackIdInfo);

    needsResync = true;
  }

  @Override
  public void seek() {
    needsResync = true;
  }

  @Override
  public void consume(final int flags, final ByteQueue data) {
    final boolean payloadUnitStartIndicator = (flags & 1) != 0;
    // The byte is read before data.position is evaluated. For example, at position 4 with a
    // pointer byte of 3, the position becomes 5 and pesLimit is 8.
    final int pesLimit = payloadUnitStartIndicator ? data.readUnsignedByte() + data.position : -1;

    // resync (skip) the data till new not started frame was occurred.
    if (needsResync) {
      if (!payloadUnitStartIndicator) {
        return;
      }

      needsResync = false;
      // Skip to the start position computed from the first byte.
      data.setPosition(pesLimit);
      bytesRead = 0;
    }

    // appending data from given byteQueue into the buffer
    while (data.bytesLeft() > 0) {
      if (bytesRead < FrameHeaderBytes) {
        if (bytesRead == 0) {
          final int b = data.readUnsignedByte();
          // Peeks at the first section byte by stepping back, so the header copy below still
          // includes it.
          data.setPosition(data.position - 1);

          if (b == 0xFF) {
            needsResync = true; // Padding
            return;
          }
        }

        // append little bit of data till we would have frame header (3b)
        int bytesToRead = Math.min(data.bytesLeft(), FrameHeaderBytes - bytesRead);
        data.readBytes(buffer.data, bytesRead, bytesToRead);
        bytesRead += bytesToRead;

        if (bytesRead == FrameHeaderBytes) {
          buffer.setPosition(0);
          buffer.setLimit(FrameHeaderBytes);
          buffer.skipBytes(1); // skip the first header byte

          final int x = buffer.readUnsignedByte();
          final int y = buffer.readUnsignedByte();

          hasChecksum = (x & 0x80) != 0;
          // Example: x = 0x81 and y = 0x20 give hasChecksum true and chunkSize 3 + 0x120 = 291.
          chunkSize = FrameHeaderBytes + ((x & 0xF) << 8 | y);

          if (buffer.data.length < chunkSize) {
            // Grows by doubling up to 4098 bytes, the largest size that 3 + 0xFFF allows, so a
            // full section fits.
            buffer.ensureCapacity(Math.min(MaxBufferSize, Math.max(chunkSize, buffer.data.length * 2)));
          }
        }
      } else {
        int bytesToRead = Math.min(data.bytesLeft(), chunkSize - bytesRead);
        data.readBytes(buffer.data, bytesRead, bytesToRead);

        if ((bytesRead += bytesToRead) == chunkSize) {
          if (hasChecksum) {
            // let's have crc checking and cut the checksum bytes
            if (0 != Constants.crc32(buffer.data, 0, chunkSize, -1)) {
              needsResync = true;
              return;
            }

            buffer.setLimit(chunkSize - 4);
          } else {
            buffer.setLimit(chunkSize);
          }

          buffer.setPosition(0);
          output.consume(buffer);

          // Resetting bytesRead lets the same loop start reading another section header from the
          // rest of this packet.
          bytesRead = 0;
        }
      }
    }
  }
}
