/*
 * Builds DownloadBean tracking payloads from a download record, and copies the now-playing content
 * dimensions from the global tracker into event parameters. map and toJson give the same result;
 * toJson returns a bean, not JSON text.
 */
package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.mapping.ConcurrentCustomVariableDict;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

import java.util.Map;
import com.obmemex.media.data.tracking.client.viu.DownloadBean;

/**
 * Maps a download record to the tracking fields of its download events.
 */
public final class ProductJsonMapper {
    private ProductJsonMapper() {
    }

    public static DownloadBean map(Product_Info product) {
        DownloadBean bean = new DownloadBean();
        // A null record yields an empty bean rather than null, so callers can send it without a
        // check.
        if (product == null) {
            return bean;
        }
        bean.video_series_name = product.product_name;
        // Numeric fields are written as their decimal strings, e.g. product number 7 becomes "7".
        bean.video_product_id = String.valueOf(product.product_id);
        bean.video_product_episode = String.valueOf(product.product_number);
        bean.episode_thumbnail_url = product.image_url;
        bean.download_isp = product.ISP;
        bean.download_cdn = product.CDN;
        // The string "true" for user level 2 or above and "false" otherwise, e.g. level 1 gives
        // "false"; unlike PremiumBadge, the free time plays no part here.
        bean.premium_only = String.valueOf(ValueUtils.toInt(product.user_level) > 1);
        // total_size is sent as data consumed, whatever the download has actually fetched so far.
        bean.data_consumed = String.valueOf(product.total_size);
        return bean;
    }

    public static DownloadBean toJson(Product_Info product) {
        return map(product);
    }

    /**
     * Puts the content of the video now playing, as the tracking dimensions hold it, into an
     * event's parameters.
     */
    public static void putContentParams(Map<String, Object> params) {
        // Read at call time, so the values are whichever content dimensions the tracker holds at
        // that moment.
        ConcurrentCustomVariableDict dimensions = BasicTracker.getGlobalCustomVariables();
        // Keys already in params with these names are overwritten.
        params.put("series_id", dimensions.getDimension(Dimension.VIDEO_SERIES_ID));
        params.put("series_name", dimensions.getDimension(Dimension.VIDEO_SERIES_NAME));
        params.put("product_id", dimensions.getDimension(Dimension.VIDEO_PRODUCT_ID));
        params.put("episode", dimensions.getDimension(Dimension.VIDEO_PRODUCT_EPISODE));
        params.put("category_id", dimensions.getDimension(Dimension.VIDEO_CATEGORY_ID));
        params.put("category_name", dimensions.getDimension(Dimension.VIDEO_CATEGORY_NAME));
    }
}
