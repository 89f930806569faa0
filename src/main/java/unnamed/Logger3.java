package unnamed;

import android.util.Log;

/**
 * Error reports from argument checks: each logs the message, and the caller then returns its
 * fallback. {@link #fail} throws instead.
 */
public final class Logger3 {

    private static final String TAG = "Logger3";

    private Logger3() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void reportFailure(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /** Does not return normally: throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Appends the text and the closing character, and gives the whole string. */
    public static String appendAndToString(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }
}
