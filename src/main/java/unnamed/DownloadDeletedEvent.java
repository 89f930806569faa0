package unnamed;

/**
 * Posted on the app's event bus when a download has been deleted.
 */
public final class DownloadDeletedEvent {
}
