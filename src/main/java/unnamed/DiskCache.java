/*
 * Defines a string-keyed file cache: get returns a File, and write stores a stream while reporting
 * progress.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {
    File get(String str);

    boolean write(String str, InputStream inputStream, CopyProgressListener listener) throws IOException;
}
