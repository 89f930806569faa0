/*
 * Callbacks for a Product_Info's download state changes and download progress.
 */
package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;

public interface DownloadListener {
    void onDownloadStateChanged(Product_Info product);
    void onDownloadProgressed(Product_Info product);
}
