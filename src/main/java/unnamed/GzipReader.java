/*
 * Declares a gzip reader's buffer state and the stages of a gzip stream, from header fields
 * through inflation to the trailer; read, close and Section.available each just throw a
 * NullPointerException via throw null.
 */
package unnamed;

import java.io.Closeable;

public final class GzipReader implements Closeable {
    public int bufferLength;
    public int bufferOffset;
    public boolean finished;

    public enum GzipState {
        HEADER,
        HEADER_EXTRA_LEN,
        HEADER_EXTRA,
        HEADER_NAME,
        HEADER_COMMENT,
        HEADER_CRC,
        INITIALIZE_INFLATER,
        INFLATING,
        INFLATER_NEEDS_INPUT,
        TRAILER
    }

    public final int read(int offset, byte[] bytes, int length) {
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }

    public final class Section {
        public final int available() {
            throw null;
        }
    }
}
