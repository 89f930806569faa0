/*
 * Feeds raw input to an AacStreamReader on a single track in chunks of up to 2048 bytes, and
 * reports the stream as unseekable. sniff accepts input only after skipping any leading ID3 tags
 * and finding repeated frame sync words within 8192 bytes. seek resets the reader and stores the
 * new time, which the next read applies as the reader's timeUs before consuming data.
 */
package unnamed;

public final class Mp3ExtractorImpl implements MediaExtractor {
    public ExtractorOutput extractorOutput;
    public long firstSampleTimestamp;
    public boolean seenFirstSample;
    public boolean seekMapSent;
    public final AacStreamReader reader = new AacStreamReader(0, null, true);
    public final ByteQueue readBuffer = new ByteQueue(2048);
    public long basisTimeUs = -1L;
    public final ByteQueue id3Buffer = new ByteQueue(10);
    public final BitReader frameHeaderReader;

    public Mp3ExtractorImpl(int i) {
        byte[] data = id3Buffer.data;
        // frameHeaderReader shares id3Buffer's array, so bytes peeked into that array can be read
        // as bits without copying.
        frameHeaderReader = new BitReader(data, data.length);
    }

    @Override // unnamed.MediaExtractor
    public final void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
        this.reader.createTracks(extractorOutput, new StreamReader.TrackIdInfo(0, 1));
        extractorOutput.endTracks();
    }

    @Override // unnamed.MediaExtractor
    public final int read(SeekInput seekInput, PositionHolder positionHolder) {
        VastXmlParser2.requireNonNullValue(this.extractorOutput);
        seekInput.getLength();
        ByteQueue byteQueue = this.readBuffer;
        int read = seekInput.read(byteQueue.data, 0, 2048);
        boolean endOfInput = read == -1;
        // The seek map is sent once, on the first read and before the end-of-input check, so even
        // empty input gets one.
        if (!this.seekMapSent) {
            this.extractorOutput.seekMap(new SeekMapping.Unseekable(-9223372036854775807L));
            this.seekMapSent = true;
        }
        if (endOfInput) {
            return -1;
        }
        byteQueue.setPosition(0);
        byteQueue.setLimit(read);
        if (!this.seenFirstSample) {
            this.reader.timeUs = this.firstSampleTimestamp;
            this.seenFirstSample = true;
        }
        this.reader.consume(byteQueue);
        return 0;
    }

    @Override // unnamed.MediaExtractor
    public final boolean sniff(SeekInput seekInput) {
        int startPosition = 0;
        while (true) {
            ByteQueue byteQueue = this.id3Buffer;
            seekInput.peekFully(byteQueue.data, 0, 10);
            byteQueue.setPosition(0);
            // 4801587 is the "ID3" tag header.
            if (byteQueue.readUnsignedInt24() != 4801587) {
                seekInput.resetPeekPosition();
                seekInput.advancePeekPosition(startPosition);
                if (this.basisTimeUs == -1L) {
                    this.basisTimeUs = startPosition;
                }
                int syncCount = 0;
                int frameBytes = 0;
                int position = startPosition;
                do {
                    seekInput.peekFully(byteQueue.data, 0, 2);
                    byteQueue.setPosition(0);
                    if ((byteQueue.readUnsignedShort() & 65526) == 65520) {
                        // On the fourth consecutive match, the input is accepted if the three
                        // frames before it total more than 188 bytes.
                        if (++syncCount >= 4 && frameBytes > 188) {
                            return true;
                        }
                        seekInput.peekFully(byteQueue.data, 0, 4);
                        BitReader bitReader = this.frameHeaderReader;
                        bitReader.setBitPosition(14);
                        // The 13 bits at bit 14 of the next 4 peeked bytes give frameSize; since 6
                        // bytes are already peeked, advancing by frameSize - 6 reaches the next
                        // header, so a size of 400 advances 394.
                        int frameSize = bitReader.readBits(13);
                        if (frameSize > 6) {
                            seekInput.advancePeekPosition(frameSize - 6);
                            frameBytes += frameSize;
                            continue;
                        }
                        // A size of 6 or less is treated like a failed match: the scan restarts
                        // one byte later with both counters cleared, and 8192 bytes without
                        // acceptance returns false.
                        position++;
                        seekInput.resetPeekPosition();
                        seekInput.advancePeekPosition(position);
                    } else {
                        position++;
                        seekInput.resetPeekPosition();
                        seekInput.advancePeekPosition(position);
                    }
                    syncCount = 0;
                    frameBytes = 0;
                } while (position - startPosition < 8192);
                return false;
            }
            // After the 3-byte marker, 3 more bytes are skipped to reach the synchsafe size.
            // startPosition then moves past the 10-byte header and the body, so tagSize 1000 adds
            // 1010, and the loop looks for another tag.
            byteQueue.skipBytes(3);
            int tagSize = byteQueue.readSynchSafeInt();
            startPosition += tagSize + 10;
            seekInput.advancePeekPosition(tagSize);
        }
    }

    @Override // unnamed.MediaExtractor
    public final void release() {
    }

    @Override // unnamed.MediaExtractor
    public final void seek(long position, long timeUs) {
        this.seenFirstSample = false;
        this.reader.seek();
        this.firstSampleTimestamp = timeUs;
    }
}
