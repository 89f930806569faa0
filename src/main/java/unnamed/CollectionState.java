package unnamed;

/** The bookmark screen's last open tab ("MOVIE", "SERIES" or "SHORTS"), restored on its next load. */
public final class CollectionState {
    /** Set once the bookmark list has been shown; from then on the stored tab is restored. */
    public static boolean isClickedCollectionList;
    public static String collectionLastSelection;
}
