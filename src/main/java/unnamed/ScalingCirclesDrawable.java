/*
 * Draws three circles in a row that shrink and grow in turn. Each animator runs from 1 to 0.3 and
 * back over 750 ms, repeats endlessly and starts later than the one before. drawCircles reads the
 * scales array to size each circle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public final class ScalingCirclesDrawable extends AbstractLoadingIndicator {
    public float[] scales;

    @Override
    public final ArrayList createAnimators() {

        ArrayList list = new ArrayList();

        // Delays of 120, 240 and 360 ms stagger the circles, so each pulse trails the circle to
        // its left.
        int[] array = new int[3];
        array[0] = 120;
        array[1] = 240;
        array[2] = 360;

        for (int i = 0; i < 3; i++) {
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            animator.setDuration(750L);
            animator.setRepeatCount(-1);
            int delay = array[i];
            animator.setStartDelay(delay);
            ScalingCircleUpdateListener listener = new ScalingCircleUpdateListener(this, i);
            animator.addUpdateListener(listener);
            animator.start();
            list.add(animator);
        }

        return list;
    }

    @Override
    public final void drawCircles(Canvas canvas, Paint paint) {
        // The radius is (shortest side - 8) / 6 and the centres are 2r + 4 apart. For a 200 by 200
        // view, r = 32 and the centres fall at x = 32, 100 and 168, with y = 100.
        float f1 = Math.min(view.getWidth(), view.getHeight()) - 8.0f;
        f1 /= 6.0f;

        int i1 = view.getWidth();

        float f = i1 / 2;
        float f2 = 2 * f1;
        float f3 = f - (f2 + 4.0f);

        int i4 = view.getHeight() / 2;

        for (int i3 = 0; i3 < 3; i3 = i3 + 1) {
            canvas.save();
            float i2 = (float)(i3);
            float f4 = f2 * i2 + f3;
            float f5 = i2 * 4.0f + f4;
            float f6 = (float)(i4);
            canvas.translate(f5, f6);
            float[] fArr = this.scales;
            // scales must hold at least three entries.
            float i5 = fArr[i3];
            canvas.scale(i5, i5);
            float f7 = 0.0f;
            canvas.drawCircle(f7, f7, f1, paint);
            canvas.restore();
        }
    }
}
