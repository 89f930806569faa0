/*
 * Sits in front of another TrackOutput2 and forwards every call to it until setFormat creates a
 * parser in drmSession; from then on, subtitle samples are turned into cues. In that mode,
 * appendToBuffer and readFromInput collect bytes in buffer, whose unread bytes lie between
 * bufferReadPos and bufferWritePos. sendSampleMetadata then parses the sample just written through
 * a CueOutputConsumer and frees its bytes. setFormat has to run before data arrives, because while
 * drmSession is null everything passes straight through.
 */
package unnamed;

import androidx.media3.common.Format;

public final class CropSubtitleExtractor implements TrackOutput2 {
    public byte[] buffer;
    public int bufferReadPos;
    public int bufferWritePos;
    public MediaConstants drmSession;
    public Format format;
    public final TrackOutput2 output;
    public final MediaConstants.Factory subtitleDecoderFactory;
    public final ByteQueue scratchBuffer = new ByteQueue();

    public CropSubtitleExtractor(TrackOutput2 output, MediaConstants.Factory subtitleDecoderFactory) {
        this.output = output;
        this.subtitleDecoderFactory = subtitleDecoderFactory;
        this.bufferReadPos = 0;
        this.bufferWritePos = 0;
        this.buffer = Constants.EMPTY_BYTE_ARRAY;
    }

    @Override // unnamed.TrackOutput2
    public void appendToBuffer(ByteQueue byteQueue, int i, int i2) {
        if (this.drmSession == null) {
            this.output.appendToBuffer(byteQueue, i, i2);
            return;
        }
        ensureBufferCapacity(i);
        byteQueue.readBytes(this.buffer, this.bufferWritePos, i);
        this.bufferWritePos += i;
    }

    @Override // unnamed.TrackOutput2
    public int readFromInput(DataReader dataReader, int i, boolean allowEndOfInput) {
        if (this.drmSession == null) {
            return this.output.readFromInput(dataReader, i, allowEndOfInput);
        }
        ensureBufferCapacity(i);
        int read = dataReader.read(this.buffer, this.bufferWritePos, i);
        if (read != -1) {
            this.bufferWritePos += read;
            return read;
        }
        // -1 is returned only when end of input is allowed; otherwise InputErrors.endOfInput() is
        // called, and 0 is returned if that call returns.
        if (allowEndOfInput) {
            return -1;
        }
        InputErrors.endOfInput();
        return 0;
    }

    @Override // unnamed.TrackOutput2
    public void sendSampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput2.CryptoInfo cryptoInfo) {
        if (this.drmSession == null) {
            this.output.sendSampleMetadata(timeUs, flags, size, offset, cryptoInfo);
            return;
        }
        VastXmlParser2.requireTrueWithMessage(cryptoInfo == null, "DRM on subtitles is not supported");
        // The sample ends offset bytes before the write position: bufferWritePos 500, size 100 and
        // offset 20 give bytes 380 to 479.
        int sampleStart = (this.bufferWritePos - offset) - size;
        MediaConstants mediaConstants = this.drmSession;
        byte[] bArr = this.buffer;
        CueOutputConsumer consumer = new CueOutputConsumer(this, timeUs, flags);
        MediaConstants.SeekInfo seekInfo = MediaConstants.SeekInfo.DEFAULT;
        mediaConstants.parse(bArr, sampleStart, size, seekInfo, consumer);
        this.bufferReadPos = sampleStart + size;
        // When every buffered byte has been consumed, both positions go back to 0 and the next
        // sample starts at the front of buffer.
        if (this.bufferReadPos == this.bufferWritePos) {
            this.bufferReadPos = 0;
            this.bufferWritePos = 0;
        }
    }

    @Override // unnamed.TrackOutput2
    public void setFormat(Format format) {
        format.n.getClass();
        String mimeType = format.n;
        VastXmlParser2.requireTrue(MimeTypeHelper.getTrackType(mimeType) == 3);
        boolean equals = format.equals(this.format);
        MediaConstants.Factory factory = this.subtitleDecoderFactory;
        // A parser is made only when the format changes; an unsupported format sets drmSession to
        // null, which returns to pass-through.
        if (!equals) {
            this.format = format;
            this.drmSession = factory.supportsFormat(format) ? factory.create(format) : null;
        }
        MediaConstants mediaConstants = this.drmSession;
        TrackOutput2 trackOutput2 = this.output;
        if (mediaConstants == null) {
            trackOutput2.setFormat(format);
            return;
        }
        Format.Builder builder = format.a();
        builder.m = MimeTypeHelper.normalizeMimeType("application/x-media3-cues");
        builder.j = mimeType;
        builder.r = Long.MAX_VALUE;
        builder.H = factory.getCueReplacementBehavior(format);
        trackOutput2.setFormat(new Format(builder));
    }

    public final void ensureBufferCapacity(int i) {
        int length = this.buffer.length;
        int writePos = this.bufferWritePos;
        if (length - writePos >= i) {
            return;
        }
        // If the free tail is too small, the unread bytes move to the front, into a new array of
        // max(2 * pending, i + pending) only when that size exceeds the current length. Example:
        // length 100, read 40, write 90 and i 30 give pending 50 and a size of 100, so the same
        // array is compacted and 50 bytes are left free.
        int pending = writePos - this.bufferReadPos;
        int max = Math.max(pending * 2, i + pending);
        byte[] bArr = this.buffer;
        byte[] bArr2 = max <= bArr.length ? bArr : new byte[max];
        System.arraycopy(bArr, this.bufferReadPos, bArr2, 0, pending);
        this.bufferReadPos = 0;
        this.bufferWritePos = pending;
        this.buffer = bArr2;
    }
}
