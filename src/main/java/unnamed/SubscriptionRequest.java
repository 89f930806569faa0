package unnamed;

import android.util.Log;

/**
 * Stand-in for the broadcast (remote control) subscription call: the service it goes to is not part
 * of this source. The request ("subscribe" or "unsubscribe") is only logged, and
 * "sp_is_broadcast_success" stays false, so the main screen sends it again on its next start.
 */
public final class SubscriptionRequest implements Runnable {
    public final boolean retry;
    public final String action;

    public SubscriptionRequest(boolean retry, String action) {
        this.retry = retry;
        this.action = action;
    }

    @Override
    public final void run() {
        Log.i("SubscriptionRequest", "broadcast " + action + " not sent: no broadcast service");
    }
}
