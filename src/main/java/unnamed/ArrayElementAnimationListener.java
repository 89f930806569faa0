/*
 * Copies each value a ValueAnimator produces into one fixed slot of the owner's mCurrentValues
 * array, then has the owner apply the whole array.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ArrayElementAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final CurrentValuesHolder owner;

    public ArrayElementAnimationListener(CurrentValuesHolder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.owner.mCurrentValues[this.index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // This runs after the store, so applyValues sees the new element.
        this.owner.applyValues();
    }
}
