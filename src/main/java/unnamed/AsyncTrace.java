/*
 * Thin wrappers over android.os.Trace; a beginAsync and its endAsync must use the same name and
 * cookie to close one section.
 */
package unnamed;

import android.os.Trace;

public final class AsyncTrace {
    public static void beginAsync(int cookie, String methodName) {
        Trace.beginAsyncSection(methodName, cookie);
    }

    public static void endAsync(int cookie, String methodName) {
        Trace.endAsyncSection(methodName, cookie);
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
