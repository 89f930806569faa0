/*
 * Looks up the entry at the given index in the list returned by w1.a() and throws when that slot
 * holds null.
 */
package unnamed;

import ads_mobile_sdk.w1;

public final class EnumResolver {
    public static w1 fromOrdinal(int ordinal) {
        try {
            w1 w1Var = (w1) w1.a().get(ordinal);
            if (w1Var == null) {
                throw new Exception(ErrorThrower.concatWithIndex(ordinal, "Invalid value for enum ", EnumResolver.class.getName(), ": "));
            }
            return w1Var;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The generic cast lets any Throwable, checked or not, escape without a throws clause, so this
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
