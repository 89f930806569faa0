/*
 * A loading indicator of three circles pulsing out of phase. Each circle gets a scale animation
 * from 0 to 1 and an alpha animation from 255 to 0. draw paints all three about the view's center
 * using the values in the scale and alpha arrays.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class ThreePulseIndicator extends AbstractLoadingIndicator {
    /**
     * These start fully scaled and opaque, so a draw before any animation update shows three full
     * circles.
     */
    public final float[] scales = {1.0f, 1.0f, 1.0f};
    public final int[] alphas = {255, 255, 255};

    @Override // unnamed.AbstractLoadingIndicator
    public ArrayList createAnimators() {
        ArrayList arrayList = new ArrayList();
        // Circle i starts 200 ms after circle i-1, so with one-second cycles the circles stay 200
        // ms apart.
        long[] delays = {0, 200, 400};
        for (int i = 0; i < 3; i++) {
            int index = i;
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            ofFloat.setInterpolator(new LinearInterpolator());
            ofFloat.setDuration(1000L);
            // -1 is ValueAnimator.INFINITE, so the pulses repeat until the animators are stopped.
            ofFloat.setRepeatCount(-1);
            ofFloat.addUpdateListener(new ScaleUpdateListener(this, index));
            ofFloat.setStartDelay(delays[index]);
            // Animators are started here as well as returned, so the caller receives them already
            // running.
            ofFloat.start();
            ValueAnimator ofInt = ValueAnimator.ofInt(255, 0);
            ofInt.setInterpolator(new LinearInterpolator());
            ofInt.setDuration(1000L);
            ofInt.setRepeatCount(-1);
            ofInt.addUpdateListener(new AlphaUpdateListener(this, index));
            ofInt.setStartDelay(delays[index]);
            ofInt.start();
            arrayList.add(ofFloat);
            arrayList.add(ofInt);
        }
        return arrayList;
    }

    @Override // unnamed.AbstractLoadingIndicator
    public void draw(Canvas canvas, Paint paint) {
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(this.alphas[i]);
            // Scaling is about the center, so each circle grows from the middle. A width of 100
            // gives a center of 50 and a radius of 46, since the radius is half the width less 4.
            canvas.scale(this.scales[i], this.scales[i], this.view.getWidth() / 2, this.view.getHeight() / 2);
            canvas.drawCircle(this.view.getWidth() / 2, this.view.getHeight() / 2, (this.view.getWidth() / 2) - 4.0f, paint);
        }
    }
}
