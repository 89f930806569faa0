package unnamed;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.domain.download.Product_Info;

/**
 * One episode of the detail page's list as a download: the series fields come from the detail
 * page, the episode's own from the list entry.
 */
public final class ProductHolder extends DownloadController {
    public final DemandPageInfo.Data.Series.Product product;

    public ProductHolder(DemandPageInfo.Data.Series.Product product) {
        this.product = product;
    }

    @Override
    protected Product_Info build() {
        DemandContentHolder page = DemandContentHolder.INSTANCE;
        Product_Info info = new Product_Info();
        info.set_id(StringUtils.hash(product.product_id + ""));
        info.setProduct_id(product.product_id);
        info.setSeries_id(page.seriesId);
        info.setProduct_name(page.seriesName);
        info.setCategory_id(page.categoryId);
        info.setProduct_tag(page.categoryName);
        info.setImage_url(product.cover_image_url != null ? product.cover_image_url : page.imageUrl);
        info.setProduct_number(ValueUtils.toInt(product.number));
        info.setUser_level(ValueUtils.toInt(product.user_level));
        info.setParental_lock(product.is_parental_lock_limited);
        info.setParentalLock_compulsory(product.is_parental_lock_compulsory);
        return info;
    }
}
