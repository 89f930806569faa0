/*
 * Sends live-info updates to a Handler, so they are handled on that handler's thread and not on
 * the caller's.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.LiveInfo;

public final class LiveInfoMessenger {
    public final Handler handler;

    public LiveInfoMessenger(Handler handler) {
        this.handler = handler;
    }

    public final void sendLiveInfoMessage(int i, LiveInfo liveInfo) {
        // Message.obtain takes a message from the platform pool, which avoids allocating a new one
        // on every send.
        Message obtain = Message.obtain();
        obtain.what = i;
        obtain.obj = liveInfo;
        this.handler.sendMessage(obtain);
    }
}
