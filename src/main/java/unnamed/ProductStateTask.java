package unnamed;

/**
 * Replaces a failed product's progress notification with the error notice (notification state
 * 1005).
 */
public final class ProductStateTask implements Runnable {
    public final int productId;

    public ProductStateTask(int productId) {
        this.productId = productId;
    }

    @Override
    public void run() {
        ProductProgressTask.enqueue(1005, productId);
    }
}
