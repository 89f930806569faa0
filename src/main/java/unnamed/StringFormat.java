package unnamed;

/** Small text helpers. */
public final class StringFormat {
    private StringFormat() {
    }

    /** The value, or the fallback when it is null. */
    public static String orDefault(String value, String fallback) {
        return value == null ? fallback : value;
    }
}
