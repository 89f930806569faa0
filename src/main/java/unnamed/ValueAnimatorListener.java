/*
 * Copies each animated float into the indicator's rotationA field and refreshes the indicator,
 * driving its rotation on every animation frame.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoadingIndicator target;

    public ValueAnimatorListener(CircleLoadingIndicator circleLoadingIndicator) {
        this.target = circleLoadingIndicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast expects a float animator; any other value type throws ClassCastException.
        this.target.rotationA = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.target.refresh();
    }
}
