package unnamed;

import kotlin.jvm.functions.Function1;

public final class FloatPairPacker implements Function1 {
    // Packs the raw bits of both floats into one long, the first in the high half.
    @Override
    public final Object invoke(Object object) {
        FloatPair floatPair = (FloatPair)object;
        long l = (long)Float.floatToRawIntBits(floatPair.first);
        l <<= 32;
        // The mask stops a negative second value's sign extension from overwriting the first
        // float's bits in the high half.
        return new PackedFloatPair(l | (long)(Float.floatToRawIntBits(floatPair.second) & -1) & 0xFFFFFFFFL);
    }
}
