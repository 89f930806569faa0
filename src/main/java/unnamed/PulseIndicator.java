/*
 * Loading indicator that draws one circle from a scale and an alpha field. createAnimators runs
 * two linear, endlessly repeating one-second animators, scale from 0 to 1 and alpha from 255 to 0,
 * with PulseScaleUpdater and PulseAlphaUpdater registered on them; draw reads both fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class PulseIndicator extends AbstractLoadingIndicator
{
    public float scale;
    public int alpha;
    
    public PulseIndicator() {
        // Fully scaled and opaque until the first animation frame arrives.
        this.scale = 1.0f;
        this.alpha = 255;
    }
    
    /**
     * Both animators start before they are returned, so the caller gets running animators. Their
     * equal durations keep scale and alpha in step.
     */
    @Override
    public ArrayList createAnimators() {
        final ArrayList<ValueAnimator> list = new ArrayList<ValueAnimator>();
        final ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setDuration(1000L);
        ofFloat.setRepeatCount(-1);
        ofFloat.addUpdateListener(new PulseScaleUpdater(this));
        ofFloat.start();
        final ValueAnimator ofInt = ValueAnimator.ofInt(new int[] { 255, 0 });
        ofInt.setInterpolator(new LinearInterpolator());
        ofInt.setDuration(1000L);
        ofInt.setRepeatCount(-1);
        ofInt.addUpdateListener(new PulseAlphaUpdater(this));
        ofInt.start();
        list.add(ofFloat);
        list.add(ofInt);
        return list;
    }
    
    @Override
    public void draw(final Canvas canvas, final Paint paint) {
        paint.setAlpha(this.alpha);
        canvas.scale(this.scale, this.scale, (float)(view.getWidth() / 2), (float)(view.getHeight() / 2));
        paint.setAlpha(this.alpha);
        // Half-sizes use integer division, so a 101-pixel width gives a centre of 50. On a
        // 100-pixel-wide view the radius is 46, and scaling about the centre draws it at 23 when
        // scale is 0.5.
        canvas.drawCircle((float)(view.getWidth() / 2), (float)(view.getHeight() / 2), view.getWidth() / 2 - 4.0f, paint);
    }
}
