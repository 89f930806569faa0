package unnamed;

/**
 * State of the interstitial a browse page may show: whether the page was opened from a show-all
 * button (the show-all pages set it, the home, category and tab changes clear it) and the ad a page
 * holds, dropped when that page goes.
 */
public final class SessionManager2 {
    private static final SessionManager2 INSTANCE = new SessionManager2();

    /** The interstitial a browse page holds; the page clears it when destroyed. */
    public static Object currentAd;

    private boolean active;

    public static SessionManager2 getInstance() {
        return INSTANCE;
    }

    /** True when the page now opening came from a show-all button. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
