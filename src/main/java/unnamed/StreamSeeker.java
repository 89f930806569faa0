/*
 * Seeker interface that adds bitrate, data-end and time lookups. Its nested implementation reports
 * -1 as the data end and maps every position to time zero.
 */
package unnamed;

public interface StreamSeeker extends DataSpec2 {

  int getAverageBitrate();

  long getDataEndPosition();

  long getTimeUs(long position);

  final class UnknownLengthSeekMap extends DataSpec2.SeekMapUnseekable implements StreamSeeker {

    public UnknownLengthSeekMap(long inputLength) {
      super(inputLength);
    }

    @Override
    public final int getAverageBitrate() {
      // Equals Integer.MIN_VALUE + 1.
      return -2147483647;
    }

    @Override
    public final long getDataEndPosition() {
      return -1L;
    }

    @Override
    public final long getTimeUs(long position) {
      return 0L;
    }
  }
}
