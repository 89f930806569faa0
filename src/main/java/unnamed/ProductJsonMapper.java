package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.obmemex.media.data.tracking.client.viu.DownloadBean;

/**
 * Maps a download record to the tracking fields of its download events.
 */
public final class ProductJsonMapper {
    private ProductJsonMapper() {
    }

    public static DownloadBean map(Product_Info product) {
        DownloadBean bean = new DownloadBean();
        if (product == null) {
            return bean;
        }
        bean.video_series_name = product.product_name;
        bean.video_product_id = String.valueOf(product.product_id);
        bean.video_product_episode = String.valueOf(product.product_number);
        bean.episode_thumbnail_url = product.image_url;
        bean.download_isp = product.ISP;
        bean.download_cdn = product.CDN;
        bean.premium_only = String.valueOf(ValueUtils.toInt(product.user_level) > 1);
        bean.data_consumed = String.valueOf(product.total_size);
        return bean;
    }

    public static DownloadBean toJson(Product_Info product) {
        return map(product);
    }
}
