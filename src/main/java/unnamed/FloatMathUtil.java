/*
 * Float helpers: an approximate cube root and linear interpolation.
 */
package unnamed;

public final class FloatMathUtil implements androidx.media3.exoplayer.video.f {
    public static final float cubeRoot(float f) {
        // Initial estimate from the bit pattern, refined by two Newton steps.
        float intBitsToFloat = Float.intBitsToFloat(((int) ((Float.floatToRawIntBits(f) & 0x1ffffffffL) / 3)) + 709952852);
        float f2 = (((f / (intBitsToFloat * intBitsToFloat)) - intBitsToFloat) * 0.33333334f) + intBitsToFloat;
        return (((f / (f2 * f2)) - f2) * 0.33333334f) + f2;
    }

    /**
     * Returns f at f3 = 0 and f2 at f3 = 1. For example, lerp(2, 6, 0.25) = 1.5 + 1.5 = 3. Values
     * of f3 outside 0..1 extrapolate.
     */
    public static final float lerp(float f, float f2, float f3) {
        return (f2 * f3) + (f * (1.0f - f3));
    }
}
