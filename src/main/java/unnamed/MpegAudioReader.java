/*
 * Splits an MPEG audio byte stream into frames and writes them to a track output. consume runs a
 * three-state machine: state 0 scans for a sync pair, state 1 collects and checks the four-byte
 * header, and state 2 copies the rest of the frame and then emits its sample metadata.
 * createTracks must supply the output before consume. packetStarted supplies the timestamp for the
 * next frame, and seek resets parsing.
 */
package unnamed;

public final class MpegAudioReader implements ElementaryStreamReader {
    /**
     * Counts the bytes of the current header or frame already handled, header included.
     */
    public int bytesRead;
    public long timeUs;
    public final String formatId;
    public boolean hasOutputFormat;
    public final MpegAudioFrames.MpegAudioHeader headerInfo;
    public final ByteQueue headerBuffer;
    public boolean lastByteWasSync;
    public int frameSize;
    /**
     * Holds one frame's duration in microseconds, not a sample count, fixed by the first valid
     * header.
     */
    public long samplesPerFrame;
    public int state = 0;
    public String trackId;
    public final int trackType;
    public TrackOutput2 trackOutput;

    public MpegAudioReader(String formatId, int trackType) {
        ByteQueue buffer = new ByteQueue(4);
        this.headerBuffer = buffer;
        // The sync search consumes the 0xFF byte without copying it, so it is stored here once as
        // the header's first byte.
        buffer.data[0] = -1;
        this.headerInfo = new MpegAudioFrames.MpegAudioHeader();
        this.timeUs = -9223372036854775807L;
        this.formatId = formatId;
        this.trackType = trackType;
    }

    @Override
    public final void consume(ByteQueue byteQueue) {
        // createTracks must have run first.
        StateChecks.checkStateNotNull(trackOutput);
        while (true) {
            int bytesLeft = byteQueue.bytesLeft();
            if (bytesLeft > 0) {
                int currentState = state;
                ByteQueue headerBytes = headerBuffer;
                if (currentState == 0) {
                    byte[] data = byteQueue.data;
                    int position = byteQueue.position;
                    int limit = byteQueue.limit;
                    while (true) {
                        if (position >= limit) {
                            // With no sync pair in this chunk, the whole chunk is consumed.
                            // lastByteWasSync carries a trailing 0xFF into the next call.
                            byteQueue.setPosition(limit);
                            break;
                        }
                        boolean isSyncByte = (data[position] & 255) == 255;
                        // Example: the bytes FF E3 match, because FF sets lastByteWasSync and E3 &
                        // E0 equals E0.
                        boolean foundHeader = lastByteWasSync && (data[position] & 224) == 224;
                        lastByteWasSync = isSyncByte;
                        if (foundHeader) {
                            byteQueue.setPosition(position + 1);
                            lastByteWasSync = false;
                            headerBytes.data[1] = data[position];
                            bytesRead = 2;
                            state = 1;
                            break;
                        }
                        position++;
                    }
                } else if (currentState != 1) {
                    if (currentState != 2) {
                        StateErrors.throwIllegalState();
                        return;
                    }
                    // frameSize counts the four header bytes already written, so with bytesRead at
                    // 4 this copies the remaining frameSize - 4.
                    int bytesToRead = Math.min(bytesLeft, frameSize - bytesRead);
                    trackOutput.sampleData(bytesToRead, byteQueue);
                    int totalRead = bytesRead + bytesToRead;
                    bytesRead = totalRead;
                    if (totalRead >= frameSize) {
                        // Requires packetStarted since construction or the last seek. Each later
                        // frame's time advances by one frame duration.
                        StateChecks.checkState(timeUs != -9223372036854775807L);
                        trackOutput.sampleMetadata(timeUs, 1, frameSize, 0, null);
                        timeUs += samplesPerFrame;
                        bytesRead = 0;
                        state = 0;
                    }
                } else {
                    int bytesToRead = Math.min(bytesLeft, 4 - bytesRead);
                    // A header split across chunks keeps bytesRead, for example 2 then 3, until
                    // all four bytes are in.
                    byteQueue.readBytes(headerBytes.data, bytesRead, bytesToRead);
                    int totalRead = bytesRead + bytesToRead;
                    bytesRead = totalRead;
                    if (totalRead >= 4) {
                        headerBytes.setPosition(0);
                        int headerData = headerBytes.readInt();
                        MpegAudioFrames.MpegAudioHeader mpegAudioHeader = headerInfo;
                        if (mpegAudioHeader.setForHeader(headerData)) {
                            frameSize = mpegAudioHeader.frameSize;
                            if (!hasOutputFormat) {
                                // Example: 1152 samples at 44100 Hz gives 1152000000 / 44100 =
                                // 26122 µs after integer division.
                                samplesPerFrame = (mpegAudioHeader.samplesPerFrame * 1000000L) / mpegAudioHeader.sampleRate;
                                // The format is built only once, from the first valid header plus
                                // trackId, formatId and trackType.
                                androidx.media3.common.a.a_2 formatBuilder = new androidx.media3.common.a.a_2();
                                formatBuilder.a = trackId;
                                formatBuilder.m = MimeTypeHelper.normalizeMimeType(mpegAudioHeader.mimeType);
                                formatBuilder.n = 4096;
                                formatBuilder.B = mpegAudioHeader.channels;
                                formatBuilder.C = mpegAudioHeader.sampleRate;
                                formatBuilder.d = formatId;
                                formatBuilder.f = trackType;
                                androidx.media3.common.a format = new androidx.media3.common.a(formatBuilder);
                                trackOutput.format(format);
                                hasOutputFormat = true;
                            }
                            headerBytes.setPosition(0);
                            // The header is written as the start of the sample, before the body.
                            trackOutput.sampleData(4, headerBytes);
                            state = 2;
                        } else {
                            // An invalid header keeps state 1 with bytesRead at 0, so the next
                            // four bytes are read as a new header candidate.
                            bytesRead = 0;
                            state = 1;
                        }
                    }
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final void packetFinished(boolean endOfInput) {
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, PayloadReader.TrackIdInfo trackIdInfo) {
        trackIdInfo.generateNewId();
        trackIdInfo.checkInitialized();
        trackId = trackIdInfo.stringId;
        trackIdInfo.checkInitialized();
        TrackOutput2 trackOutputTrack = extractorOutput.track(trackIdInfo.numericId, 1);
        trackOutput = trackOutputTrack;
    }

    @Override
    public final void packetStarted(long timeUs, int flags) {
        this.timeUs = timeUs;
    }

    @Override
    public final void seek() {
        // Clears all parse state and the timestamp. The output format and frame duration are kept.
        state = 0;
        bytesRead = 0;
        lastByteWasSync = false;
        timeUs = -9223372036854775807L;
    }
}
