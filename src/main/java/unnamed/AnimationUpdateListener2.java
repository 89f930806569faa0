/*
 * Copies each animation frame's value into a DotsLoaderDrawable's scale field, then calls
 * onScaleChanged so the drawable can react to the new value.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final DotsLoaderDrawable target;

    public AnimationUpdateListener2(DotsLoaderDrawable dotsLoaderDrawable) {
        this.target = dotsLoaderDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        float animatedScale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        DotsLoaderDrawable dotsLoaderDrawable = this.target;
        dotsLoaderDrawable.scale = animatedScale;
        // Runs after the field is written, so the drawable sees the new scale.
        dotsLoaderDrawable.onScaleChanged();
    }
}
