/*
 * Reads DemandContentHolder's shared page state when prepare calls build, so the page must be
 * filled before then.
 */
package unnamed;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.domain.download.Product_Info;

/**
 * The detail page's own product (the movie of the title bar's download button) as a download:
 * everything comes from the page in DemandContentHolder.
 */
public final class DownloadRequest extends DownloadController {

    @Override
    protected Product_Info build() {
        DemandContentHolder page = DemandContentHolder.INSTANCE;
        DemandPageInfo.Data.CurrentProduct product = page.currentProduct;
        Product_Info info = new Product_Info();
        // The record id is the hash of the product id's text, the same key DownloadSettings builds
        // for rows and listeners.
        info.set_id(StringUtils.hash(page.productId + ""));
        info.setProduct_id(page.productId);
        info.setSeries_id(page.seriesId);
        info.setProduct_name(page.seriesName);
        info.setCategory_id(page.categoryId);
        info.setProduct_tag(page.categoryName);
        // The current product's cover is used when there is one; otherwise the page's image.
        info.setImage_url(product != null && product.cover_image_url != null ? product.cover_image_url : page.imageUrl);
        info.setProduct_number(page.playProductNum);
        // Without a current product, the level and parental lock fields keep Product_Info's
        // defaults.
        if (product != null) {
            info.setUser_level(ValueUtils.toInt(product.user_level));
            info.setParental_lock(product.is_parental_lock_limited);
            info.setParentalLock_compulsory(product.is_parental_lock_compulsory);
        }
        return info;
    }
}
