/*
 * One Runnable for three deferred tasks picked by kind. Kind 0 passes the target as a Future to
 * Futures.b, kind 1 passes it as a View to a static h call, and any other kind disconnects it as
 * an HttpURLConnection.
 */
package unnamed;

import android.view.View;

import com.google.common.util.concurrent.Futures;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        // The target must be of the type its kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                Futures.b((Future) obj);
                return;
            case 1:
                com.bitmovin.player.ui.web.a.k.h((View) obj);
                return;
            default:
                ((HttpURLConnection) obj).disconnect();
                return;
        }
    }
}
