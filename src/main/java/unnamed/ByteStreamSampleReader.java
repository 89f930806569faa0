/*
 * Consumes sample data without keeping it, and its metadata and format calls do nothing.
 */
package unnamed;

public final class ByteStreamSampleReader implements TrackOutput2 {
    public final byte[] buffer = new byte[4096];

    @Override
    public final void appendToBuffer(ParsableBytes bytes, int i, int i2) {
        bytes.skipBytes(i);
    }

    @Override
    public final int readFromInput(InputReader inputReader, int i, boolean z) {
        byte[] bArr = this.buffer;
        // Reads at most 4096 bytes per call into a scratch buffer overwritten each time; for i =
        // 10000, up to 4096 are read.
        int i2 = inputReader.read(bArr, 0, Math.min(bArr.length, i));
        if (i2 != -1) {
            return i2;
        }
        // At end of input, z chooses between returning -1 and calling InputErrors.onEndOfInput.
        if (z) {
            return -1;
        }
        InputErrors.onEndOfInput();
        return 0;
    }

    @Override
    public final void sendSampleMetadata(long j, int i, int i2, int i3, TrackOutput2.CryptoInfo cryptoInfo) {
    }

    @Override
    public final void setFormat(androidx.media3.common.a format) {
    }
}
