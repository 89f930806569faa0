/*
 * Holds a listener, throttling state and a Handler bound to the main looper, so any work posted
 * through it runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadThrottler {
    public final ThrottleListener listener;

    /**
     * Start as false and zero; no method shown here reads or updates them.
     */
    public boolean scheduled = false;
    public long pendingDelay = 0L;
    public long lastEventTime = 0L;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadThrottler(ThrottleListener listener) {
        this.listener = listener;
    }
}
