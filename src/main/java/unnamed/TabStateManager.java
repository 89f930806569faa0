package unnamed;

/**
 * Which way the short-drama pages were entered: openedFromHome is set when a home grid's
 * show-all opens them.
 */
public final class TabStateManager {
    private static final TabStateManager INSTANCE = new TabStateManager();
    public static boolean openedFromHome;

    private TabStateManager() {
    }

    public static TabStateManager getInstance() {
        return INSTANCE;
    }

    public static void setOpenedFromHome(boolean fromHome) {
        openedFromHome = fromHome;
    }
}
