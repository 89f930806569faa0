package unnamed;

/**
 * Posted on the app's event bus when a product's download pauses.
 */
public final class DownloadPauseEvent {
    public final int productId;

    public DownloadPauseEvent(int productId) {
        this.productId = productId;
    }
}
