/*
 * A loading indicator that draws a filled triangle and flips its host view in 3D with an endlessly
 * repeating animator.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class FlipTriangleIndicator extends AbstractLoadingIndicator {
    @Override // unnamed.AbstractLoadingIndicator
    public final void drawIndicator(Canvas canvas, Paint paint) {
        // The vertices sit at fifths of the view. For a 100x100 view, the base runs from (20,80)
        // to (80,80) and the apex is at (50,20). Integer division truncates sizes that are not
        // multiples of five.
        Path path = new Path();
        path.moveTo(this.view.getWidth() / 5, (this.view.getHeight() * 4) / 5);
        path.lineTo((this.view.getWidth() * 4) / 5, (this.view.getHeight() * 4) / 5);
        path.lineTo(this.view.getWidth() / 2, this.view.getHeight() / 5);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override // unnamed.AbstractLoadingIndicator
    public final ArrayList createAnimators() {
        ArrayList arrayList = new ArrayList();
        // The five keyframes over 2500 ms form four 625 ms steps. X flips to 180, then Y flips to
        // 180, then X returns to 0, then Y returns to 0, so only one axis turns at a time.
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this.view, PropertyValuesHolder.ofFloat("rotationY", 0.0f, 0.0f, 180.0f, 180.0f, 0.0f), PropertyValuesHolder.ofFloat("rotationX", 0.0f, 180.0f, 180.0f, 0.0f, 0.0f));
        ofPropertyValuesHolder.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 is ValueAnimator.INFINITE. The animator is already started when the
        // list is returned.
        ofPropertyValuesHolder.setRepeatCount(-1);
        ofPropertyValuesHolder.setDuration(2500L);
        ofPropertyValuesHolder.start();
        arrayList.add(ofPropertyValuesHolder);
        return arrayList;
    }
}
