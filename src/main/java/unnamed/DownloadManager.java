/*
 * Process-wide download coordinator. It holds a queue of Product_Info entries, deduplicated
 * through contains and so by equals, plus a map from product id to its ProductDownloadController.
 * The addToQueue methods reject empty ids, queue the product, get or create its controller, prune
 * entries in state 4, and start or resume the download. They then set state 2 and total_ts 100 and
 * notify DownloadCallbackManager of the state and progress. Removal on completion only leaves the
 * queue; removal on delete also drops the controller.
 */
package unnamed;

import com.bitmovin.player.api.offline.OfflineContentManager;
import com.dratatix.tv.lib.domain.download.Product_Info;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 下载管理
 */
public enum DownloadManager {
    INSTANCE;
    private final List<Product_Info> queueList = new ArrayList<>();
    /**
     * Controllers are keyed by product id. An entry outlives its queue entry after completion,
     * clear and release, since none of these remove it.
     */
    private final HashMap<String, ProductDownloadController> tasKMap = new HashMap<>();
    private final DownloadCallbackManager mObserver = DownloadCallbackManager.getInstance();

    public void addInfoToList(Product_Info product) {
        boolean isContainer = queueList.contains(product);
        if (!isContainer) {
            queueList.add(product);
        }
    }

    /**
     * Acts on the head of the queue only when a controller for its id already exists. A controller
     * that already has an offlineManager is resumed rather than started again.
     */
    private void starNextDownload() {
        int downloadSize = queueList.size();
        if (downloadSize > 0) {
            Product_Info nextInfo = queueList.get(0);
            ProductDownloadController nextTask = tasKMap.get(nextInfo.get_id());
            if (nextTask == null) {
                return;
            }

            nextInfo.getNameAndNumber();
            if (nextTask.offlineManager != null) {
                nextTask.resumeDownload(nextInfo);
            } else {
                nextTask.startDownload(nextInfo);
            }
        }
    }

    /**
     * Rebuilds the controller map without queueing or starting anything; null products and empty
     * ids are ignored.
     */
    public void addToMapByRestartApp(Product_Info info) {
        if (info == null || StringUtils2.isEmpty(info.get_id())) {
            return;
        }
        addTaskToMap(info);
    }

    /**
     * 恢复下载时添加到队列中
     */
    public void addToQueueByResume(Product_Info product) {
        product.getNameAndNumber();
        if (StringUtils2.isEmpty(product.get_id())) {
            return;
        }

        addInfoToList(product);

        String id = product.get_id();
        ProductDownloadController task = tasKMap.get(id);
        // checkList runs after the product is queued, so it drops every entry in state 4,
        // including this product if it already has that state.
        checkList();

        int downloadSize = queueList.size();
        if (task != null) {
            task.resumeDownload(product);
        } else {
            addTaskToMap(product).startDownload(product);
        }
        product.setDownload_state(2);
        product.total_ts = 100;
        mObserver.notifyDownloadState(product, true);
        mObserver.notifyDownloadProgress(product);
    }

    /**
     * 添加到下载队列并开始下载
     */
    public void addToQueueFirst(Product_Info product) {
        product.getNameAndNumber();
        if (StringUtils2.isEmpty(product.get_id())) {
            return;
        }
        addInfoToList(product);
        // An existing controller for this id is reused, so repeated calls start that same
        // controller again.
        ProductDownloadController task = addTaskToMap(product);
        checkList();

        int downloadSize = queueList.size();
        task.startDownload(product);
        product.setDownload_state(2);
        product.total_ts = 100;
        mObserver.notifyDownloadState(product, true);
        mObserver.notifyDownloadProgress(product);
    }

    /**
     * 任务添加到任务池
     */
    public ProductDownloadController addTaskToMap(Product_Info info) {
        String id = info.get_id();
        // A key mapped to null is treated like a missing key and gets a new controller.
        if (!tasKMap.containsKey(id) || tasKMap.get(id) == null) {
            ProductDownloadController task = new ProductDownloadController();
            tasKMap.put(id, task);
            return task;
        }

        return tasKMap.get(id);
    }

    public void removeFormQueueByComplete(Product_Info product) {
        if (product == null || StringUtils2.isEmpty(product.get_id())) {
            return;
        }
        queueList.remove(product);
    }


    /**
     * Deleting also forgets the controller, so a later add for this id builds a new one.
     */
    public void removeFormQueueByDelete(Product_Info product) {
        if (product == null || StringUtils2.isEmpty(product.get_id())) {
            return;
        }

        queueList.remove(product);
        tasKMap.remove(product.get_id());
    }

    public void removeFormQueueByPause(Product_Info product) {}

    public void clear() {
        queueList.clear();
    }

    /**
     * Each controller's offline manager is released and nulled, so starNextDownload would
     * afterwards call startDownload instead of resumeDownload. The controllers themselves stay in
     * the map.
     */
    public void release() {
        clear();
        int tasKSize = tasKMap.size();
        if (tasKSize > 0) {
            for (Map.Entry<String, ProductDownloadController> entry : tasKMap.entrySet()) {
                ProductDownloadController task = entry.getValue();
                if (task != null) {
                    OfflineContentManager offlineManager = task.offlineManager;
                    if (offlineManager != null) {
                        offlineManager.release();
                        task.offlineManager = null;
                    }
                }
            }
        }
    }

    /**
     * Removing through the iterator avoids ConcurrentModificationException while walking the list.
     */
    public synchronized void checkList() {
        for (Iterator<Product_Info> iterator = queueList.iterator(); iterator.hasNext(); ) {
            Product_Info product = iterator.next();
            if (product.download_state.intValue() == 4) {
                iterator.remove();
            }
        }
    }


    /**
     * Returns null for a null product, for an empty id, or for an id with no controller.
     */
    public ProductDownloadController getDownloadTask(Product_Info productInfo) {
        if (productInfo == null || StringUtils2.isEmpty(productInfo.get_id())) {
            return null;
        }
        String id = productInfo.get_id();
        return tasKMap.get(id);
    }
}
