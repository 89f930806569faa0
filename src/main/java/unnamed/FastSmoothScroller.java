package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Every smooth scroll step is fixed at 50 ms, so long jumps finish about as fast as short ones.
 */
public final class FastSmoothScroller extends LinearSmoothScroller {
    // Every scroll step takes the same short time, whatever the distance.
    @Override
    public final int calculateTimeForScrolling(int dx) {
        return 50;
    }

    public FastSmoothScroller(Context context) {
        super(context);
    }
}
