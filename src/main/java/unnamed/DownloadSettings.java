package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;

/**
 * The download facade the screens call: one shared instance over the download list kept by
 * DownloadProductManager.
 */
public final class DownloadSettings {
    private static final DownloadSettings INSTANCE = new DownloadSettings();

    public static DownloadSettings getInstance() {
        return INSTANCE;
    }

    /** Drops the product from the download list. */
    public void removeProduct(Product_Info product) {
        DownloadProductManager.INSTANCE.removeProduct(product);
    }
}
