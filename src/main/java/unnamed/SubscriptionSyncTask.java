package unnamed;

import android.os.Handler;

/**
 * Runs on the main thread after a subscription status was saved: tells the screens that the
 * user's subscription changed (user state 4, which starts no new status sync).
 */
public final class SubscriptionSyncTask implements Runnable {
    public final Handler handler;

    public SubscriptionSyncTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        UserManagerState.Companion.sendUserStateBroadcast(4);
    }
}
