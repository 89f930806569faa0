package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;

/**
 * A download listener that is told the progress as a percentage of the product's parts.
 */
public abstract class DownloadListener2 implements DownloadListener {
    public abstract void onDownloadProgressed(int percent);

    @Override
    public void onDownloadProgressed(Product_Info product) {
        int total = product.getTotal_ts();
        onDownloadProgressed(total <= 0 ? 0 : product.getCurrent_download_ts() * 100 / total);
    }
}
