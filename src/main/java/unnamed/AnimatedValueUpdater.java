package unnamed;

import android.animation.ValueAnimator;

// Pushes the animator's current value to the target and lets it apply it.
public final class AnimatedValueUpdater implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator, and any other value type throws. The value must be
        // stored before apply reads it.
        host.animatedValue = (Float) animation.getAnimatedValue();
        host.applyAnimatedValue();
    }

    public final AnimationTarget host;

    public AnimatedValueUpdater(AnimationTarget host) {
        this.host = host;
    }
}
