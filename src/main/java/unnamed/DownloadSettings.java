package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;

import java.util.ArrayList;
import java.util.List;

/**
 * The download facade the screens call: one shared instance over the download queue
 * (DownloadManager), the product list (DownloadProductManager) and the listeners
 * (DownloadCallbackManager), with the user's network setting "is_download_in_wifi".
 */
public final class DownloadSettings {
    private static final DownloadSettings INSTANCE = new DownloadSettings();

    /** The server's download switch and segment timeout (r=/setting/query2, SettingApplier). */
    public static int downloadStatus;
    public static int downloadTsTimeout;

    /** Products held back until the network allows downloading. */
    public static final class PendingQueue {
        public final List<Product_Info> pendingList = new ArrayList<>();
    }

    public final PendingQueue downloadQueue = new PendingQueue();

    public static DownloadSettings getInstance() {
        return INSTANCE;
    }

    public static boolean isWifiAvailable() {
        return NetworkUtils3.isWifiConnected();
    }

    /** Connected, and on Wi-Fi unless the user allowed downloads over mobile data. */
    public static boolean isDownloadNetworkAvailable() {
        return NetworkUtils3.isAnyConnected()
                && (NetworkUtils3.isWifiConnected() || !PreferenceStore.getBoolean("is_download_in_wifi", true));
    }

    public static boolean isDownloadAllowed() {
        return isDownloadNetworkAvailable();
    }

    public static boolean canDownload() {
        return isDownloadNetworkAvailable();
    }

    /** Whether the download progress indicator is shown (the settings screen's switch). */
    public boolean provideBlueCursor() {
        return PreferenceStore.getBoolean("show_download_progress_indicator", true);
    }

    public static void holdDownload(Product_Info product) {
        List<Product_Info> pending = INSTANCE.downloadQueue.pendingList;
        if (product != null && !pending.contains(product)) {
            pending.add(product);
        }
    }

    /** Starts or restarts a product's download as its state requires. */
    public void addDownload(Product_Info product) {
        ProductDownloadManager.INSTANCE.startDownloadTask(product);
    }

    public void retryDownload(Product_Info product) {
        ProductDownloadManager.INSTANCE.startDownloadTask(product);
    }

    public static void pauseDownload(Product_Info product) {
        ProductDownloadController task = DownloadManager.INSTANCE.getDownloadTask(product);
        product.setDownload_state(ProductDownloadManager.STATE_PAUSED);
        if (task != null) {
            task.suspendDownload(product, false);
        }
        DownloadManager.INSTANCE.removeFormQueueByPause(product);
        ProductDownloadManager.INSTANCE.notifyDownloadStateChanged(product);
    }

    public static void pause(Product_Info product) {
        pauseDownload(product);
    }

    /** Drops the product from the download list. */
    public void removeProduct(Product_Info product) {
        DownloadProductManager.INSTANCE.removeProduct(product);
    }

    /** Listens to one product (by product id) for as long as it is in the download list. */
    public void registerListener(DownloadListener listener, int productId) {
        DownloadCallbackManager callbacks = DownloadCallbackManager.getInstance();
        synchronized (callbacks.listeners) {
            callbacks.productListeners.put(key(productId), listener);
        }
    }

    public void unregisterListener(int productId) {
        DownloadCallbackManager callbacks = DownloadCallbackManager.getInstance();
        synchronized (callbacks.listeners) {
            callbacks.productListeners.remove(key(productId));
        }
    }

    public void addListener(DownloadListener listener, int productId) {
        registerListener(listener, productId);
    }

    public void removeListener(int productId) {
        unregisterListener(productId);
    }

    /** Forgets the queue, the held products and the download list (on sign-out). */
    public void clear() {
        downloadQueue.pendingList.clear();
        DownloadManager.INSTANCE.release();
        DownloadProductManager.INSTANCE.clear();
    }

    /** The record id the download rows and listeners use for a product id. */
    private static String key(int productId) {
        return StringUtils.hash(productId + "");
    }
}
