package unnamed;

import android.os.Handler;

/** A request to cancel the signed-in user's subscription; the answer goes to handler. */
public final class UnsubscribeRequest {
    public Handler handler;
}
