/*
 * Copies an int animation value into one slot of an indicator and asks it to refresh.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class IndexUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedIndicator target;
    public final int index;

    public IndexUpdateListener(AnimatedIndicator target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // fails. index must be within target.values.
        this.target.values[this.index] = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.target.refresh();
    }
}
