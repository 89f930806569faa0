/*
 * Feeds each frame of a ValueAnimator into one slot of a BouncingDotsDrawable's alphas array, then
 * asks the drawable to update.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BouncingDotsDrawable target;

    public ColorAnimatorListener(BouncingDotsDrawable bouncingDotsDrawable, int i2) {
        this.target = bouncingDotsDrawable;
        this.index = i2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BouncingDotsDrawable bouncingDotsDrawable = this.target;
        int[] iArr = bouncingDotsDrawable.alphas;
        int i2 = this.index;
        // The animator must produce Integer values or the cast throws, and index must lie within
        // alphas or the write throws.
        iArr[i2] = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        bouncingDotsDrawable.update();
    }

    public final int index;
}
