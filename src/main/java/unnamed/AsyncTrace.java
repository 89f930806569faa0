package unnamed;

import android.os.Trace;

/**
 * Begin and end calls pair up only when they use the same name and cookie.
 */
public final class AsyncTrace {
    public static void beginAsync(int i, String str) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endAsync(int i, String str) {
        Trace.endAsyncSection(str, i);
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
