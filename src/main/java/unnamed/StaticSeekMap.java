/*
 * A seek map that always reports seekable, returns a fixed duration constant, and maps every
 * requested time to byte position 0.
 */
package unnamed;

public final class StaticSeekMap implements DataSpec2 {

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return -9223372036854775807L;
    }

    @Override
    public DataSpec2.SeekPoints getSeekPoints(long timeUs) {
        // The same point serves as both neighbours, so a seek to any time starts reading from
        // position 0.
        SeekPoint start = new SeekPoint(timeUs, 0L);

        return new DataSpec2.SeekPoints(start, start);
    }
}
