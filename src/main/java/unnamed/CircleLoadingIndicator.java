/*
 * Draws a loading animation: two 270-degree wedges around the view's center swing apart while a
 * dot travels from the right edge toward the center and fades. createAnimators starts four looping
 * 650 ms animators that write the shared fields, and drawIndicator reads those fields on each
 * frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class CircleLoadingIndicator extends AbstractLoadingIndicator {

    public int alpha;
    public float rotationA, rotationB;
    public float circleX;

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();

        // The dot radius is one eleventh of the width; for a 110 px wide view r is 10, so the dot
        // moves from x=100 to x=55.
        int r = view.getWidth() / 11;

        ValueAnimator xAnimator = ValueAnimator.ofFloat(view.getWidth() - r, view.getWidth() / 2);
        xAnimator.setDuration(650);
        xAnimator.setInterpolator(new LinearInterpolator());
        xAnimator.setRepeatCount(ValueAnimator.INFINITE);
        xAnimator.addUpdateListener(animation -> circleX = (float) animation.getAnimatedValue());
        xAnimator.start();

        ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 122);
        alphaAnimator.setDuration(650);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.addUpdateListener(animation -> alpha = (int) animation.getAnimatedValue());
        alphaAnimator.start();

        // A swings 0 to 45 to 0 and B mirrors it. At 0 the wedges cover 0–270 and 90–360 degrees,
        // the whole disc; at the peak both cover 45–315, leaving a 90-degree gap that faces the
        // dot.
        ValueAnimator rotationAnimatorA = ValueAnimator.ofFloat(0, 45, 0);
        rotationAnimatorA.setDuration(650);
        rotationAnimatorA.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimatorA.addUpdateListener(animation -> rotationA = (float) animation.getAnimatedValue());
        rotationAnimatorA.start();

        ValueAnimator rotationAnimatorB = ValueAnimator.ofFloat(0, -45, 0);
        rotationAnimatorB.setDuration(650);
        rotationAnimatorB.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimatorB.addUpdateListener(animation -> rotationB = (float) animation.getAnimatedValue());
        rotationAnimatorB.start();

        animators.add(xAnimator);
        animators.add(alphaAnimator);
        animators.add(rotationAnimatorA);
        animators.add(rotationAnimatorB);

        return animators;
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        float radius = view.getWidth() / 11;

        int dx = view.getWidth() / 2;
        int dy = view.getHeight() / 2;

        canvas.save();
        canvas.translate(dx, dy);
        canvas.rotate(rotationA);
        paint.setAlpha(255);
        // The box is the half size divided by 1.7, about 32 px from center for a 110 px view;
        // useCenter true fills the wedge.
        canvas.drawArc(new RectF(-dx / 1.7f, -dy / 1.7f, dx / 1.7f, dy / 1.7f), 0, 270, true, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(dx, dy);
        canvas.rotate(rotationB);
        paint.setAlpha(255);
        canvas.drawArc(new RectF(-dx / 1.7f, -dy / 1.7f, dx / 1.7f, dy / 1.7f), 90, 270, true, paint);
        canvas.restore();

        paint.setAlpha(alpha);
        canvas.drawCircle(circleX, view.getHeight() / 2, radius, paint);
    }
}
