package unnamed;

/**
 * Builds short display strings from numbers.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * The prefix comes first and the number's decimal digits after it: (5, "0") gives "05".
     */
    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }
}
