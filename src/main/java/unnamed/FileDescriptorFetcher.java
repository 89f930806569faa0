/*
 * A local URI fetcher that opens a content URI as a ParcelFileDescriptor through the
 * ContentResolver. The base class drives loading. This class supplies the open, the close and the
 * data class.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {
    public FileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override // unnamed.LocalUriFetcher
    public final void close(ParcelFileDescriptor data) throws IOException {
        // Closes the same ParcelFileDescriptor that loadData returned.
        data.close();
    }

    @Override // unnamed.LocalUriFetcher
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override // unnamed.LocalUriFetcher
    public final ParcelFileDescriptor loadData(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        // Opened read-only. The resolver may return null, which is reported through StringAndThrowUtils
        // with the uri in the message.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            // Only the inner ParcelFileDescriptor is handed out, and close later closes that
            // object.
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        // The message is built from the prefix "FileDescriptor is null for: " and the uri.
        StringAndThrowUtils.throwFileNotFound(StringAndThrowUtils.appendUri(uri, "FileDescriptor is null for: "));
        // Callers get null only if throwFileNotFound returns without throwing.
        return null;
    }
}
