/*
 * Refreshes a product's stored watermark fields. When the product is flagged for a watermark, it
 * downloads the image to a file named after the product id, and the fields are kept only if that
 * write succeeds. Otherwise it clears them. It then updates just the four watermark columns of the
 * product's row.
 */
package unnamed;

import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.DownloadProductInfo;
import com.dratatix.tv.lib.domain.download.Product_Info;

public final class ProductWatermarkUpdater implements Runnable {
    public final DownloadProductInfo productInfo;
    public final Integer productId;

    public ProductWatermarkUpdater(DownloadProductInfo productInfo, Integer productId) {
        this.productInfo = productInfo;
        this.productId = productId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Product_Info productRow = new Product_Info();
        DownloadProductInfo downloadProductInfo = this.productInfo;
        boolean saved = false;
        // Only the exact value 1 counts as flagged; anything else goes straight to clearing.
        if (ValueUtils.toInt(downloadProductInfo.data.product.is_watermark) == 1) {
            productRow.setIs_watermark(downloadProductInfo.data.product.is_watermark);
            productRow.setWatermark_position(downloadProductInfo.data.product.watermark_position);
            productRow.setWatermark_url(downloadProductInfo.data.product.watermark_url);
            HttpClientUtils.ResponseWrapper responseWrapper = HttpClientUtils.fetch(productRow.getWatermark_url());
            // A null response ends the run with no database write, so the stored fields stay as
            // they were.
            if (responseWrapper == null) {
                productRow.getWatermark_url();
                return;
            }
            String watermark_url = productRow.getWatermark_url();
            // The name keeps its leading slash: for "a/b/logo.png" it is "/logo.png", which joins
            // the encoded id and the name into one path.
            String fileName = watermark_url.substring(watermark_url.lastIndexOf("/"));
            String watermarkPath = FileUtils.getFilesSubDir("download") + StringUtils.encode("" + this.productId) + fileName;
            productRow.setWatermark_path(watermarkPath);
            // A failed write leaves saved false, so the clearing block below also runs for a
            // flagged product.
            saved = FileUtils.writeStreamToFile(responseWrapper.getStream(), watermarkPath);
        }
        // Without a saved watermark the stored watermark fields are cleared.
        if (!saved) {
            productRow.setIs_watermark(0);
            productRow.setWatermark_position(0);
            productRow.setWatermark_url("");
            productRow.setWatermark_path("");
        }
        try {
            // Only rows whose product_id equals this id are touched, and only in the four listed
            // columns; a DbException is printed and not rethrown.
            DatabaseHolder.INSTANCE.update(productRow, ColumnUtils.equalTo(this.productId, "product_id"), new String[]{"is_watermark", "watermark_position", "watermark_url", "watermark_path"});
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }
}
