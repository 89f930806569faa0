/*
 * Writes each animation frame's int value into one slot of a MultiValueIndicator's values array,
 * then asks the view to redraw from any thread.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedIntArrayUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final MultiValueIndicator view;
    public final int index;

    public AnimatedIntArrayUpdater(final MultiValueIndicator view, final int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The cast needs an Integer animated value, as an ofInt animator gives; other value types
        // throw.
        this.view.values[this.index] = (int)valueAnimator.getAnimatedValue();
        this.view.postInvalidate();
    }
}
