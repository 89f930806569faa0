/*
 * Draws a shaded or outlined box with a short text centred in it, as a lambda run on a Compose
 * DrawScope. With drawBackground set it fills a closed path with a shader built from spans;
 * otherwise it strokes the rectangle. In both cases it then measures the text and paints it at the
 * centre.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CenteredTextDrawer implements Function1 {
    public final boolean drawBackground;
    public final TextMeasurer textMeasurer;
    public final String text;
    public final List spans;

    public CenteredTextDrawer(boolean drawBackground, TextMeasurer textMeasurer, String text, List spans) {
        this.drawBackground = drawBackground;
        this.textMeasurer = textMeasurer;
        this.text = text;
        this.spans = spans;
    }

    @Override
    public final Object invoke(Object receiver) {
        DrawScope scope = (DrawScope)receiver;
        // Throws NullPointerException at once if the receiver is null.
        scope.getClass();
        if (this.drawBackground) {
            Rect bounds = ValueUtils.toRect(0L, scope.getSize());
            Path path = PathFactory.create();
            // getSize packs the width's float bits into the high 32 bits and the height's into the
            // low 32. For a 200 by 100 area the path visits (0,100), (200,100) and (200,0) before
            // closing.
            path.addPoint(0.0F, Float.intBitsToFloat((int)((long)scope.getSize() & 4294967295L)));
            path.addPoint(Float.intBitsToFloat((int)((long)scope.getSize() >> 32)), Float.intBitsToFloat((int)((long)scope.getSize() & 4294967295L)));
            path.addPoint(Float.intBitsToFloat((int)((long)scope.getSize() >> 32)), 0.0F);
            path.close();
            AndroidPaint paint = PaintMappings.create();
            paint.setShader(ShaderFactory.create(bounds.width(), bounds.height(), this.spans, null));
            paint.setAlpha(AlphaUtils.fromPercent(85.0F));
            GeometryKt.applyLayoutChange(scope.getDrawContext().getCanvas(), new Geometry.PathGeometry(path), paint);
        } else {
            Stroke stroke = new Stroke(3.0F, 0.0F, 0, 0, AlphaUtils.fromPercent(85.0F), 14);
            DrawScope.drawRect$default(scope, ComposeIntUtils.toColor(4294967295L), 0L, 0L, 0L, stroke, 238);
        }

        long fontSize = ColorUtils.colorLongFromInt(14);
        long color = ComposeIntUtils.toColor(4294967295L);
        TextMeasurer measurer = this.textMeasurer;
        TextStyleConfig style = new TextStyleConfig(color, fontSize, null, null, 0, 0L, null, 16777212);
        TextLayout layout = TextMeasurer.measure(measurer, this.text, style);
        // Unlike the drawing size, the text layout size packs plain ints, which is why the values
        // below are unpacked with int casts.
        long layoutSize = layout.size;
        // centre the measured text inside the drawing area
        float x = Float.intBitsToFloat((int)((long)scope.getSize() >> 32)) / 2.0F - (int)(layoutSize >> 32) / 2.0F;
        float y = Float.intBitsToFloat((int)((long)scope.getSize() & 4294967295L)) / 2.0F - (int)(layoutSize & 4294967295L) / 2.0F;
        // Example: a 200 by 100 area with 80 by 20 text gives x = 100 - 40 = 60 and y = 50 - 10 =
        // 40, repacked as float bits in the same high/low layout.
        long offset = (long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
        TextPainter.paint(scope, layout, offset);
        return Unit.INSTANCE;
    }
}
