package unnamed;

/**
 * Whether the next product or featured item a page loads was asked for by the cast device (it
 * then plays there rather than on the page's player).
 */
public enum CastPreferences {
    INSTANCE;

    public boolean isChromecastNext;

    public boolean isChromecastNext() {
        return isChromecastNext;
    }
}
