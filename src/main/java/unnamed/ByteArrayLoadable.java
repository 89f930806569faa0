/*
 * Reads a whole data source into a growing byte array and stores a trimmed copy as the KeyChunk
 * result unless loading was cancelled. load opens the source with the inherited dataSpec, reads in
 * 16384-byte steps, and closes the source in finally whether or not reading fails. cancelLoad only
 * sets a flag, which load checks between reads.
 */
package unnamed;

import java.util.Arrays;

public abstract class ByteArrayLoadable extends LoadableChunk {
    public byte[] data;
    /**
     * Volatile so that a cancelLoad call from another thread is seen by the read loop at its next
     * check.
     */
    public volatile boolean cancelled;

    public ByteArrayLoadable(androidx.media3.datasource.a dataSource, DataSpecInfo dataSpecInfo, int format,
            androidx.media3.common.a formatEvaluatorData, int trackSelectionReason,
            Object trackSelectionData, long sampleOffset, long extractorOutput) {
        super(dataSource, dataSpecInfo, format, formatEvaluatorData, trackSelectionReason, trackSelectionData, sampleOffset, extractorOutput);
    }

    @Override
    public final void cancelLoad() {
        this.cancelled = true;
    }

    @Override
    public final void load() {
        try {
            this.dataSource.open(dataSpec);
            int bytesRead = 0;
            int limit = 0;
            // Grow the buffer in 16 KiB steps until the source is exhausted or loading is cancelled.
            while (bytesRead != -1 && !cancelled) {
                // data must be non-null before load runs, because its length is read on the first
                // pass.
                byte[] buffer = this.data;
                // Keeps at least 16384 free bytes after limit before each read; for example,
                // length 16384 with limit 10000 grows the array to 32768.
                if (buffer.length < limit + 16384) {
                    buffer = Arrays.copyOf(buffer, buffer.length + 16384);
                    this.data = buffer;
                }
                bytesRead = this.dataSource.read(buffer, limit, 16384);
                if (bytesRead != -1) {
                    limit += bytesRead;
                }
            }
            // A cancelled load skips this step and leaves result unset.
            if (!cancelled) {
                byte[] buffer = this.data;
                ((EncryptedChunks.KeyChunk) this).result = Arrays.copyOf(buffer, limit);
            }
        } finally {
            PreconditionUtils.closeQuietly(this.dataSource);
        }
    }
}
