package unnamed;

/**
 * The home page's sections, as a posted refresh sees them.
 */
public final class HomeSections {
    private HomeSections() {
    }

    /** A section that a posted FragmentRefreshRunnable refreshes. */
    public interface Refresher {
        void refresh();
    }
}
