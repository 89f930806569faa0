package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.User.UserInfo;

public final class MessageSender2 {
    public final Handler handler;

    public MessageSender2(Handler mHandler) {
        this.handler = mHandler;
    }

    /**
     * The receiving handler gets the user info as obj, tagged with the caller's what code.
     */
    public final void sendUserInfo(int what, UserInfo userInfo) {
        Message obtain = Message.obtain();
        obtain.what = what;
        obtain.obj = userInfo;
        this.handler.sendMessage(obtain);
    }
}
