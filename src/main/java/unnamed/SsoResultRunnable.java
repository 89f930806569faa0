package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.User_Product;

import java.util.List;

/**
 * A result handed back on a queue; kind 0: a product's download finished (the target is its
 * ProductDownloadController). The download is marked done (state 4, full progress), its download
 * time is stored for the viewers who have it (their days left count from it) and it leaves the
 * queue. Kind 1: the partner sign-on's server answer arrived (the target is its SsoLoginTask).
 */
public final class SsoResultRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SsoResultRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            downloadFinished((ProductDownloadController) target);
        } else if (kind == 1) {
            ((SsoLoginTask) target).onResult();
        }
    }

    private static void downloadFinished(ProductDownloadController controller) {
        Product_Info product = controller.product;
        if (product == null) {
            return;
        }
        product.current_download_ts = 100;
        product.total_ts = 100;
        product.setDownload_state(ProductDownloadManager.STATE_DOWNLOADED);
        DatabaseHelper db = ProductDownloadManager.getDbUtils();
        try {
            db.update(product, ColumnUtils.equalTo(product.product_id, "product_id"), "current_download_ts", "total_ts");
            DownloadQuery query = DownloadQuery.from(User_Product.class);
            query.where = ColumnUtils.equalTo(product.product_id, "product_id");
            List<User_Product> owners = db.findAll(query);
            long now = System.currentTimeMillis();
            for (User_Product owner : owners) {
                if (owner.getDownload_time() == 0) {
                    owner.setDownload_time(now);
                    db.update(owner, "download_time");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        controller.saveProductState(product);
        controller.stateStore.notifyDownloadProgress(product);
        DownloadManager.INSTANCE.removeFormQueueByComplete(product);
    }
}
