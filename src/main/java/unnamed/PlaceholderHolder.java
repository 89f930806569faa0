package unnamed;

/**
 * Holds no state, and both constructors do nothing.
 */
public final class PlaceholderHolder {
    public PlaceholderHolder() {
    }

    public PlaceholderHolder(int patternIndex) {
        // patternIndex is ignored in this constructor
    }
}
