/*
 * Creates and starts five endlessly repeating animators that move a value from 1.0 to 0.4 and back
 * over 1000 ms, each reporting its index to a PulseUpdateListener.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class PulseAnimator extends AnimatorProvider {
    @Override
    public final ArrayList createAnimators() {
        ArrayList animations = new ArrayList();
        // Symmetric delays make the middle item lead and the outer items trail by 400 ms.
        final long[] delays = {400, 200, 0, 200, 400};
        for (int i = 0; i < 5; i++) {
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.4f, 1.0f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(delays[i]);
          
            animator.addUpdateListener(new PulseUpdateListener(this, i));
          
            animator.start();
            animations.add(animator);
        }
        return animations;
    }
}
