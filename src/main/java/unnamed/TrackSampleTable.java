package unnamed;

public final class TrackSampleTable {

    /**
     * The track corresponding to the samples contained in the table.
     */
    public final mn9 track;
    /**
     * The sample count.
     */
    public final int sampleCount;
    /**
     * The maximum sample size.
     */
    public final int maxSampleSize;
    /**
     * Sample offsets in bytes.
     */
    public final long[] offsets;
    /**
     * Sample sizes in bytes.
     */
    public final int[] sizes;
    /**
     * Sample timestamps.
     */
    public final long[] timestamps;
    /**
     * Sample flags.
     */
    public final int[] flags;

    public final long durationUs;

    public TrackSampleTable(mn9 track, long[] offsets, int[] sizes, int maximumSize,
            long[] timestampsUs, int[] flags, long durationUs) {
        // All four per-sample arrays must have equal lengths, because sampleCount is taken from
        // offsets alone.
        VastXmlParser2.checkArgument(sizes.length == timestampsUs.length);
        VastXmlParser2.checkArgument(offsets.length == timestampsUs.length);
        VastXmlParser2.checkArgument(flags.length == timestampsUs.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSampleSize = maximumSize;
        this.timestamps = timestampsUs;
        this.flags = flags;
        this.durationUs = durationUs;

        sampleCount = offsets.length;
        // The caller's flags array is changed in place, and an empty table gets no mark.
        if (flags.length > 0) {
            // marks the last sample
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    /**
     * Returns the index of the first sync sample found from the given time onwards.
     *
     * @param timeUs The requested time.
     * @return The sample index, or -1 if there is none.
     */
    public int findSyncSampleIndex(long timeUs) {
        // Starts at the index binarySearchCeil gives and scans forward to the first sample whose
        // flags have bit 1 set.
        int currentIndex = Constants.binarySearchCeil(timestamps, timeUs, true);
        while (currentIndex < timestamps.length) {
            if ((flags[currentIndex] & 1) != 0) {
                return currentIndex;
            }
            currentIndex++;
        }
        return -1;
    }
}
