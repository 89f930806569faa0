/*
 * Reads lines from a file stream through an 8 KB buffer, splitting on '\n' and dropping a '\r'
 * that comes right before it. readLine first scans the bytes already buffered. If no newline is
 * there, it copies the remainder into a growing byte stream and refills the buffer until a newline
 * appears. readLine and close both lock on the input stream, and close nulls the buffer, which
 * later reads treat as closed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    
    public final FileInputStream input;

    public final Charset charset;

    public byte[] buffer;

    /**
     * Index of the next unread byte; when it reaches limit, the buffer is used up and must be
     * refilled.
     */
    public int position;

    /**
     * End of the valid bytes in buffer; it is -1 while a refill is in progress.
     */
    public int limit;

    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) {
            throw null;
        }
        if (!charset.equals(TextCharsets.DEFAULT)) {
            // Logger3.fail does not return normally
            Logger3.fail(
                    "Unsupported encoding");
            throw null;
        }
        this.input = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.input) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            int end = this.position;
            // The buffer is refilled only when it is used up. End of stream here throws
            // EOFException rather than returning null.
            if (end >= this.limit) {
                int read = this.input.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.position = 0;
                this.limit = read;
                end = 0;
            }
            int i = end;
            while (i != this.limit) {
                if (this.buffer[i] == 10) {
                    int start = this.position;
                    // Drop a trailing '\r' of a "\r\n" line ending
                    int lineEnd = i;
                    // A newline at the start of the line has no byte before it to check. Example:
                    // bytes "ab\r\n" at 0..3 give i = 3; buffer[2] is '\r', so the line is "ab"
                    // and position becomes 4.
                    if (i != start) {
                        int beforeNewline = i - 1;
                        lineEnd = this.buffer[beforeNewline] == 13 ? beforeNewline : i;
                    }
                    String str = new String(this.buffer, start, lineEnd - start, this.charset.name());
                    this.position = i + 1;
                    return str;
                }
                i++;
            }
            // The initial capacity is the leftover bytes plus 80 bytes of headroom. toString
            // strips a trailing '\r' because it may have come at the end of an earlier chunk.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.limit - this.position) + 80) {
                @Override // java.io.ByteArrayOutputStream
                public final String toString() {
                    int length = (this.count <= 0 || this.buf[this.count + (-1)] != 13) ? this.count : this.count - 1;
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        ErrorHandler.handle(e);
                        return null;
                    }
                }
            };
            while (true) {
                out.write(this.buffer, this.position, this.limit - this.position);
                // The buffer is marked empty before the read, so that if read throws, the next
                // readLine refills instead of returning the bytes already copied into out again.
                this.limit = -1;
                int readCount = this.input.read(this.buffer, 0, this.buffer.length);
                // A line must end in '\n'; reaching the end of the stream first throws
                // EOFException, even when bytes were already gathered.
                if (readCount == -1) {
                    throw new EOFException();
                }
                this.position = 0;
                this.limit = readCount;
                for (int index = 0; index != this.limit; index++) {
                    if (this.buffer[index] == 10) {
                        int start = this.position;
                        // Only the bytes before the newline are copied; a '\r' among them is
                        // removed later by toString.
                        if (index != start) {
                            out.write(this.buffer, start, index - start);
                        }
                        this.position = index + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        synchronized (this.input) {
            if (this.buffer != null) {
                // Nulling the buffer first makes a second close skip input.close.
                this.buffer = null;
                this.input.close();
            }
        }
    }
}
