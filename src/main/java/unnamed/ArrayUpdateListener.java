/*
 * Connects a ValueAnimator to one dot of a DotsPulseIndicator. On each frame the animated Integer
 * goes into the owner's dotValues slot at this index, and then the owner redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ArrayUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final DotsPulseIndicator owner;

    public ArrayUpdateListener(DotsPulseIndicator dotsPulseIndicator, int index) {
        this.owner = dotsPulseIndicator;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DotsPulseIndicator dotsPulseIndicator = this.owner;
        // The animator must produce Integer values, and index must lie within dotValues.
        dotsPulseIndicator.dotValues[this.index] = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        dotsPulseIndicator.updateDots();
    }
}
