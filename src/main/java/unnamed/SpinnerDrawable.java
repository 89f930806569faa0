package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Drawable that draws an animated circular progress ring with an optional arrow head.
 */
public final class SpinnerDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final TrimPathInterpolator trimInterpolator = new TrimPathInterpolator();
    /**
     * A single opaque black entry, so the color cycle has length 1 until colors is replaced.
     */
    public static final int[] defaultColors = new int[]{0xFF000000};
    public final Resources resources;
    public final ValueAnimator animator;
    public final RingState ring;
    /**
     * Whole-ring rotation applied in draw. stop resets it to 0.
     */
    public float rotationDegrees;
    /**
     * Offset added to the animation fraction when computing the rotation
     */
    public float rotationOffset;
    /**
     * True while the previous arc is being finished before the animation restarts
     */
    public boolean restarting;

    /**
     * Holds the drawing state of the ring
     */
    public static final class RingState {
        public final RectF bounds = new RectF();
        public final Paint strokePaint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint circlePaint = new Paint();
        /**
         * Snapshot of trimStart, trimEnd and rotation taken in start. Frames interpolate from
         * these values.
         */
        public float previousTrimStart;
        public float previousTrimEnd;
        public float previousRotation;
        public boolean arrowEnabled;
        public Path arrowPath;
        /**
         * Trims and rotation are fractions of a full turn. draw multiplies them by 360.
         */
        public float trimStart = 0f;
        public float trimEnd = 0f;
        public float rotation = 0f;
        public float strokeWidth = 5f;
        public float arrowScale = 1f;
        public int alpha = 255;
        public int currentColor;
        /**
         * Arrow width in pixels prior to scaling
         */
        public int arrowWidth;
        /**
         * Arrow height in pixels prior to scaling
         */
        public int arrowHeight;
        /**
         * Index of the current color in the color cycle
         */
        public int colorIndex;
        /**
         * The list of colors to use when performing the animation
         */
        public int[] colors;
        /**
         * The size of the inset circle in the center of the spinner
         */
        public float centerRadius;

        public RingState() {
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            circlePaint.setColor(Color.TRANSPARENT);
        }

        /**
         * index must lie within colors. interpolateColor also rewrites currentColor, so this value
         * is not fixed for a frame.
         */
        public final void setColorIndex(int index) {
            colorIndex = index;
            currentColor = colors[colorIndex];
        }
    }

    public SpinnerDrawable(Context t) {
        resources = t.getResources();

        ring = new RingState();
        ring.colors = defaultColors;
        ring.setColorIndex(0);
        ring.strokeWidth = 2.5f;
        ring.strokePaint.setStrokeWidth(2.5f);

        invalidateSelf();

        final RingState ref = ring;
        // Runs 0 to 1 linearly and repeats forever. Both listeners share the same RingState.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new AnimatedDrawableUpdateListener(this, ref));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(linearInterpolator);
        animator.addListener(new SpinnerAnimatorListener(this, ref));
        this.animator = animator;
    }

    /**
     * All four arguments are dp scaled by density. Arrow sizes are truncated to whole pixels: 12
     * dp at density 2.5 gives 30 px. Also resets the color index to 0.
     */
    public final void setStrokeAndSize(float insetBack, float bookmark, float scrollOffsetBase, float visibility) {
        float displayMetrics = resources.getDisplayMetrics().density;
        float strokeWidth = bookmark * displayMetrics,
                centerRadius = insetBack * displayMetrics;
        final RingState t = ring;
        t.strokeWidth = strokeWidth;
        t.strokePaint.setStrokeWidth(strokeWidth);
        t.centerRadius = centerRadius;
        t.setColorIndex(0);
        t.arrowWidth = (int) (scrollOffsetBase * displayMetrics);
        t.arrowHeight = (int) (visibility * displayMetrics);
    }


    public final void setSizeStyle(int sizeType) {
        // These dimensions are in DP, which is converted to PX when setting the values
        if (sizeType == 0) {
            // Size 0 is the larger style. Every other value selects the smaller one.
            setStrokeAndSize(11.0f, 3.0f, 12.0f, 6.0f);
        } else {
            setStrokeAndSize(7.5f, 2.5f, 10.0f, 5.0f);
        }
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {

        Rect bounds = getBounds();

        // Rotate the whole ring by the current rotation around the center of the bounds
        int saveCount = canvas.save();
        // Rotates around the exact center, which keeps the spin centered for odd pixel sizes.
        canvas.rotate(rotationDegrees, bounds.exactCenterX(), bounds.exactCenterY());

        final RingState ring = this.ring;
        final RectF arcBounds = ring.bounds;
        final Paint strokePaint = ring.strokePaint;

        Paint circlePaint = ring.circlePaint;
        float centerRadius = ring.centerRadius;
        // Radius to the middle of the stroke: centerRadius 10 and stroke 4 give 12.
        float arcRadius = centerRadius + ring.strokeWidth / 2.0f;
        if (centerRadius <= 0) {
            // If we aren't using a center radius, default to half the bounds width, so the ring
            // is as large as possible, minus enough room to draw the arrow
            arcRadius = Math.min(bounds.width(), bounds.height()) / 2.0f -
                    Math.max((ring.arrowWidth * ring.arrowScale) / 2.0f, ring.strokeWidth / 2.0f);
        }
        arcBounds.set(bounds.centerX() - arcRadius,
                bounds.centerY() - arcRadius,
                bounds.centerX() + arcRadius,
                bounds.centerY() + arcRadius);
        // Trim 0.25 plus rotation 0.1 gives 126 degrees.
        float startAngle = (ring.trimStart + ring.rotation) * 360;
        float endAngle = (ring.trimEnd + ring.rotation) * 360;
        float sweepAngle = endAngle - startAngle;

        strokePaint.setColor(ring.currentColor);
        strokePaint.setAlpha(ring.alpha);

        float inset = ring.strokeWidth / 2.0f;
        // Shrinks the bounds by half a stroke for the background circle. The later negative inset
        // restores them, so the arc itself uses arcRadius.
        arcBounds.inset(inset, inset);
        float arcWidth = -inset;

        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, circlePaint);

        arcBounds.inset(arcWidth, arcWidth);

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, strokePaint);

        // Draw the arrow head if necessary

        Paint arrowPaint = ring.arrowPaint;
        if (ring.arrowEnabled) {
            if (ring.arrowPath == null) {
                ring.arrowPath = new Path();
                ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                ring.arrowPath.reset();
            }

            // Adjust the position of the triangle so that it is inset as
            // much as the arc, but also centered on the arc.
            float inset1 = (float) Math.min(arcBounds.width(), arcBounds.height()) / 2.0f;

            // The triangle is centered on x, which lands on the arc's rightmost point after the
            // offset below.
            float x = ring.arrowWidth * ring.arrowScale / 2.0f;
            ring.arrowPath.moveTo(0, 0);
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale, 0);
            ring.arrowPath.lineTo((ring.arrowWidth * ring.arrowScale / 2),
                    ring.arrowHeight * ring.arrowScale);
            // Places the triangle base on the zero-degree point of the arc, half a stroke below
            // the center line.
            ring.arrowPath.offset(inset1 + arcBounds.centerX() - x,
                    arcBounds.centerY() + (ring.strokeWidth / 2.0f));
            ring.arrowPath.close();
            // draw a triangle
            arrowPaint.setColor(ring.currentColor);
            arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            // startAngle plus sweepAngle equals endAngle, so the arrow follows the leading end of
            // the arc.
            canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(ring.arrowPath, arrowPaint);
            canvas.restore();
        }

        // Undoes the whole-ring rotation, so the canvas is left as it was received.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final int getAlpha() {
        return ring.alpha;
    }

    @Override
    public final int getOpacity() {
        // Always reported as translucent, whatever alpha is set.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void setAlpha(int alpha) {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the stroke paint gets the filter. arrowPaint and circlePaint keep their own
        // settings.
        ring.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void start() {
        // Cancelled first so the snapshot below is taken from a stopped state.
        animator.cancel();

        final RingState ring = this.ring;
        ring.previousTrimStart = ring.trimStart;
        ring.previousTrimEnd = ring.trimEnd;
        ring.previousRotation = ring.rotation;

        // previousTrimStart was just copied from trimStart, so this tests whether the arc still
        // has any length.
        if (ring.trimEnd != ring.previousTrimStart) {
            // The arc is not collapsed yet, so finish the previous animation first
            restarting = true;
            // Half of ANIMATION_DURATION: 666 ms against 1332 ms.
            animator.setDuration(ANIMATION_DURATION_SHRINK);
            animator.start();
        } else {
            ring.setColorIndex(0);
            // We can directly restart the animation
            ring.previousTrimStart = 0.0f;
            ring.previousTrimEnd = 0.0f;
            ring.previousRotation = 0.0f;
            ring.trimStart = 0.0f;
            ring.trimEnd = 0.0f;
            ring.rotation = 0.0f;
            animator.setDuration(ANIMATION_DURATION);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        animator.cancel();
        rotationDegrees = 0;
        final RingState ring = this.ring;
        if (ring.arrowEnabled) {
            ring.arrowEnabled = false;
        }
        ring.setColorIndex(0);
        ring.previousTrimStart = 0.0f;
        ring.previousTrimEnd = 0.0f;
        ring.previousRotation = 0.0f;
        ring.trimStart = 0.0f;
        ring.trimEnd = 0.0f;
        ring.rotation = 0.0f;
        invalidateSelf();
    }

    /**
     * renderOffset is expected in [0, 1]. While restarting, only the collapse step runs and
     * rotationDegrees is left untouched.
     */
    public final void setAnimationFrame(float renderOffset, RingState ring, boolean restart) {
        if (restarting) {
            interpolateColor(renderOffset, ring);
            // Shrink the arc towards its end while rotating on to the next whole step
            float collapseSteps = (float) (Math.floor(ring.previousRotation / 0.8F) + 1f);
            // Rotation moves to floor(r / 0.8) + 1: from 0.5 it moves to 1 as renderOffset goes
            // from 0 to 1.
            float startTrim = ring.previousTrimStart;
            // trimStart stops 0.01 short of trimEnd. Start 0.2 and end 0.8 give a range of 0.59,
            // ending at 0.79.
            float trimRange = (ring.previousTrimEnd - 0.01f) - ring.previousTrimStart;
            ring.trimStart = (renderOffset * trimRange) + startTrim;
            ring.trimEnd = ring.previousTrimEnd;
            float deltaRotation = (ring.previousRotation);
            deltaRotation = (deltaRotation)
                    + ((collapseSteps - deltaRotation) * renderOffset);
            ring.rotation = deltaRotation;
            return;
        } else if (renderOffset == 1f && !restart) {
            return;
        }
        float rotation = ring.previousRotation;
        float startTrim = ring.previousTrimStart;
        float endTrim;

        // The first half grows the arc by moving its end, the second half shrinks it by moving its start
        if (renderOffset < 0.5f) {
            // Arc length is 0.01 turns plus 0.79 times the interpolated value, in both halves.
            endTrim = trimInterpolator.getInterpolation(renderOffset / 0.5f) * 0.79f + 0.01f + startTrim;
        } else {
            endTrim = startTrim + 0.79f;
            startTrim = endTrim - ((1.0f - trimInterpolator.getInterpolation((renderOffset - 0.5f) / 0.5f)) * 0.79f + 0.01f);
        }

        // Adds about 0.21 of a turn per full cycle on top of the snapshot rotation.
        rotation = 0.20999998f * renderOffset + rotation;

        // 216 degrees per cycle: fraction 0.5 with offset 1 gives 324.
        float degrees = (renderOffset + rotationOffset) * 216f;

        // Update the values in our ring
        ring.trimStart = startTrim;
        ring.trimEnd = endTrim;
        ring.rotation = rotation;
        rotationDegrees = degrees;
    }

    /**
     * Up to 0.75 the current color is used as is. After that, each ARGB channel blends linearly
     * toward the next color, wrapping to index 0.
     */
    public static void interpolateColor(float interpolatedTime, final RingState ring) {
        if (interpolatedTime > RingState_SHRINK_COLOR_START) {
            int startColor = ring.colors[ring.colorIndex];
            int endColor = ring.colors[(ring.colorIndex + 1) % ring.colors.length];
            // Maps 0.75 to 1 onto 0 to 1: 0.875 gives 0.5.
            float fraction = (interpolatedTime - RingState_SHRINK_COLOR_START) / (1 - RingState_SHRINK_COLOR_START);
            // The & 0xff keeps each channel in 0..255 despite the sign-extending shift.
            int startA = (startColor >> 24) & 0xff;

            int endA = (endColor >> 24) & 0xff;
            ring.currentColor = ((startA + (int) (fraction * (endA - startA))) << 24)
                    | ((((startColor >> 16) & 0xff) + (int) (fraction * (((endColor >> 16) & 0xff) - ((startColor >> 16) & 0xff)))) << 16)
                    | ((((startColor >> 8) & 0xff) + (int) (fraction * (((endColor >> 8) & 0xff) - ((startColor >> 8) & 0xff)))) << 8)
                    | ((startColor & 0xff) + (int) (fraction * ((endColor & 0xff) - (startColor & 0xff))));
        } else {
            ring.currentColor = ring.colors[ring.colorIndex];
        }
    }

    /**
     * One full grow-and-shrink cycle in ms, twice ANIMATION_DURATION_SHRINK.
     */
    static final int ANIMATION_DURATION = 1332;

    /**
     * The animation fraction after which the color transition starts
     */
    static final float RingState_SHRINK_COLOR_START = 0.75f;
    /**
     * The duration for a shrink/expand cycle in ms
     **/
    static final int ANIMATION_DURATION_SHRINK = 666;
}
