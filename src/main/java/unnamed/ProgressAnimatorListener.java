/*
 * Copies each animation frame's value into the owner's progress field, then calls the owner's
 * update. The animator must produce Float values, otherwise the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressIndicatorDrawable owner;

    public ProgressAnimatorListener(final ProgressIndicatorDrawable owner) {
        this.owner = owner;
    }

   @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float f = (Float)animator.getAnimatedValue();
        this.owner.progress = f;
        this.owner.update();
    }
}
