package unnamed;

import android.os.Handler;

/**
 * Runs on the main thread after a subscription status was saved: tells the screens that the
 * user's subscription changed (user state 0: the profile refreshes, and the home screens, which
 * skip 0, start no new status sync; 4 would sign the viewer out).
 */
public final class SubscriptionSyncTask implements Runnable {
    public final Handler handler;

    public SubscriptionSyncTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        UserManagerState.Companion.sendUserStateBroadcast(0);
    }
}
