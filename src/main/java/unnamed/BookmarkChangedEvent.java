package unnamed;

/** Posted when the user's bookmarks were fetched again, so bookmark buttons show their state. */
public class BookmarkChangedEvent {
}
