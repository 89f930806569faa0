package unnamed;

/** Values as text for tracking and JSON: null becomes "". */
public final class SafeStrings {

    private SafeStrings() {
    }

    public static String toSafeString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String valueOf(Object value) {
        return toSafeString(value);
    }

    public static String toText(Object value) {
        return toSafeString(value);
    }

    public static String orEmpty(Object value) {
        return toSafeString(value);
    }

    /** A number from a value that may be null or text; anything else gives 0. */
    public static int toSafeInt(Object value) {
        return ValueUtils.toInt(value);
    }
}
