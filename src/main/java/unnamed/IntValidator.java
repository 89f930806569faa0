package unnamed;

/** Checks a count or size argument: it may not be negative. */
public final class IntValidator {
    private IntValidator() {
    }

    public static void validate(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("negative value: " + value);
        }
    }
}
