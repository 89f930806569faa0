package unnamed;

import kotlin.jvm.functions.Function0;

public final class DpSizeFactory implements Function0 {
    public final Density density;
    public final ObservableValue sizeState;

    public DpSizeFactory(Density density, ObservableValue sizeState) {
        this.density = density;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke() {
        // 80% of the width held in the upper 32 bits of the packed size
        int size = (int) ((int) (((PackedSize) this.sizeState.getValue()).packed >> 32) * 0.8d);
        // The fraction is dropped before conversion. For example, 999 px gives 799 px, not 799.2.
        float dp = this.density.toDp(size);
        return new DpValue(dp);
    }
}
