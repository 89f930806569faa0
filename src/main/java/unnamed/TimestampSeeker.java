/*
 * Bisecting seeker for frames whose headers begin with a 16-bit sync word. SyncSeeker scans
 * forward for a two-byte match, peeks up to sixteen header bytes and lets FrameHeaderReader accept
 * the frame, yielding its sample number. findPosition compares the target with the sample numbers
 * of two consecutive frames, and BisectingSeeker uses the result to narrow its range.
 * TimestampSeeker only forwards its constructor arguments.
 */
package unnamed;

public final class TimestampSeeker extends BisectingSeeker {

  public static final class SyncSeeker implements BisectingSeeker.PositionFinder {

    public final FrameHeaderReader.SampleNumberHolder reader;
    public final int syncWord;
    public final StreamMetadata streamSource;

    public SyncSeeker(StreamMetadata streamSource, int syncWord) {
      this.streamSource = streamSource;
      this.syncWord = syncWord;
      this.reader = new FrameHeaderReader.SampleNumberHolder();
    }

    /**
     * Returns 0 when the target lies within the first frame found, -2 with the next frame's sample
     * when the target is at or after it, and -1 with the first frame's sample otherwise. E.g.
     * frames at 4096 and 8192: target 5000 gives 0, 9000 gives -2 with 8192, and 1000 gives -1
     * with 4096.
     */
    @Override
    public BisectingSeeker.SearchResult findPosition(SeekInput seekInput, long targetSampleIndex) {
      long initialPosition = seekInput.getPosition();
      long searchLimitBytes = findSyncPosition(seekInput);
      // findSyncPosition restores the peek position to the header's start, so this is the first
      // frame's offset.
      long searchPosition = seekInput.getPeekPosition();
      // Advance past the sync word length to search for the next sync word.
      seekInput.advancePeekPosition(Math.max(6, streamSource.minFrameSize));
      long limitPosition = findSyncPosition(seekInput);
      long limitPeekPosition = seekInput.getPeekPosition();
      if (searchLimitBytes <= targetSampleIndex && limitPosition > targetSampleIndex) {
        return new BisectingSeeker.SearchResult(0, -9223372036854775807L,
                searchPosition);
      }
      if (limitPosition <= targetSampleIndex) {
        return new BisectingSeeker.SearchResult(-2,
                limitPosition, limitPeekPosition);
      }
      return new BisectingSeeker.SearchResult(-1,
              searchLimitBytes, initialPosition);
    }

    /**
     * Moves one byte at a time until a two-byte match of syncWord also passes readFrameHeader,
     * leaving the peek position at that header's start, and returns reader.sampleNumber. If fewer
     * than six bytes remain first, the peek position moves to the end and totalSamples is
     * returned.
     */
    public long findSyncPosition(SeekInput seekInput) {
      while (true) {
        // Stops with fewer than six bytes left, e.g. length 100 stops at peek position 94.
        if (seekInput.getPeekPosition() >= seekInput.getLength() - 6) {
          break;
        }
        // Keep track of the original position, we will restore it to this position after peeking
        // the header.
        long originalPeekPosition = seekInput.getPeekPosition();
        byte[] headerDataBuffer = new byte[2];
        seekInput.peekFully(headerDataBuffer, 0, 2);
        // Big-endian 16-bit value; masking with 0xFF stops negative bytes from sign-extending,
        // e.g. bytes 0xFF and 0x08 give 0xFF08.
        int headerData = ((headerDataBuffer[0] & 0xFF) << 8) | (headerDataBuffer[1] & 0xFF);
        if ((headerData & 0xFFFF) != syncWord) {
          seekInput.resetPeekPosition();
          // Return to the original peek position.
          seekInput.advancePeekPosition(((int) (originalPeekPosition - seekInput.getPosition())));
        } else {
          // Peek the rest of the header into a larger buffer.
          ByteQueue headerBuffer = new ByteQueue(16);
          // The two sync bytes lead; up to 14 more are peeked after them, and a -1 at end of input
          // ends the read early.
          System.arraycopy(headerDataBuffer, 0, headerBuffer.data, 0, 2);
          int bytesPeeked = 0;
          while (bytesPeeked < 14) {
            int peeked = seekInput.peek(headerBuffer.data, 2 + bytesPeeked, 14 - bytesPeeked);
            if (peeked == -1) {
              break;
            }
            bytesPeeked += peeked;
          }
          headerBuffer.setLimit(bytesPeeked);
          seekInput.resetPeekPosition();
          // The header start is restored whether or not parsing succeeds, so a rejected header
          // steps just one byte.
          seekInput.advancePeekPosition(((int) (originalPeekPosition - seekInput.getPosition())));
          if (FrameHeaderReader.readFrameHeader(headerBuffer, streamSource, syncWord, reader)) {
            break;
          }
        }
        // Reached only for a rejected or unmatched position.
        seekInput.advancePeekPosition(1);
      }
      // A successful exit always leaves at least six bytes past the peek position, so this branch
      // means no frame was found.
      if (seekInput.getPeekPosition() >= seekInput.getLength() - 6) {
        seekInput.advancePeekPosition((int) (seekInput.getLength() - seekInput.getPeekPosition()));
        return streamSource.totalSamples;
      } else {
        return reader.sampleNumber;
      }

    }
  }

  /**
   * Passes every argument to BisectingSeeker unchanged.
   */
  public TimestampSeeker(
      BisectingSeeker.SeekTimeConverter timestampSeeker, BisectingSeeker.PositionFinder timestampSeekerHelper, long durationUs,
          long floorTimePosition, long ceilingTimePosition,
          long floorSamplePosition, long ceilingSamplePosition, int minimumSearchRange) {
    super(timestampSeeker, timestampSeekerHelper, durationUs, floorTimePosition,
        ceilingTimePosition, floorSamplePosition, ceilingSamplePosition, minimumSearchRange);
  }
}
