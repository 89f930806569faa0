package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;

/**
 * A download button's progress: the share of the product's parts already fetched, in percent
 * (as DownloadListener2 reports it). No stored record gives 0.
 */
public final class DownloadProgressHelper {
    private DownloadProgressHelper() {
    }

    public static int getProgress(Product_Info product) {
        if (product == null) {
            return 0;
        }
        int total = product.getTotal_ts();
        return total <= 0 ? 0 : product.getCurrent_download_ts() * 100 / total;
    }
}
