/*
 * Lets file-loading code open, close and identify ParcelFileDescriptor data: open uses a fixed
 * mode flag, close casts the object back to a descriptor, and the data class names the descriptor
 * type.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorAdapter implements FileModelLoader.FileDataSource2 {
    @Override
    public final void close2(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override
    public final Object open(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
