package unnamed;

/** Outlined string building: the value then the suffix, appended to the builder given. */
public final class StringBuilderAppender {
    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
