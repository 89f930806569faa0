/*
 * Keeps its own Matrix, which the MATRIX scale type makes the view use. onSizeChanged sets the
 * crop square's insets and flags a refit. onDraw scales the drawable to cover the square and
 * centres it. onTouchEvent turns pinches and one-finger drags into changes of that same matrix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The avatar being cropped: a new image first fills the centred crop square (cropLeft, cropTop in
 * from the edges); a finger then moves it and two fingers zoom it.
 */
public class CropImageView extends AppCompatImageView {
    /** Set when a new image was handed over: the next draw fits it to the crop square. */
    public boolean imageSet;
    public int cropLeft;
    public int cropTop;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaler;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On a 1080 x 1920 view the side is 1080, so cropLeft is 0 and cropTop is 420; the refit
        // flag is raised so the image is fitted again to the new size.
        int side = Math.min(w, h);
        cropLeft = (w - side) / 2;
        cropTop = (h - side) / 2;
        imageSet = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable image = getDrawable();
        if (imageSet && image != null && getWidth() > 0 && image.getIntrinsicWidth() > 0) {
            // Cleared first so the fit runs once per new image or size, not on each draw that
            // follows a drag or pinch.
            imageSet = false;
            float side = Math.min(getWidth(), getHeight());
            // Max makes the image cover the square: a 2000 x 1000 image in a 1080 square gets
            // scale max(0.54, 1.08) = 1.08, so 2160 x 1080, overflowing sideways rather than
            // leaving gaps.
            float scale = Math.max(side / image.getIntrinsicWidth(), side / image.getIntrinsicHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - image.getIntrinsicWidth() * scale) / 2f,
                    (getHeight() - image.getIntrinsicHeight() * scale) / 2f);
            setImageMatrix(matrix);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags are skipped while pinching or with more fingers, but the last point is
                // still updated, so the next one-finger move starts from where the finger is.
                if (!scaler.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }
}
