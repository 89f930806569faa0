/*
 * Animation that forwards each frame's interpolated time to
 * SwipeRefreshLayout.setAnimationProgress and leaves the Transformation unchanged.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshAnimation(SwipeRefreshLayout layout) {
        this.swipeRefreshLayout = layout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        this.swipeRefreshLayout.setAnimationProgress(f);
    }
}
