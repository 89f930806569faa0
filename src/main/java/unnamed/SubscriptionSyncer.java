package unnamed;

import android.os.Handler;

/**
 * Asks the server for the signed-in user's subscription status in the background. The handler
 * gets 10041 when the status was saved, 10042 when it could not be had.
 */
public final class SubscriptionSyncer {
    public final Handler handler;

    public SubscriptionSyncer(Handler handler) {
        this.handler = handler;
    }

    public void sync() {
        EventBus2.getInstance().execute(new SubscriptionStatusTask2(new SubscriptionStatusChecker(), handler));
    }
}
