/*
 * Sends empty android.os.Message objects carrying only an id to a ReplyHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageSender {

    public ReplyHandler handler;

    public final void dispatch(int messageId) {
        Handler handler = this.handler;
        // This id records an error code before the null check, so the code is stored even when no
        // handler is set.
        if (messageId == 1000015) {
            BaseApplication.lastErrorCode = "A0008";
        }
        if (handler == null) return;

        // Message.obtain reuses a pooled message; only what is set, and obj stays null.
        Message message = Message.obtain();
        message.what = messageId;
        message.obj = null;
        handler.sendMessage(message);
    }

    public String label;
}
