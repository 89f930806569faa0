package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click of a quick series: a click within half a second of the
 * one it took is dropped, so a double tap opens a page or sends a request once.
 */
public abstract class MultiClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500L;
    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onMultiClick(v);
    }
}
