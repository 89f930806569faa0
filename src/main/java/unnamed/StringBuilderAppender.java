package unnamed;

/** Outlined string building: the value then the suffix, appended to the builder given, or three or four strings joined. */
public final class StringBuilderAppender {
    /**
     * Joins the three strings in order. A null first throws from the StringBuilder constructor,
     * while a null second or third is appended as "null".
     */
    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concat(String part1, String part2, String part3, String part4) {
        // A null part1 throws NullPointerException. Later null parts are appended as the text
        // "null".
        return new StringBuilder(part1).append(part2).append(part3).append(part4).toString();
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
