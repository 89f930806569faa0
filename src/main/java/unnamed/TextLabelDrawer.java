/*
 * Draws a framed box in a drawing scope and centers white text inside it. When drawBackground is
 * set, it fills a closed path covering the whole area with a linear gradient of the given colors
 * from top-left to bottom-right, using an 85 corner effect. Otherwise it strokes a white rectangle
 * 3 units wide with the same corner effect. The text is then measured with a white style whose
 * font size value comes from 14, and it is drawn at the point that centers the measured box.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextLabelDrawer implements Function1 {
    public final boolean drawBackground;
    public final TextMeasuring textMeasurer;
    public final String text;
    public final List colors;

    public TextLabelDrawer(boolean drawBackground, TextMeasuring textMeasurer, String text, List colors) {
        this.drawBackground = drawBackground;
        this.textMeasurer = textMeasurer;
        this.text = text;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawingScope drawScope = (DrawingScope) obj;
        drawScope.getClass();
        if (this.drawBackground) {
            // The scope size is a packed long, with the width's float bits in the high 32 bits and
            // the height's in the low 32 bits.
            FocusRect bounds = ValueUtils.rectOf(0L, drawScope.getSize());
            // A new path starts at the origin, so the three lineTo calls and close trace the full
            // rectangle.
            GraphicsPath path = GraphicsPaths.create();
            path.lineTo(0.0F, Float.intBitsToFloat((int) (drawScope.getSize() & 0xFFFFFFFFL)));
            path.lineTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), Float.intBitsToFloat((int) (drawScope.getSize() & 0xFFFFFFFFL)));
            path.lineTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), 0.0F);
            path.close();
            GraphicsPaint paint = GraphicsPaints.create();
            paint.setShader(ShaderFactory.linearGradient(bounds.getTopLeft(), bounds.getBottomRight(), this.colors, null));
            paint.setPathEffect(PathEffects.corner(85.0F));
            OutlineDrawing.draw(drawScope.getDrawContext().getCanvas(), new ShapeOutline.PathOutline(path), paint);
        } else {
            // The stroke is 3 units wide and uses the same 85 corner effect as the gradient fill.
            StrokeStyle stroke = new StrokeStyle(3.0F, 0.0F, 0, 0, PathEffects.corner(85.0F), 14);
            DrawingScope.drawRectWithDefaults(drawScope, ComposeIntUtils.toColor(4294967295L), 0L, 0L, 0L, stroke, 238);
        }
        long fontSize = ColorUtils.colorLongFromInt(14);
        long textColor = ComposeIntUtils.toColor(4294967295L);
        TextStyleConfig textStyleInfo = new TextStyleConfig(textColor, fontSize, null, null, 0, 0L, null, 16777212);
        MeasuredText layoutResult = TextMeasuring.measure(this.textMeasurer, this.text, textStyleInfo);
        // The measured size is packed as two ints rather than float bits, so it is read below
        // without intBitsToFloat.
        long layoutResultSize = layoutResult.size;
        // Center the measured text inside the drawing area.
        float x = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / 2.0F - (int) (layoutResultSize >> 32) / 2.0F;
        // Example: a 200x100 area and a 60x20 text box give x = 70 and y = 40.
        float y = Float.intBitsToFloat((int) (drawScope.getSize() & 0xFFFFFFFFL)) / 2.0F - (int) (layoutResultSize & 0xFFFFFFFFL) / 2.0F;
        // x and y are packed back into one long in the same layout, with x in the high half.
        TextDrawing.drawText(drawScope, layoutResult, (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
        return Unit.INSTANCE;
    }
}
