/*
 * Static helpers: one adds three sizes to a computed value, and two build a message and throw.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzru;

public final class ProtoSizeUtil {
    /**
     * Plain int addition of first, second and third to the result of zzru.zzx(value).
     */
    public static int computeSizePlus(int value, int first, int second, int third) {
        return zzru.zzx(value) + first + second + third;
    }

    public static void throwAssertion(Object detail, String prefix) {
        // The message puts the prefix first and the detail after it.
        String message = new StringBuilder(prefix).append(detail).toString();
        throw new AssertionError(message);
    }

    public static void throwIllegalState(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }
}
