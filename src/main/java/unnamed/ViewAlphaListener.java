/*
 * Applies each animation frame's value as the alpha of up to three views held by the
 * AnimatorHolder, skipping views that are null at that frame. For example, a value of 0.5 sets
 * alpha 0.5 on each present view. The animated value must be a Float.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatorHolder holder;

    public ViewAlphaListener(AnimatorHolder animatorHolder) {
        this.holder = animatorHolder;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = (Float) valueAnimator.getAnimatedValue();
        View view = this.holder.firstView;
        if (view != null) {
            view.setAlpha(f);
        }
        View view2 = this.holder.secondView;
        if (view2 != null) {
            view2.setAlpha(f);
        }
        View view3 = this.holder.thirdView;
        if (view3 != null) {
            view3.setAlpha(f);
        }
    }
}
