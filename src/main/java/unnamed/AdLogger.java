package unnamed;

import android.util.Log;

/** Logs an exception met while building ad requests, under the given tag. */
public final class AdLogger {
    private AdLogger() {
    }

    /** Appends the exception's message to prefix and logs the line with the stack trace. */
    public static void logException(Throwable e, StringBuilder prefix, String tag) {
        prefix.append(e.getMessage());
        Log.e(tag, prefix.toString(), e);
    }
}
