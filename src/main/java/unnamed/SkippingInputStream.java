package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips the full count unless the stream ends first. A count of zero or less returns 0.
 */
public final class SkippingInputStream extends FilterInputStream {
    public SkippingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long count) throws IOException {
        long skipped;
        long total = 0;
        while (total < count) {
            skipped = this.in.skip(count - total);
            // Example: count 10, with the wrapped stream skipping 4, then 0 (one byte read), then
            // 5, gives a total of 10.
            if (skipped == 0) {
                // The wrapped stream skipped nothing; read a single byte to make progress or detect the end.
                if (read() < 0) {
                    break;
                }
                skipped = 1;
            }
            total += skipped;
        }
        return total;
    }
}
