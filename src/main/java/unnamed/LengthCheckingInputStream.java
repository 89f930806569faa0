/*
 * Wraps a stream and counts the bytes read through it. Reaching end of stream before
 * expectedLength bytes have arrived throws IOException instead of looking like a normal end.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {
    public int count;
    public final long expectedLength;

    public LengthCheckingInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    /**
     * A negative value means end of stream, and reaching it with fewer bytes than expected throws.
     * Example: expectedLength 100 with reads of 60 and then -1 gives "expected: 100, but read:
     * 60"; once 100 or more bytes are counted, -1 passes through.
     */
    public final void recordBytesRead(int bytesRead) throws IOException {
        if (bytesRead >= 0) {
            this.count += bytesRead;
        } else if (this.expectedLength - this.count > 0) {
            throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.count);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even if the wrapped stream has none buffered.
        return (int) Math.max(this.expectedLength - this.count, this.in.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read() throws IOException {
        int read = super.read();
        recordBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        // Goes through the counting three-argument read below.
        return read(buffer, 0, buffer.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int read = super.read(buffer, offset, length);
        recordBytesRead(read);
        return read;
    }
}
