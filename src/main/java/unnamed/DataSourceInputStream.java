/*
 * Adapts a media data source to InputStream: the source is opened with the stored spec on the
 * first read, the other read overloads funnel into the three-argument read, and close shuts the
 * source once.
 */
package unnamed;

import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {
    public final androidx.media3.datasource.a dataSource;
    public final DataSpecInfo dataSpec;
    public boolean opened = false;
    public boolean closed = false;
    public final byte[] singleByte = new byte[1];

    public DataSourceInputStream(DataSpecInfo dataSpecInfo, androidx.media3.datasource.a source) {
        this.dataSource = source;
        this.dataSpec = dataSpecInfo;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // A second close returns without touching the source.
        if (this.closed) {
            return;
        }
        this.dataSource.close();
        this.closed = true;
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) {
        // Any read after close fails this state check.
        VastXmlParser2.requireState(!this.closed);
        if (!this.opened) {
            this.dataSource.open(this.dataSpec);
            this.opened = true;
        }
        int read = this.dataSource.read(buffer, offset, length);
        if (read != -1) {
            return read;
        }
        return -1;
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer) {
        return read(buffer, 0, buffer.length);
    }

    @Override // java.io.InputStream
    public final int read() {
        byte[] buffer = this.singleByte;
        // Reuses a one-byte buffer and masks with 255 so bytes come back as 0 to 255, keeping -1
        // for end of stream; for example the byte -1 becomes 255.
        return read(buffer, 0, buffer.length) == -1 ? -1 : buffer[0] & 255;
    }
}
