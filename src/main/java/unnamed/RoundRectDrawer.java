/*
 * Draws a pill-shaped rectangle on a canvas, with a corner radius of half the stored layout
 * height, starting at startX and centred vertically on centerY. When RoundRectUtils.isSimple
 * holds, it uses drawRoundRect, whose right edge is the width times colorSolid plus startX.
 * Otherwise it draws a path with a translation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoundRectDrawer implements Function0 {
    public final int $colorSolid;
    public final Canvas $canvas;
    public final float $centerY;
    public final long $layoutSize;
    public final Paint $rectPaint;
    public final int $startX;

    public RoundRectDrawer(BulletLeadingMarginSpan bulletLeadingMarginSpan, long j, int i, Canvas canvas, Paint paint, int i2, float f) {
        this.$layoutSize = j;
        this.$colorSolid = i;
        this.$canvas = canvas;
        this.$rectPaint = paint;
        this.$startX = i2;
        this.$centerY = f;
    }

    @Override
    public final Object invoke() {
        int colorSolid = this.$colorSolid;
        LayoutDir direction = LayoutDir.Ltr;
        long layoutSize = this.$layoutSize;
        // For a layout height of 40 the radius is 20, used for both axes of all four corners.
        float radius = PackedFloatPair.getHeight(layoutSize) / 2.0F;
        // both radii packed into one long: x in the high 32 bits, y in the low 32 bits
        long cornerRadius = (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL;
        // The bounds start at offset zero, so the shape is positioned later by startX and centerY
        // and not by its bounds.
        BoundsRect bounds = RectFactory.fromOffsetAndSize(0L, layoutSize);
        RoundedBounds roundedBounds = new RoundedBounds(bounds.left, bounds.top, bounds.right, bounds.bottom,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        ShapeOutline.Rounded outline = new ShapeOutline.Rounded(roundedBounds);
        float startX = this.$startX;
        Canvas canvas = this.$canvas;
        Paint paint = this.$rectPaint;
        float centerY = this.$centerY;
        RoundedBounds shape = outline.roundRect;
        if (!RoundRectUtils.isSimple(shape)) {
            // corners differ, so draw the shape as a path
            PathWrapper pathWrapper = PathFactory.create();
            PathOps.addRoundRect(pathWrapper, shape);
            canvas.save();
            // The path is built at the origin, so translating by startX and by centerY minus half
            // the height centres it on centerY. Save and restore keep this translation away from
            // later drawing.
            canvas.translate(startX, centerY - shape.getHeight() / 2.0F);
            canvas.drawPath(pathWrapper.path, paint);
            canvas.restore();
        } else {
            float cornerX = Float.intBitsToFloat((int) (shape.topLeftCornerRadius >> 32));
            canvas.drawRoundRect(startX, centerY - shape.getHeight() / 2.0F, shape.getWidth() * colorSolid + startX,
                    shape.getHeight() / 2.0F + centerY, cornerX, cornerX, paint);
        }
        return Unit.INSTANCE;
    }
}
