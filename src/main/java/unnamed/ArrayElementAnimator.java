/*
 * Writes each animated float into one fixed index of the owner's values array, then calls the
 * owner's applyValues so the change takes effect.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ArrayElementAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final AnimatedArrayHolder owner;

    public ArrayElementAnimator(AnimatedArrayHolder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator produces Float values, as a float ValueAnimator does.
        this.owner.values[this.index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.owner.applyValues();
    }
}
