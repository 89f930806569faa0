package unnamed;

/**
 * Lenient number reads for server values that come as strings, boxed numbers or null: a value
 * that is missing or not a number reads as 0.
 */
public final class ValueUtils {

    private ValueUtils() {
    }

    public static int toInt(Object value) {
        return (int) toLong(value);
    }

    /** Numbers keep their value; strings are parsed (a decimal is cut to its whole part). */
    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return 0;
        }
        String s = value.toString().trim();
        if (s.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static int parseInt(Object value) {
        return toInt(value);
    }

    public static long parseLong(Object value) {
        return toLong(value);
    }

    public static int safeInt(Object value) {
        return toInt(value);
    }

    public static long safeLong(Object value) {
        return toLong(value);
    }

    public static int unboxInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static int toMillis(Object value) {
        return toInt(value);
    }

    public static int parseUserLevel(Object value) {
        return toInt(value);
    }

    public static int formatUserLevel(Object value) {
        return toInt(value);
    }

    public static long parseFreeTime(Object value) {
        return toLong(value);
    }

    public static long formatFreeTime(Object value) {
        return toLong(value);
    }

    /** A dimension value for tracking: null reads as "". */
    public static String toTrackingValue(Object value) {
        return value == null ? "" : value.toString();
    }
}
