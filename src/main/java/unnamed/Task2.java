package unnamed;

import com.gallelio.pad.ui.activity.web.DoOpenWebActivity;

/**
 * Posted a while after a web page starts loading: kind 1 hands the page its data again, for a page
 * whose handler was not ready when the load finished.
 */
public final class Task2 implements Runnable {
    public final DoOpenWebActivity activity;
    public final int kind;

    public Task2(DoOpenWebActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && !activity.isFinishing()) {
            activity.sendData();
        }
    }
}
