/*
 * Touch listener that hands every touch event to BrazeFeedFragment.f and returns its result, so
 * that call decides whether the event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.braze.ui.BrazeFeedFragment;

public final class FeedTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return BrazeFeedFragment.f(view, motionEvent);
    }
}
