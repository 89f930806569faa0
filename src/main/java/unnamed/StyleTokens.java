/*
 * Exposes the primary and secondary text style tokens from TextStyleTokens as static constants,
 * set once when the class loads.
 */
package unnamed;

public final class StyleTokens {
    public static final StyleTokenRegistry.Token secondaryTextToken;
    public static final StyleTokenRegistry.Token primaryTextToken;

    static {
        primaryTextToken = TextStyleTokens.primary;
        secondaryTextToken = TextStyleTokens.secondary;
    }
}
