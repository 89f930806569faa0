package unnamed;

import android.os.Handler;

import java.util.List;

/**
 * Loads and deletes the current user's downloaded products on the event bus and hands each result
 * to its screen's handler as a message: 0 loaded (obj = list), 1 load failed, 2 deleted, 3 delete
 * failed.
 */
public final class ProductLoadCallbackOwner {
    public final Handler handler;
    public final DatabaseHelper databaseHelper = DbFactory.create();
    public final DatabaseHelper dbHelper = databaseHelper;

    public ProductLoadCallbackOwner(Handler handler) {
        this.handler = handler;
    }

    public void load() {
        EventBus2.getInstance().post(new LoadDownloadedProductsTask(this, false));
    }

    public void reload() {
        load();
    }

    public void onProductsLoaded(int what, List list) {
        onResult(what, list);
    }

    public void onResult(int what, List list) {
        if (handler != null) {
            handler.obtainMessage(what, list).sendToTarget();
        }
    }
}
