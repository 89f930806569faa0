/*
 * Copies each frame's animated value into the target's fraction, then tells the target it changed.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FractionAnimatable target;

    public FractionUpdateListener(FractionAnimatable animatable) {
        this.target = animatable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The animator must produce Float values or the cast throws. The field is set first so
        // onFractionChanged reads the new value.
        this.target.fraction = ((Float) animatedValue).floatValue();
        this.target.onFractionChanged();
    }
}
