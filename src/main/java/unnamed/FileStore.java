/*
 * FileQueue over the given store and data directories with a string transformer, adding nothing of
 * its own.
 */
package unnamed;

import java.io.File;

public final class FileStore extends FileQueue {

    public FileStore(File filesystemStore, File dataDir, StringTransformer transformer) {
        super(filesystemStore, dataDir, transformer);
    }
}
