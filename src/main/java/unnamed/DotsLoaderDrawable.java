/*
 * Draws a loading indicator of three equal circles on the view's horizontal centre line, each
 * scaled by the shared scale field. createAnimators starts two infinite one-second animators: a
 * 0.5 to 1.0 to 0.5 float animation whose update listener is given this drawable, and a 0 to 360
 * degree rotation of the view itself.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public final class DotsLoaderDrawable extends AbstractLoadingIndicator {

	public float scale;

	@Override
	public final ArrayList createAnimators() {
		ArrayList<ValueAnimator> animators = new ArrayList<>();

		//  缩放动画
		ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.5f, 1.0f, 0.5f);
		scaleAnimator.setDuration(1000);
		scaleAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
		scaleAnimator.addUpdateListener(new AnimationUpdateListener2(this));
		// Both animators are started here, before they are returned, so callers receive animators
		// that are already running.
		scaleAnimator.start();

		// 旋转动画
		ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f, 360f);
		rotateAnimator.setDuration(1000);
		rotateAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
		rotateAnimator.start();

		animators.add(scaleAnimator);
		animators.add(rotateAnimator);
		return animators;
	}

	@Override
	public final void draw(Canvas canvas, Paint paint) {

		// These divisions are integer divisions done before conversion to float: width 100 gives
		// radius 10 and centreX 50, while width 105 gives radius 10 and centreX 52.
		float dotRadius = view.getWidth() / 10;
		float centerX = view.getWidth() / 2;
		float centerY = view.getHeight() / 2;
		canvas.save();
		// The left dot's centre is three radii left of centre; for width 100 the dots sit at x 20,
		// 50 and 80, so at full scale neighbouring dots are one radius apart edge to edge.
		canvas.translate(centerX - 2 * dotRadius - dotRadius, centerY);
		// Scaling after translating shrinks each dot about its own centre, because the circle is
		// drawn at the translated origin.
		canvas.scale(scale, scale);
		canvas.drawCircle(0, 0, dotRadius, paint);
		canvas.restore();

		canvas.save();
		canvas.translate(centerX, centerY);
		canvas.scale(scale, scale);
		canvas.drawCircle(0, 0, dotRadius, paint);
		canvas.restore();

		canvas.save();
		canvas.translate(centerX + 2 * dotRadius + dotRadius, centerY);
		canvas.scale(scale, scale);
		canvas.drawCircle(0, 0, dotRadius, paint);
		canvas.restore();

	}
}
