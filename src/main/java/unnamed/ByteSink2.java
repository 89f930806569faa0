/*
 * Contract for a closable byte sink that takes single bytes or a whole InputStream, with a
 * listener setter that returns the sink.
 */
package unnamed;

import java.io.InputStream;

public interface ByteSink2 {
    void close();

    void flush();

    boolean isClosed();

    ByteSink2 setListener(SinkListener listener);

    void write(int i);

    void writeFrom(InputStream inputStream);
}
