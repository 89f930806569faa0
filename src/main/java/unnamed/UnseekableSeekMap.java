/*
 * SeekMap that reports 0 for both average bitrate and data end position. Duration, seek points,
 * time lookups and isSeekable each throw NullPointerException instead of returning a value.
 */
package unnamed;

public final class UnseekableSeekMap implements SeekMap {
    @Override // unnamed.SeekMap
    public final int getAverageBitrate() {
        return 0;
    }

    @Override // unnamed.SeekMap
    public final long getDataEndPosition() {
        return 0L;
    }

    @Override // unnamed.SeekMap
    public final long getDurationUs() {
        throw null;
    }

    @Override // unnamed.SeekMap
    public final DataSpec2.SeekPoints getSeekPoints(long timeUs) {
        throw null;
    }

    @Override // unnamed.SeekMap
    public final long getTimeUs(long position) {
        throw null;
    }

    @Override // unnamed.SeekMap
    public final boolean isSeekable() {
        throw null;
    }
}
