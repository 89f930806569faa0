/*
 * Draws a labelled overlay into a DrawScope: first either a filled rectangle painted with a shader
 * built from the blur colors plus a shadow, or a stroked outline of the area, then the text
 * measured by the captured TextMeasurer, centered in the area.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextOverlayDrawer implements Function1 {
    public final boolean $isBlurOverlay;
    public final TextMeasurer $its;
    public final String $text;
    public final List $blurColors;

    public TextOverlayDrawer(boolean isBlurOverlay, TextMeasurer its, String string, List blurColors) {
        this.$isBlurOverlay = isBlurOverlay;
        this.$its = its;
        this.$text = string;
        this.$blurColors = blurColors;
    }

    @Override
    public final Object invoke(Object object) {
        DrawScope drawScope = (DrawScope) object;
        if ($isBlurOverlay) {
            FocusRect focusRect = ValueUtils.offsetRect(0L, drawScope.getSize());
            Path path = PathFactory.create();
            // getSize packs the width as float bits in the high 32 bits and the height in the low
            // 32; the path traces (0, h), (w, h) and (w, 0) and closes, covering the whole area.
            path.lineTo(0.0F, Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffff)));
            path.lineTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffff)));
            path.lineTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), 0.0F);
            path.close();
            AndroidPaint p = PaintMappings.create();
            p.setShader(ShaderFactory.create(focusRect.getWidth(), focusRect.getHeight(), $blurColors, null));
            p.setShadow(ComposeFloatUtils.of(85.0F));
            CloseableContext ctx = drawScope.getDrawContext().getCanvas();
            PathWrapper pathWrapper = new PathWrapper.Wrapper(path);
            PathWrapperDrawer.draw(ctx, pathWrapper, p);
        } else {
            // Not a blur overlay: only an outline with stroke width 3 is drawn.
            StrokeStyle style = new StrokeStyle(3.0F, 0.0F, 0, 0, ComposeFloatUtils.of(85.0F), 14);
            DrawScope.drawRect(drawScope, ComposeIntUtils.colorOf(4294967295L), 0L, 0L, 0L, style, 238);
        }
        long color = ColorUtils.colorLongFromInt(14);
        long color_ = ComposeIntUtils.colorOf(4294967295L);
        TextStyleConfig spanStyle = new TextStyleConfig(color_, color, null, null, 0, 0L, null, 16777212);
        TextLayoutResult textLayoutResult = TextMeasurer.measure($its, $text, spanStyle);
        long textLayoutResultSize = textLayoutResult.size;
        // Center the text inside the drawing area
        float f32 = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / 2.0F - (int) (textLayoutResultSize >> 32) / 2.0F;
        int i32 = Float.floatToRawIntBits(f32);
        float f32_ = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffff)) / 2.0F - (int) (textLayoutResultSize & 0xffffffff) / 2.0F;
        int i32_ = Float.floatToRawIntBits(f32_);
        // Packs x and y back as float bits, x high and y low, matching the size layout.
        long overlayOffset = (long) i32 << 32 | (long) i32_ & 0xffffffffL;
        TextPainter.paint(drawScope, textLayoutResult, overlayOffset);
        return Unit.INSTANCE;
    }

}
