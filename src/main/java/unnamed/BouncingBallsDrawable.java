/*
 * Builds the looping animators for two balls that travel around the view along mirrored paths.
 * Each ball gets an x animator and a y animator with five keyframes each, a two-second cycle,
 * linear timing and endless repeat. All four are started here and returned in the order x0, y0,
 * x1, y1. Ball 0 moves along the top, diagonally down, along the bottom and diagonally back up.
 * Ball 1 follows the same shape starting from the bottom right.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class BouncingBallsDrawable extends AnimatedFloatArrayHolder {
    @Override
    public final ArrayList createAnimators() {

        ArrayList list = new ArrayList();

        for (int index = 0; index < 2; index++) {
            int width = view.getWidth();

            // The inset is one sixth of the width and is used on both axes, including the vertical
            // one. With a 600-pixel width the x keyframes are 100, 500, 100, 500, 100.
            int i = width / 6;
            float itemWidth = (float) i;

            int i2 = view.getWidth();
            int i3 = i2 / 6;
            float itemHeight = (float) i3;

            int width2 = view.getWidth() - i;

            ValueAnimator x1 = ValueAnimator.ofFloat(itemWidth, width2, itemWidth, view.getWidth() - i, itemWidth);

            if (index == 1) {
                int i6 = view.getWidth() - i;

                x1 = ValueAnimator.ofFloat(i6, itemWidth, view.getWidth() - i, itemWidth, view.getWidth() - i);
            }

            int containerHeight = view.getHeight() - i3;

            ValueAnimator y1 = ValueAnimator.ofFloat(itemHeight, itemHeight, containerHeight, view.getHeight() - i3, itemHeight);


            if (index == 1) {
                int i9 = view.getHeight() - i3;

                y1 = ValueAnimator.ofFloat(i9, i9, itemHeight, itemHeight, view.getHeight() - i3);
            }

            long duration = 2000L;
            x1.setDuration(duration);

            TimeInterpolator interpolator = new LinearInterpolator();
            x1.setInterpolator(interpolator);

            // -1 is ValueAnimator.INFINITE, so the animation loops until it is cancelled.
            int repeatCount = -1;
            x1.setRepeatCount(repeatCount);

            DotScaleUpdateListener x1Listener = new DotScaleUpdateListener(this, index);
            x1.addUpdateListener(x1Listener);
            x1.start();

            long duration2 = 2000L;
            y1.setDuration(duration2);

            TimeInterpolator interpolator2 = new LinearInterpolator();
            y1.setInterpolator(interpolator2);

            int repeatCount2 = -1;
            y1.setRepeatCount(repeatCount2);

            DotPositionUpdateListener updateY1Listener = new DotPositionUpdateListener(this, index);
            y1.addUpdateListener(updateY1Listener);
            y1.start();

            list.add(x1);
            list.add(y1);
        }

        return list;
    }
}
