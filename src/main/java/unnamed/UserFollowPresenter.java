package unnamed;

import android.os.Handler;

/**
 * Hands the bookmark requests' results to the bookmark screen on its own thread, as messages:
 * 0 with the loaded list, 1 when loading failed, 2 with the removed series ids, 3 when removal failed.
 */
public final class UserFollowPresenter {
    public final Handler handler;

    public UserFollowPresenter(Handler handler) {
        this.handler = handler;
    }

    public final void onResult(int code, Object result) {
        handler.obtainMessage(code, result).sendToTarget();
    }
}
