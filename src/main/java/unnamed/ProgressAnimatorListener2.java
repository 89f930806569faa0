/*
 * Copies each animation frame's value into the drawable's animationFraction, then has the drawable
 * apply it. The cast requires the animator to produce Float values.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
  public final ProgressIndicatorDrawable owner;

  public ProgressAnimatorListener2(ProgressIndicatorDrawable owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    owner.animationFraction = (Float) animation.getAnimatedValue();
    owner.applyAnimationFraction();
  }
}
