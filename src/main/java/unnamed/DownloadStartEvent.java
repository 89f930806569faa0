package unnamed;

/**
 * Posted on the app's event bus when a product's download starts.
 */
public final class DownloadStartEvent {
    public final int productId;

    public DownloadStartEvent(int productId) {
        this.productId = productId;
    }
}
