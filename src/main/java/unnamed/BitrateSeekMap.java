/*
 * A seek map over a linear byte range that also exposes its average bitrate, its data end position
 * and a mapping from position to time.
 */
package unnamed;

public final class BitrateSeekMap extends LinearSeekMap implements BitrateSeeker {
    public final int averageBitrate;
    public final long dataEndPosition;
    public final long dataLength;
    public final int frameCount;
    public final boolean variableBitrate;

    public BitrateSeekMap(long firstFrameBytePosition, long dataLength, int averageBitrate, int frameCount, boolean variableBitrate) {
        super(firstFrameBytePosition, dataLength, averageBitrate, frameCount, variableBitrate);
        this.dataLength = dataLength;
        this.averageBitrate = averageBitrate;
        this.frameCount = frameCount;
        this.variableBitrate = variableBitrate;
        this.dataEndPosition = firstFrameBytePosition == -1 ? -1L : firstFrameBytePosition;
    }

    @Override
    public final int getAverageBitrate() {
        return this.averageBitrate;
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public final long getTimeUs(long scaledPosition) {
        // Converts the bytes past the start into bits, then into microseconds at the bitrate in
        // bits per second, and clamps positions before the start to 0. Example: 16000 bytes at
        // 128000 bps gives 16000 * 8000000 / 128000 = 1000000 µs.
        long x = Math.max(0L, scaledPosition - this.startPosition) * 8000000L;
        return x / this.bitrate;
    }
}
