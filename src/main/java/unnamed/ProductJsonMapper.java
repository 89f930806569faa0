package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.obmemex.media.data.tracking.client.viu.DownloadBean;

/**
 * The download event's fields from a product about to be downloaded: series name, product id,
 * episode number (empty for a movie, numbered -1), thumbnail and whether it is premium-only.
 */
public final class ProductJsonMapper {
    private ProductJsonMapper() {
    }

    public static DownloadBean toJson(Product_Info productInfo) {
        DownloadBean bean = new DownloadBean();
        bean.video_series_name = productInfo.getProduct_name() == null ? "" : productInfo.getProduct_name();
        bean.video_product_id = String.valueOf(productInfo.getProduct_id());
        Integer number = productInfo.getProduct_number();
        bean.video_product_episode = number == null || number < 0 ? "" : String.valueOf(number);
        bean.episode_thumbnail_url = productInfo.getImage_url() == null ? "" : productInfo.getImage_url();
        bean.premium_only = String.valueOf(ValueUtils.toInt(productInfo.getUser_level()) >= 2 ? 1 : 0);
        return bean;
    }
}
