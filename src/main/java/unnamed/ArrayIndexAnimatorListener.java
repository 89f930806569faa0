/*
 * Update listener tied to one slot of a CircleDotsIndicator. On each animation frame it writes the
 * animated integer into that slot of the indicator's alphas array and then asks the indicator to
 * refresh.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ArrayIndexAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleDotsIndicator indicator;
    public final int index;

    public ArrayIndexAnimatorListener(CircleDotsIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast to Integer requires an animator that produces int values; any other value type
        // throws ClassCastException here.
        this.indicator.alphas[this.index] = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        CircleDotsIndicator circleDotsIndicator = this.indicator;
        circleDotsIndicator.refresh();
    }
}
