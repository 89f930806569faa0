/*
 * Pulls ID3 tags out of a packetized stream and writes each whole tag to the output as one
 * metadata sample. createTracks must run first, because consume and finishPacket require the
 * output. packetStarted starts a tag and zeroes the counters. consume reads the tag size from the
 * 10-byte header and then appends bytes up to that size. finishPacket emits the sample once the
 * whole tag is written, and seek abandons any partial tag.
 */
package unnamed;

public final class Id3Reader implements ElementaryStreamReader {

    public final ByteQueue id3Header = new ByteQueue(10);
    public TrackOutput2 output;
    public int sampleBytesWritten;
    public int sampleSize;
    /**
     * Sentinel for no timestamp; finishPacket refuses to emit while this value is still set.
     */
    public long sampleTimeUs = -9223372036854775807L;
    public boolean writingSample;

    @Override
    public final void consume(ByteQueue byteQueue) {
        VastXmlParser2.requireNonNullValue(this.output);
        if (this.writingSample) {
            int available = byteQueue.bytesLeft();
            int written = this.sampleBytesWritten;
            if (written < 10) {
                int headerBytes = Math.min(available, 10 - written);
                byte[] data = byteQueue.data;
                int position = byteQueue.position;
                ByteQueue byteBuffer = this.id3Header;
                // The copy leaves byteQueue's position unchanged, so the header bytes are also
                // appended to the output below.
                System.arraycopy(data, position, byteBuffer.data, this.sampleBytesWritten, headerBytes);
                if (this.sampleBytesWritten + headerBytes == 10) {
                    byteBuffer.setPosition(0);
                    // The header has to start with the "ID3" magic bytes.
                    if (73 != byteBuffer.readUnsignedByte() || 68 != byteBuffer.readUnsignedByte() || 51 != byteBuffer.readUnsignedByte()) {
                        LogUtil.logWarning("Id3Reader", "Discarding invalid ID3 tag");
                        this.writingSample = false;
                        return;
                    } else {
                        // Skips the two version bytes and the flags byte after the magic, so the
                        // size field comes next.
                        byteBuffer.skipBytes(3);
                        // The size field leaves out the 10-byte header, so it is added back: a
                        // field worth 257 gives a sampleSize of 267.
                        this.sampleSize = byteBuffer.readSynchSafeInt() + 10;
                    }
                }
            }
            // Caps the write at the end of the tag. For example, size 267 with 200 written and 100
            // available appends 67. Until the header is complete, sampleSize is 0 and nothing is
            // written.
            int bytesToWrite = Math.min(available, this.sampleSize - this.sampleBytesWritten);
            this.output.appendFromBuffer(bytesToWrite, byteQueue);
            this.sampleBytesWritten += bytesToWrite;
        }
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, StreamReader.TrackIdInfo trackIdInfo) {
        trackIdInfo.generateNewId();
        trackIdInfo.checkInitialized();
        TrackOutput2 trackOutput = extractorOutput.track(trackIdInfo.trackId, 5);
        this.output = trackOutput;
        androidx.media3.common.a.a_2 builder = new androidx.media3.common.a.a_2();
        trackIdInfo.checkInitialized();
        builder.a = trackIdInfo.formatId;
        builder.m = MimeTypeHelper.normalize("application/id3");
        trackOutput.setFormat(new androidx.media3.common.a(builder));
    }

    @Override
    public final void packetStarted(long timeUs, int flags) {
        // Only packets with flag bit 4 start a tag; other packets continue the current one.
        if ((flags & 4) != 0) {
            this.writingSample = true;
            this.sampleTimeUs = timeUs;
            this.sampleSize = 0;
            this.sampleBytesWritten = 0;
        }
    }

    @Override
    public final void finishPacket(boolean endOfInput) {
        VastXmlParser2.requireNonNullValue(this.output);
        if (this.writingSample) {
            int size = this.sampleSize;
            // A tag still short of its size stays open for later packets.
            if (size != 0 && this.sampleBytesWritten == size) {
                VastXmlParser2.requireState(this.sampleTimeUs != -9223372036854775807L);
                this.output.sendSampleMetadata(this.sampleTimeUs, 1, this.sampleSize, 0, null);
                this.writingSample = false;
            }
        }
    }

    @Override
    public final void seek() {
        this.writingSample = false;
        this.sampleTimeUs = -9223372036854775807L;
    }
}
