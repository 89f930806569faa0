/*
 * Gives InputStream as the data type for a file source: open wraps a File in a new
 * FileInputStream, and close2 closes it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileInputStreamFactory implements FileDataSource2 {
    @Override // unnamed.FileDataSource2
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override // unnamed.FileDataSource2
    public final void close2(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override // unnamed.FileDataSource2
    public final Object open(File data) throws FileNotFoundException {
        // Throws FileNotFoundException when the file is missing, is a directory or cannot be
        // opened for reading.
        return new FileInputStream(data);
    }
}
