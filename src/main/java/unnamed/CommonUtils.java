/*
 * Small static helpers for hashing, building a two-entry Gson object or a StringBuilder, and
 * rejecting null strings.
 */
package unnamed;

import com.google.gson.JsonObject;

public final class CommonUtils {

    public static int combineHash(int hash, int multiplier, long value) {
        // E.g. hash 1, multiplier 31, value 2: Long.hashCode(2) is 2, giving 31 * 3 = 93; overflow
        // wraps.
        return (multiplier * (hash + Long.hashCode(value)));
    }

    public static JsonObject createJsonPair(String key1, String value1, String key2, String value2) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key1, value1);
        // If key2 equals key1, this value replaces the first one.
        jsonObject.addProperty(key2, value2);
        return jsonObject;
    }

    public static StringBuilder appendToBuilder(String base, String append) {
        StringBuilder sb = new StringBuilder(base);
        sb.append(append);
        return sb;
    }

    public static void checkNonNull3(String a, String b, String c) {
        if (a == null) {
            // throw null raises a NullPointerException; arguments are checked in order and the
            // first null one stops the check.
            throw null;
        }
        if (b == null) {
            throw null;
        }
        if (c == null) {
            throw null;
        }
    }

    public static void checkNonNull4(String a, String b, String c, String d) {
        if (a == null) {
            throw null;
        }
        if (b == null) {
            throw null;
        }
        if (c == null) {
            throw null;
        }
        if (d == null) {
            throw null;
        }
    }
}
