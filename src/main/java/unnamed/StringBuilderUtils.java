package unnamed;

/**
 * StringBuilders begun with one or two parts, for keys and URLs built by appending.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static StringBuilder startWith(String first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder startWith(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
