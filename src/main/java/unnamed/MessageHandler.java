/*
 * Callback for Android messages, plus a Handler that holds its target only weakly so a queued
 * message does not keep the target alive. Messages are dropped once the target is collected or the
 * app state reports invalid.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public interface MessageHandler {
    void handleMessage(Message message);

    final class WeakMessageHandler extends Handler {
        public final WeakReference<MessageHandler> ref;

        public WeakMessageHandler(MessageHandler handler) {
            this.ref = new WeakReference<>(handler);
        }

        @Override
        public void handleMessage(Message message) {
            MessageHandler handler = ref.get();
            if (handler == null || AppLifecycleState.INSTANCE.invalid()) {
                return;
            }
            handler.handleMessage(message);
        }
    }
}
