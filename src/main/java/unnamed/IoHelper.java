package unnamed;

import java.io.Closeable;

/** Closes a stream, ignoring a null one and any failure to close. */
public final class IoHelper {
    private IoHelper() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
