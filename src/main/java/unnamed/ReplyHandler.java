package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The reply handler a request carries: messages posted to it reach value on the main thread.
 */
public final class ReplyHandler extends Handler {
    public MessageHandler value;

    public ReplyHandler() {
        super(Looper.getMainLooper());
    }

    public ReplyHandler(MessageHandler value) {
        this();
        this.value = value;
    }

    @Override
    public void handleMessage(Message message) {
        MessageHandler target = value;
        if (target != null) {
            target.handleMessage(message);
        }
    }
}
