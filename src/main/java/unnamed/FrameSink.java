/*
 * Contract for a sink that takes data chunks, counts, a decompressor, and close and finish
 * signals.
 */
package unnamed;

import java.io.IOException;

public interface FrameSink {
    void process(int i) throws IOException;

    void request(int i);

    void close();

    void write(DataChunk chunk) throws IOException;

    void setDecompressor(ContentDecompressor contentDecompressor);

    void finish();
}
