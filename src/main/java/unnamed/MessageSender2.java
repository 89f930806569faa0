/*
 * Sends a UserInfo, which may be null, to the held Handler as a pooled Message whose what is the
 * caller's code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.User.UserInfo;

public final class MessageSender2 {
    public final Handler handler;

    public MessageSender2(Handler handler) {
        this.handler = handler;
    }

    public final void sendUserInfo(int what, UserInfo userInfo) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = userInfo;
        this.handler.sendMessage(message);
    }
}
