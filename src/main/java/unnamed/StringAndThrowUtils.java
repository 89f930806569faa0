package unnamed;

import android.net.Uri;

import java.io.FileNotFoundException;

/**
 * Static helpers for building strings and throwing exceptions.
 */
public final class StringAndThrowUtils {
    /**
     * The int is written in decimal before the string, so 3 and "px" give "3px".
     */
    public static String concatIntString(int n, String suffix) {
        return n + suffix;
    }

    /**
     * The string comes first and the Uri second; a null Uri is appended as "null".
     */
    public static String appendUri(Uri uri, String prefix) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    /**
     * Always throws. The checked FileNotFoundException escapes without a throws clause; the outer
     * throw only tells the compiler this never returns.
     */
    public static void throwFileNotFound(String message) {
        throw StringAndThrowUtils.<RuntimeException>sneakyThrow(new FileNotFoundException(message));
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
