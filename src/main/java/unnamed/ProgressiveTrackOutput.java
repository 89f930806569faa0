/*
 * Turns each incoming payload into one timed sample on a single track. init must run before
 * sendSample, since it stores the timestamp adjuster and creates the track. sendSample derives the
 * sample time, resends the format when the adjuster's offset changes, then writes all remaining
 * payload bytes as one sample.
 */
package unnamed;

public final class ProgressiveTrackOutput implements ChunkSink {
    public androidx.media3.common.a format;
    public TimestampAdjuster timestampAdjuster;
    public TrackOutput2 trackOutput;

    public ProgressiveTrackOutput(String str) {
        androidx.media3.common.a.a_2 builder = new androidx.media3.common.a.a_2();
        builder.m = MimeTypeHelper.normalizeMimeType(str);
        this.format = new androidx.media3.common.a(builder);
    }

    @Override
    public void sendSample(ByteQueue parsableByteArray) {
        VastXmlParser2.requireNonNullValue(this.timestampAdjuster);
        TimestampAdjuster adjuster = this.timestampAdjuster;
        long sampleTime;
        synchronized (adjuster) {
            // A known last timestamp is shifted by the offset, e.g. 1000 with an offset of 500
            // gives 1500; otherwise the adjuster's first sample timestamp is used.
            long lastTimestamp = adjuster.lastTimestamp;
            // -9223372036854775807L marks an unset time
            sampleTime = lastTimestamp != -9223372036854775807L ? lastTimestamp + adjuster.timestampOffset : adjuster.getFirstSampleTimestamp();
        }
        TimestampAdjuster offsetSource = this.timestampAdjuster;
        long timestampOffset;
        synchronized (offsetSource) {
            timestampOffset = offsetSource.timestampOffset;
        }
        androidx.media3.common.a currentFormat = this.format;
        // If either time is unset, the payload is dropped without being read.
        if (sampleTime == -9223372036854775807L || timestampOffset == -9223372036854775807L) {
            return;
        }
        // The format is rebuilt and resent only when the offset differs from the one it already
        // carries.
        if (timestampOffset != currentFormat.s) {
            androidx.media3.common.a.a_2 builder = currentFormat.a();
            builder.r = timestampOffset;
            androidx.media3.common.a updatedFormat = new androidx.media3.common.a(builder);
            this.format = updatedFormat;
            this.trackOutput.setFormat(updatedFormat);
        }
        int bytesLeft = parsableByteArray.bytesLeft();
        this.trackOutput.appendFromBuffer(bytesLeft, parsableByteArray);
        // The sample covers exactly the bytes just appended, with flag 1 and offset 0.
        this.trackOutput.sendSampleMetadata(sampleTime, 1, bytesLeft, 0, null);
    }

    @Override
    public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TsPayloadReader.TrackIdInfo trackIdInfo) {
        this.timestampAdjuster = timestampAdjuster;
        // A new id is generated and initialized before trackId is read for the track call.
        trackIdInfo.generateNewId();
        trackIdInfo.ensureInitialized();
        TrackOutput2 track = extractorOutput.track(trackIdInfo.trackId, 5);
        this.trackOutput = track;
        track.setFormat(this.format);
    }
}
