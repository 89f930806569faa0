package unnamed;

import android.os.Handler;

/**
 * Hands the history requests' results to the history screen on its own thread, as messages:
 * 0 with the loaded history, 1 when loading failed, 2 after a removal, 3 when removal failed.
 */
public final class HistoryPresenter implements UserHistoryCallback {
    public final Handler handler;

    public HistoryPresenter(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(int code, Object result) {
        handler.obtainMessage(code, result).sendToTarget();
    }
}
