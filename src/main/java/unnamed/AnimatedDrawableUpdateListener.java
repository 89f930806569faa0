/*
 * Drives a spinner frame from a ValueAnimator: on each tick the animated Float fraction first
 * feeds interpolateColor for the ring state, then setAnimationFrame on the drawable for that same
 * state, and finally a redraw request.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedDrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinnerDrawable drawable;
    public final SpinnerDrawable.RingState progressState;

    public AnimatedDrawableUpdateListener(SpinnerDrawable spinnerDrawable, SpinnerDrawable.RingState ringState) {
        this.drawable = spinnerDrawable;
        this.progressState = ringState;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = ((Float) animation.getAnimatedValue()).floatValue();
        SpinnerDrawable.RingState ringState = this.progressState;
        SpinnerDrawable.interpolateColor(fraction, ringState);
        SpinnerDrawable spinnerDrawable = this.drawable;
        spinnerDrawable.setAnimationFrame(fraction, ringState, false);
        // invalidateSelf is needed so the state set above is drawn on screen.
        spinnerDrawable.invalidateSelf();
    }
}
