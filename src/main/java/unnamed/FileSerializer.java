/*
 * Contract for writing a value to a file output stream, reading a value back from a file input
 * stream, and creating a new instance.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface FileSerializer {

    void writeTo(Object value, FileOutputStream fileOutputStream) throws IOException;

    Object readFrom(FileInputStream fileInputStream);

    Object newInstance();
}
