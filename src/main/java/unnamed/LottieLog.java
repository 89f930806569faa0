/*
 * Logs warnings under the LOTTIE tag at most once per distinct message text. Messages already
 * logged are remembered in the static ActiveSet.items set.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public final class LottieLog {
    public static final ActiveSet helper = new ActiveSet();

    public static void prepare() {
        ActiveSet activeSet = helper;
        activeSet.getClass();
        AsyncUpdateMode mode = ConfigHolder.defaultMode;
    }

    public static void warnOnce(String str) {
        ActiveSet activeSet = helper;
        activeSet.getClass();
        HashSet hashSet = ActiveSet.items;
        // Duplicates are matched by string equality, and a message is added to the set only after
        // Log.w has run.
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, null);
        hashSet.add(str);
    }

    /**
     * Same as warnOnce but attaches the throwable; both methods share one set, so a message first
     * logged by either is suppressed by the other.
     */
    public static void warnOnceWithError(String str, Throwable th) {
        ActiveSet activeSet = helper;
        activeSet.getClass();
        HashSet hashSet = ActiveSet.items;
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, th);
        hashSet.add(str);
    }
}
