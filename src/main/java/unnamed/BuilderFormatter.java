package unnamed;

/** Outlined string building: the value then the suffix, appended to the builder given. */
public final class BuilderFormatter {
    public static String format(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
