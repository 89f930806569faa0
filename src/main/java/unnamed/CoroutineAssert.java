package unnamed;

import android.util.Log;

/** A broken precondition: fail and report throw IllegalStateException; log and warn only log it. */
public final class CoroutineAssert {
    private CoroutineAssert() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(String message) {
        Log.w("CoroutineAssert", message);
    }

    public static void warn(String message) {
        Log.w("CoroutineAssert", message);
    }
}
