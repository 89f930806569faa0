/*
 * Static string helpers: one concatenates its parts and appends an integer last, and the other two
 * join their parts into a message and throw it, so they never return normally.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

public final class ErrorThrower implements CallbackHost.Callback {
    /**
     * Example: concatWithIndex(7, "a", "b", "c") returns "abc7".
     */
    public static String concatWithIndex(int i, String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).append(i).toString();
    }

    public static void throwJsonException(String str, Object obj, Object obj2, Object obj3) {
        throw new JSONException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIllegalState(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }
}
