/*
 * Turns a quality-stability balance into the fraction used by the adaptive selection factory.
 */
package com.bitmovin.player.core.abr;

import kotlin.ranges.RangesKt;

public abstract class BufferFractions {
    public static final float toFraction(float f) {
        return clampFraction(f);
    }

    // Maps the value, clamped to [0, 1], onto [0.5, 1].
    private static final float clampFraction(float f) {
        // Example: 0.4 gives 0.4 * 0.5 + 0.5 = 0.7, and -2 clamps to 0 and gives 0.5.
        return (RangesKt.coerceIn(f, 0.0f, 1.0f) * 0.5f) + 0.5f;
    }
}
