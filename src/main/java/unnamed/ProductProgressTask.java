/*
 * Queues a WorkManager job that updates a product's download notification. The Runnable only fixes
 * the state code and product id, and the static enqueue does the work, which ProductStateTask also
 * calls with its own code.
 */
package unnamed;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dratatix.tv.lib.workers.DownloadNotificationWorker;

/**
 * Moves a product's download notification on with its progress (notification state 1006).
 */
public final class ProductProgressTask implements Runnable {
    public final int productId;

    public ProductProgressTask(int productId) {
        this.productId = productId;
    }

    @Override
    public void run() {
        enqueue(1006, productId);
    }

    /** Hands a notification change to DownloadNotificationWorker through WorkManager. */
    static void enqueue(int notificationState, int productId) {
        // The worker's input carries exactly two ints, under "notification_state" and
        // "product_id".
        Data input = new Data.Builder()
                .putInt("notification_state", notificationState)
                .putInt("product_id", productId)
                .build();
        WorkManager.getInstance(ResourceUtils.getContext())
                .enqueue(new OneTimeWorkRequest.Builder(DownloadNotificationWorker.class).setInputData(input).build());
    }
}
