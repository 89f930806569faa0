/*
 * Computes a minimum size in dp from a packed dimension held in state: a fraction of its low 32
 * bits, picked by content type, is converted to dp and floored at 140 dp.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MinimumSizeCalculator implements Function0 {
    public final ScreenDensity density;
    public final MediaContentType contentType;
    public final ValueHolder dimensionState;

    public MinimumSizeCalculator(ScreenDensity density, MediaContentType mediaContentType, ValueHolder valueHolder) {
        this.density = density;
        this.contentType = mediaContentType;
        this.dimensionState = valueHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        double ratio;
        switch (this.contentType) {
            // MD_VOD takes 20 percent; every other type takes 27 percent.
            case MD_VOD:
                ratio = 0.2d;
                break;
            default:
                ratio = 0.27d;
                break;
        }
        // the low 32 bits of the packed size hold the height
        int pixels = (int) (((int) (((PackedSize) this.dimensionState.getValue()).packedValue & 4294967295L)) * ratio);
        float dp = this.density.toDp(pixels);
        DpValue size = new DpValue(dp);
        DpValue minimum = new DpValue(140.0f);
        // Example: 1000 px at ratio 0.27 gives 270 px; if that converts to 135 dp, the 140 dp
        // minimum is returned.
        return size.compareTo(minimum) < 0 ? minimum : size;
    }
}
