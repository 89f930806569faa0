package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;

/**
 * The product a download button stands for: prepare builds its download record, update takes
 * over the state the download list already holds for it.
 */
public abstract class DownloadController {
    private Product_Info productInfo;

    protected abstract Product_Info build();

    public void prepare() {
        productInfo = build();
    }

    public void update() {
        if (productInfo == null) {
            return;
        }
        Product_Info listed = DownloadProductManager.INSTANCE.getProductInfo(ValueUtils.toInt(productInfo.getProduct_id()));
        if (listed != null) {
            productInfo.setDownload_state(listed.getDownload_state());
        }
    }

    public Product_Info getProductInfo() {
        return productInfo;
    }
}
