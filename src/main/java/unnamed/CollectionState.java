package unnamed;

/**
 * The last open tab ("MOVIE", "SERIES" or "SHORTS") of the bookmark and history screens, restored
 * on their next load.
 */
public final class CollectionState {
    /** Set once the bookmark list has been shown; from then on the stored tab is restored. */
    public static boolean isClickedCollectionList;
    public static String collectionLastSelection;
    /** The same for the history list. */
    public static boolean isClickedHistoryList;
    public static String historyLastSelection;
}
