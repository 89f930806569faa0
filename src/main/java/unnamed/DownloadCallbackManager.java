/*
 * Sends download progress and state updates for a Product_Info to per-record listeners,
 * product-level listeners, the product manager, the database and the sphere manager. Both notify
 * methods hold the listeners map lock for the whole update, so the two methods never interleave.
 * getInstance creates the singleton and the shared DatabaseHelper together on its first call.
 * Progress updates save current_download_ts and may queue a ProductProgressTask; state updates
 * save download_state and, when requested, queue a ProductStateTask.
 */
package unnamed;

import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.download.Product_Info;

import java.util.HashMap;

public final class DownloadCallbackManager {
    /**
     * Static, and assigned only inside getInstance together with instance while the class lock is
     * held.
     */
    public static DatabaseHelper database;
    public static DownloadCallbackManager instance;
    /**
     * Listeners keyed by the record's get_id() value, which both notify methods use for lookup.
     */
    public final HashMap listeners = new HashMap();
    /**
     * A second listener map, also keyed by get_id(), that is consulted only when
     * DownloadProductManager has an entry for the product id.
     */
    public final HashMap productListeners = new HashMap();

    /**
     * Synchronized on the class so that concurrent first calls create one instance and one
     * database.
     */
    public static synchronized DownloadCallbackManager getInstance() {
        if (instance == null) {
            instance = new DownloadCallbackManager();
            database = DbFactory.create();
        }
        return instance;
    }

    public final void notifyDownloadProgress(Product_Info productInfo) {
        // Null input is ignored and no listener is notified.
        if (productInfo == null) {
            return;
        }
        synchronized (this.listeners) {
            DownloadListener downloadListener = (DownloadListener) this.listeners.get(productInfo.get_id());
            productInfo.getTotal_ts();
            productInfo.getCurrent_download_ts();
            if (downloadListener != null) {
                downloadListener.onDownloadProgressed(productInfo);
            }
            DownloadProductManager downloadProductManager = DownloadProductManager.INSTANCE;
            // Product listeners are notified only when the product manager has an entry for this
            // product id.
            if (downloadProductManager.getProductInfo(productInfo.getProduct_id()) != null) {
                DownloadListener downloadListener2 = (DownloadListener) productListeners.get(productInfo.get_id());
                if (downloadListener2 != null) {
                    downloadListener2.onDownloadProgressed(productInfo);
                }
            }
            downloadProductManager.changeProgress(productInfo);
            // If the database write fails, the error is printed and ignored, and the sphere
            // refresh and task check still run.
            try {
                database.update(productInfo, "current_download_ts");
            } catch (DbException e) {
                e.printStackTrace();
            }
            DownloadSphereManager.getInstance().refreshProgress();
            Integer productId = productInfo.getProduct_id();
            // A progress task is queued only when the tracker holds state 1001 for this product;
            // the containsKey and null checks prevent unboxing a missing entry.
            if (DownloadStateTracker.stateByProductId.containsKey(productId) && DownloadStateTracker.stateByProductId.get(productId) != null && DownloadStateTracker.stateByProductId.get(productId).intValue() == 1001) {
                ResourceUtils.execute(new ProductProgressTask(productId.intValue()));
            }
        }
    }

    public final void notifyDownloadState(Product_Info productInfo, boolean notification) {
        if (productInfo == null) {
            return;
        }
        synchronized (this.listeners) {
            DownloadListener downloadListener = (DownloadListener) this.listeners.get(productInfo.get_id());
            if (downloadListener != null) {
                downloadListener.onDownloadStateChanged(productInfo);
            }
            // On this path the product id goes through ValueUtils.toInt before lookup, unlike in
            // the progress method.
            if (DownloadProductManager.INSTANCE.getProductInfo(ValueUtils.toInt(productInfo.getProduct_id())) != null) {
                DownloadListener downloadListener2 = (DownloadListener) this.productListeners.get(productInfo.get_id());
                if (downloadListener2 != null) {
                    downloadListener2.onDownloadStateChanged(productInfo);
                }
            }
            // Saves only the download_state column; if this fails, the error is printed and the
            // manager and sphere updates still happen.
            try {
                database.update(productInfo, "download_state");
            } catch (DbException e) {
                e.printStackTrace();
            }
            // The in-memory state changes after the database write attempt, and then the sphere
            // ball state is refreshed.
            DownloadProductManager.INSTANCE.changeState(productInfo);
            DownloadSphereManager.getInstance().updateBallState();
            // When notification is true and the state is 5, the tracked current product is cleared if it
            // matches, then a state task is queued; the product id must be non-null here, since
            // unboxing null throws.
            if (notification && productInfo.getDownload_state().intValue() == 5) {
                Integer productId = productInfo.getProduct_id();
                // Example: a tracked id of 42 and a product id of 42 reset currentProductId to -1
                // and remove the state entry for 42; the task is queued in either case.
                if (DownloadStateTracker.currentProductId == productId.intValue()) {
                    DownloadStateTracker.currentProductId = -1;
                    DownloadStateTracker.stateByProductId.remove(productId);
                }
                ResourceUtils.execute(new ProductStateTask(productId.intValue()));
            }
        }
    }
}
