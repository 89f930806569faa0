/*
 * Draw-behind callback that clips the canvas to the drawing bounds and can stretch that clip above
 * and below by the height plus 500 units converted to pixels. It calls onStateChanged inside that
 * clip, then restores the canvas and the saved size.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawRectLambda implements Function1 {
    public final boolean extendTop;
    public final boolean extendBottom;

    public DrawRectLambda(boolean extendTop, boolean extendBottom) {
        this.extendTop = extendTop;
        this.extendBottom = extendBottom;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        StateListener2 drawBehind = (StateListener2) obj;
        // getSize packs the width in the high 32 bits and the height in the low 32 bits as float
        // bits; this line reads the height.
        float intBitsToFloat = Float.intBitsToFloat((int) (drawBehind.getSize() & 4294967295L));
        float f = drawBehind.toPx(500.0f) + intBitsToFloat;
        Float.intBitsToFloat((int) (drawBehind.getSize() >> 32));
        drawBehind.toPx(500.0f);
        // The clip is stretched above and/or below the drawing bounds.
        float f1 = this.extendTop ? -f : 0.0f;
        float f2 = !this.extendBottom ? 0.0f : f;
        float f3 = Float.intBitsToFloat((int) (drawBehind.getSize() >> 32)) + 0.0f;
        float f4 = Float.intBitsToFloat((int) (drawBehind.getSize() & 4294967295L)) + f2;
        DrawContextHolder drawContext = drawBehind.getDrawContext();
        long savedSize = drawContext.getSize();
        drawContext.getCanvas().save();
        try {
            // For example, with both flags set, a height of 100 px and 500 units equal to 1000 px,
            // f is 1100, so the clip runs from y -1100 to y 1200.
            drawContext.transform.clipRect(0.0f, f1, f3, f4, 1);
            drawBehind.onStateChanged();
        } finally {
            // Restoring in finally keeps the canvas save and restore balanced, and the size reset,
            // even if the draw throws.
            drawContext.getCanvas().restore();
            drawContext.setSize(savedSize);
        }
        return Unit.INSTANCE;
    }
}
