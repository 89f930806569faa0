/*
 * Walks the SEI messages in a byte queue and copies the bytes of qualifying user-data payloads
 * into every track output at the given timestamp. For each message it reads the type and size,
 * checks the header fields, and may call parseCaptionPayload. It then jumps to the end of the
 * message, so any unread bytes are skipped.
 */
package unnamed;

public final class CaptionSeiParser {
  public static void parseSeiMessages(long seiBufferUs, ByteQueue seiBuffer, TrackOutput2[] outputs) {
    while (seiBuffer.bytesRemaining() > 1) {
      int b;
      int payloadType = 0;
      // Type and size use a run-length form in which each 255 byte adds 255 and reading continues,
      // so bytes 255, 255, 10 give 520; running out of bytes yields -1.
      do {
        if (seiBuffer.bytesRemaining() == 0) {
          payloadType = -1;
          break;
        }
        b = seiBuffer.readUnsignedByte();
        payloadType += b;
      } while (b == 255);

      int payloadSize = 0;
      do {
        if (seiBuffer.bytesRemaining() == 0) {
          payloadSize = -1;
          break;
        }
        b = seiBuffer.readUnsignedByte();
        payloadSize += b;
      } while (b == 255);

      int nextPayloadPosition = seiBuffer.position + payloadSize;
      // A truncated or oversized size abandons the rest of the unit by jumping to the limit.
      if (payloadSize == -1 || payloadSize > seiBuffer.bytesRemaining()) {
        LogUtil.logWarning("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
        nextPayloadPosition = seiBuffer.limit;
      } else if (payloadType == 4 && payloadSize >= 8) {
        int countryCode = seiBuffer.readUnsignedByte();
        int providerCode = seiBuffer.readPayloadType();
        int userIdentifier = providerCode == 49 ? seiBuffer.readInt() : 0;
        int userDataTypeCode = seiBuffer.readUnsignedByte();
        if (providerCode == 47) seiBuffer.skipBytes(1);
        boolean isCaptionMessage = countryCode == 181 && (providerCode == 49 || providerCode == 47)
            && userDataTypeCode == 3;
        if (providerCode == 49) isCaptionMessage &= userIdentifier == 1195456820;
        if (isCaptionMessage) parseCaptionPayload(seiBufferUs, seiBuffer, outputs);
      }
      seiBuffer.setPosition(nextPayloadPosition);
    }
  }

  public static void parseCaptionPayload(long captionTimeUs, ByteQueue seiBuffer,
      TrackOutput2[] outputs) {
    int b = seiBuffer.readUnsignedByte();
    boolean processCaptionColor = (b & 64) != 0;
    if (processCaptionColor) {
      seiBuffer.skipBytes(1);
      // Three bytes per unit counted in the low five bits, so a first byte of 69 passes the 64
      // flag test and gives 15 bytes.
      int countryCode = 3 * (b & 31);
      int oldPackedPosition = seiBuffer.position;
      for (TrackOutput2 output : outputs) {
        // Each output rereads the same bytes from the saved position.
        seiBuffer.setPosition(oldPackedPosition);
        output.appendFromBuffer(countryCode, seiBuffer);
        VastXmlParser2.requireState(captionTimeUs != -9223372036854775807L);
        output.sendSampleMetadata(captionTimeUs, 1, countryCode, 0, null);
      }
    }
  }
}
