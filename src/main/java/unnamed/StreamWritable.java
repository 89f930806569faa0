package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Interface representing an object that can be written to an output stream.
 */
public interface StreamWritable {
    /**
     * Writes this object to the provided {@link OutputStream}.
     */
    int writeTo(OutputStream output) throws IOException;
}
