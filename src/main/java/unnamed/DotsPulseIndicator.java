/*
 * Builds the animators for a three-dot pulse indicator and draws it as stroked outlines. Each dot
 * gets a scale animator (0 to 1) and an alpha animator (0 to 255), both 1000 ms and repeating. The
 * dots' start delays are staggered so the pulse moves across them. Both listeners receive this
 * indicator and the dot index, which is how each animator's values reach the right dot.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class DotsPulseIndicator extends ThreePulseIndicator {
    @Override
    public final ArrayList createAnimators() {
        int index = 0;
        ArrayList animators = new ArrayList();
        // Start offsets per dot: dot 2 begins 400 ms after dot 0. The loop bound of 3 must match
        // this array's length.
        long[] delays = {0, 200, 400};
        while (index < 3) {
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.setDuration(1000);
            // -1 is ValueAnimator.INFINITE, so these run until cancelled; the returned list is
            // what lets a caller stop them.
            scaleAnimator.setRepeatCount(-1);
            scaleAnimator.addUpdateListener(new DotScaleListener(this, index));
            scaleAnimator.setStartDelay(delays[index]);
            scaleAnimator.start();
            int current = index;
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255);
            alphaAnimator.setInterpolator(new LinearInterpolator());
            alphaAnimator.setDuration(1000);
            alphaAnimator.setRepeatCount(-1);
            alphaAnimator.addUpdateListener(new ArrayUpdateListener(this, current));
            alphaAnimator.setStartDelay(delays[current]);
            alphaAnimator.start();
            // Two animators per dot, so the list holds six, ordered scale then alpha for dots 0, 1
            // and 2.
            animators.add(scaleAnimator);
            animators.add(alphaAnimator);
            index = current + 1;
        }
        return animators;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // Style and width are set on the caller's Paint before delegating, so the inherited
        // drawing renders 3-pixel outlines and the Paint keeps these settings afterwards.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        super.draw(canvas, paint);
    }
}
