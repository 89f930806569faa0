/*
 * Seek map built from parallel lists of byte offsets and timestamps. A query finds the index entry
 * for a time and returns it, paired with the following entry when the time falls between two
 * entries.
 */
package unnamed;

public final class IndexSeekMap implements DataSpec2 {
    public long durationUs;
    public final LongArrayList offsets;
    public final LongArrayList timesUs;

    public IndexSeekMap(long[] offsets, long[] timesUs, long durationUs) {
        int length = timesUs.length;
        // The two arrays must have the same length or the check fails.
        VastXmlParser2.requireTrue(offsets.length == length);
        // Prepend a point at time zero when the index does not start there.
        if (length > 0 && timesUs[0] > 0L) {
            // Example: times [1000, 2000] and offsets [50, 90] become times [0, 1000, 2000] and
            // offsets [0, 50, 90].
            this.offsets = new LongArrayList(length + 1);
            this.timesUs = new LongArrayList(length + 1);
            this.offsets.add(0L);
            this.timesUs.add(0L);
        } else {
            this.offsets = new LongArrayList(length);
            this.timesUs = new LongArrayList(length);
        }
        // Both lists are filled in the same order, so position i in one always matches position i
        // in the other.
        this.offsets.addAll(offsets);
        this.timesUs.addAll(timesUs);
        this.durationUs = durationUs;
    }


    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }


    @Override
    public final DataSpec2.SeekPoints getSeekPoints(final long timeUs) {
        // With no entries, both seek points are SeekPoint.START.
        if (this.timesUs.size == 0) {
            final SeekPoint start = SeekPoint.START;
            return new DataSpec2.SeekPoints(start, start);
        }
        // The index comes from Constants.binarySearchFloor over the stored times.
        int index = Constants.binarySearchFloor(this.timesUs, timeUs);
        long foundTimeUs = this.timesUs.get(index);
        long seekOffset = this.offsets.get(index);
        final SeekPoint seekPoint = new SeekPoint(foundTimeUs, seekOffset);
        // An exact time match, or the last entry, returns that one point twice.
        if (foundTimeUs == timeUs || index == this.timesUs.size - 1) {
            return new DataSpec2.SeekPoints(seekPoint, seekPoint);
        }
        // Otherwise the result brackets the time with this entry and the next one.
        return new DataSpec2.SeekPoints(seekPoint, new SeekPoint(this.timesUs.get(index + 1), this.offsets.get(index + 1)));
    }


    @Override
    public final boolean isSeekable() {
        // Seekable only when at least one entry exists, including the prepended zero point.
        return this.timesUs.size > 0;
    }
}
