/*
 * Callback that takes a packed size, converts half its width to dp through the held PixelDensity,
 * and writes the result into a WritableState as a DpValue.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DensityStateUpdater implements Function1 {
    public final PixelDensity density;
    public final WritableState state;

    public DensityStateUpdater(PixelDensity density, WritableState state) {
        this.density = density;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        SizeHolder size = (SizeHolder) obj;
        // half of the width stored in the upper 32 bits
        float halfWidth = (int) (size.packedValue() >> 32) / 2.0F;
        float dp = this.density.toDp(halfWidth);
        DpValue dpValue = new DpValue(dp);
        this.state.setValue(dpValue);
        return Unit.INSTANCE;
    }
}
