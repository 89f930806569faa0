/*
 * Wraps an ExtractorOutput and passes tracks and end-of-tracks straight through, but shifts every
 * seek point it reports by a fixed offset. seekMap wraps the incoming map, so each lookup keeps
 * the seek times and adds offsetUs to the positions of both seek points it returns.
 */
package unnamed;

public final class TimeOffsetOutput implements ExtractorOutput {
    public final ExtractorOutput delegate;
    public final long offsetUs;

    public TimeOffsetOutput(long j, ExtractorOutput extractorOutput) {
        this.offsetUs = j;
        this.delegate = extractorOutput;
    }

    @Override
    public final void endTracks() {
        this.delegate.endTracks();
    }

    @Override
    public final void seekMap(final DataSpec2 map) {
        DelegatingSeekMap r0 = new DelegatingSeekMap(map) {
            @Override
            public final DataSpec2.SeekPoints getSeekPoints(long j) {
                DataSpec2.SeekPoints seekPoints = map.getSeekPoints(j);
                SeekPoint seekPoint = seekPoints.first;
                long j2 = seekPoint.timeUs;
                TimeOffsetOutput timeOffsetOutput = TimeOffsetOutput.this;
                // Only the position moves and timeUs is copied; for example, a point at 2,000,000
                // us and position 500 with an offset of 100 becomes 2,000,000 us and 600.
                SeekPoint seekPoint2 = new SeekPoint(j2, seekPoint.position + timeOffsetOutput.offsetUs);
                SeekPoint seekPoint3 = seekPoints.second;
                return new DataSpec2.SeekPoints(seekPoint2, new SeekPoint(seekPoint3.timeUs, seekPoint3.position + timeOffsetOutput.offsetUs));
            }
        };
        this.delegate.seekMap(r0);
    }

    @Override
    public final TrackOutput2 track(int i, int i2) {
        return this.delegate.track(i, i2);
    }
}
