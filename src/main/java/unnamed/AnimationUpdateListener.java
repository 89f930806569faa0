/*
 * Feeds each frame of a float ValueAnimator into a CircleLoadingIndicator: the animated value
 * becomes its rotationB field and the indicator is redrawn.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoadingIndicator target;

    public AnimationUpdateListener(CircleLoadingIndicator target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values, or this cast throws.
        float value = (Float) animation.getAnimatedValue();
        CircleLoadingIndicator indicator = this.target;
        indicator.rotationB = value;
        indicator.invalidateIndicator();
    }
}
