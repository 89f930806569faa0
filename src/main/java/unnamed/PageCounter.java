package unnamed;

import java.util.HashMap;

/**
 * Counts the videos viewed on each player page (its source, a DiscoverTab value) for the
 * accumulated "video views on page" dimension. A page keeps its count while stopped; clearPage
 * resets it when the page is left.
 */
public final class PageCounter {
    private static final HashMap<Integer, Integer> counts = new HashMap<>();

    private PageCounter() {
    }

    /** One more video viewed on the page. */
    public static synchronized void count(int source) {
        counts.put(source, getAccumVvPage(source) + 1);
    }

    public static synchronized int getAccumVvPage(int source) {
        Integer count = counts.get(source);
        return count == null ? 0 : count;
    }

    /** The two trailer pages (home and trailer screen) count together. */
    public static synchronized int getTrailerAccumVvPage(int source) {
        return getAccumVvPage(DiscoverTab.HOME_TRAILER.getSource()) + getAccumVvPage(DiscoverTab.TRAILER.getSource());
    }

    public static String toDimensionValue(int source) {
        return String.valueOf(getAccumVvPage(source));
    }

    /** The page stopped: its count is kept for when it shows again. */
    public static void pausePage(int source) {
    }

    public static synchronized void clearPage(int source) {
        counts.remove(source);
    }
}
