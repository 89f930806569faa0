package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Compose helpers called from compiled composables: the "changed" flags handed on to a
 * recomposed call, and packed colours (a Color's value as a long).
 */
public final class ComposeIntUtils {

    private ComposeIntUtils() {
    }

    /** The changed flags of a call's parameters, as passed on when the call recomposes itself. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int changedFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int mergeChangedFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int asInt(int flags) {
        return updateChangedFlags(flags);
    }

    /** Opaque colour from 0..255 components. */
    public static long rgb(int red, int green, int blue) {
        return ColorKt.Color(red, green, blue, 255);
    }

    /** Colour from a 0xAARRGGBB value held in a long. */
    public static long fromLong(long argb) {
        return ColorKt.Color(argb);
    }

    public static long toColor(long argb) {
        return ColorKt.Color(argb);
    }

    public static long colorOf(long argb) {
        return ColorKt.Color(argb);
    }

    public static long fromInt(int argb) {
        return ColorKt.Color(argb);
    }
}
