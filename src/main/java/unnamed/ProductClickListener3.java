/*
 * Handles a tap on a product tile in the trending list. It reads the search keyword from the
 * adapter, the tile's position from the holder and the current grid from TrendingRepository. It
 * then reports the click three ways: global tracker dimensions followed by a click-thumbnail
 * event, a VideoGTMBean for the demand tab source, and a search-thumbnail-click analytics event.
 * Last, it opens the demand activity for the product.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.tracking.analytics.ViuFAEngagementEvent;
import com.gallelio.tracking.bean.VideoGTMBean;

import java.util.HashMap;

public final class ProductClickListener3 implements View.OnClickListener {
    public final TrendingAdapter adapter;
    public final HomePageInfo.HomePageProgram.Grid.Product product;
    public final TrendingAdapter.TrendingViewHolder holder;

    public ProductClickListener3(TrendingAdapter adapter, HomePageInfo.HomePageProgram.Grid.Product product, TrendingAdapter.TrendingViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String lowerKeyword;
        Screen screen = TrackingDimensions.screen;
        String keyword = this.adapter.keyword;
        // A 0-based position across the whole adapter. It becomes 1-based for GRID_INDEX but is
        // passed unchanged to the analytics event.
        int absoluteAdapterPosition = this.holder.getAbsoluteAdapterPosition();
        TrendingRepository trendingRepository = TrendingRepository.INSTANCE;
        // This may be null; if so, the grid dimensions and the bean's grid fields are not set.
        HomePageInfo.HomePageProgram.Grid grid = trendingRepository.getGrid();
        HashMap<EnumConstant<Integer>, String> map = new HashMap<>();
        map.put(Dimension.VIDEO_SERIES_NAME, this.product.series_name);
        // Numeric ids go through ValueUtils.toInt and formatDimensionValue before they are stored.
        // Plain strings such as series_name are stored as they are, and HashMap accepts a null
        // among them.
        map.put(Dimension.VIDEO_PRODUCT_ID, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(this.product.id)));
        map.put(Dimension.EPISODE_THUMBNAIL_URL, this.product.cover_image_url);
        map.put(Dimension.VIDEO_PRODUCT_EPISODE, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(this.product.number)));
        map.put(Dimension.VIDEO_CATEGORY_ID, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(this.product.series_category_id)));
        map.put(Dimension.VIDEO_CATEGORY_NAME, this.product.series_category_name);
        if (grid != null) {
            map.put(Dimension.GRID_TITLE, grid.name);
            map.put(Dimension.GRID_MODEL_TYPE, grid.grid_model_type);
        }
        map.put(Dimension.VIDEO_SERIES_ID, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(this.product.series_id)));
        // The premium-only result comes from user_level and free_time and is stored as its string
        // form.
        map.put(Dimension.PREMIUM_ONLY, String.valueOf(PremiumBadge.isPremiumOnly(this.product.user_level, this.product.free_time)));
        map.put(Dimension.SCREEN_META_DATA, keyword);
        map.put(Dimension.GRID_INDEX, String.valueOf(absoluteAdapterPosition + 1));
        // The map is merged into the tracker's global custom variables before the click-thumbnail
        // event below is sent.
        BasicTracker.getGlobalCustomVariables().addDimensions(map);
        String seriesName = this.product.series_name;
        Integer number = this.product.number;
        Integer sequenceNumber = this.product.sequence_number;
        String itemType = this.product.item_type;
        // The label starts as series_name(number)(sequence_number; the rest, ")(", item_type and
        // ")", goes to concatThree. StringBuilder writes a null Integer as "null".
        String thumbnailLabel = StringBuilderConcat.concatThree(new StringBuilder().append(seriesName).append("(").append(number).append(")(").append(sequenceNumber), ")(", itemType, ")");
        TrackingDimensions2.createEventFacade().event_clickThumbnail(screen, thumbnailLabel);
        Integer heartbeatInterval = VideoGtmHelper.listingProductId;
        DiscoverTab discoverTab = DiscoverTab.DEMAND;
        // The bean is fetched by the DEMAND tab's source.
        VideoGTMBean bean = GtmBeanFactory.getBean(discoverTab.getSource());
        bean.setSeriesId(SafeStrings.toText(this.product.series_id));
        String beanSeriesName = this.product.series_name;
        // Each null string becomes "" in the bean, and the numeric ids go through
        // SafeStrings.toText.
        bean.setSeriesName(beanSeriesName == null ? "" : beanSeriesName);
        bean.setProductId(SafeStrings.toText(this.product.id));
        bean.setEpisodeNo(SafeStrings.toText(this.product.number));
        bean.setCategoryId(SafeStrings.toText(this.product.series_category_id));
        String categoryName = this.product.series_category_name;
        bean.setCategoryName(categoryName == null ? "" : categoryName);
        String landscapeImageUrl = this.product.series_cover_landscape_image_url;
        bean.setEpisodeThumbnailUrl(landscapeImageUrl == null ? "" : landscapeImageUrl);
        if (grid != null) {
            bean.setGridId(SafeStrings.toText(grid.grid_id));
            String name = grid.name;
            bean.setGridName(name == null ? "" : name);
            String grid_model_type = grid.grid_model_type;
            bean.setGridModelType(grid_model_type == null ? "" : grid_model_type);
        }
        // An empty keyword, as StringUtils2.isEmpty judges it, gives "". toLowerCase with no
        // argument uses the default locale.
        if (!StringUtils2.isEmpty(keyword)) {
            lowerKeyword = keyword.toLowerCase();
        } else {
            lowerKeyword = "";
        }
        // This call receives the raw keyword, the search keyword and source held in SearchTracker,
        // the 0-based position and the lowercased keyword.
        AnalyticsLogging.logAnalyticsEvent(ViuFAEngagementEvent.searchThumbnailClick(keyword, SearchTracker.searchKeyword, SearchTracker.searchSource, absoluteAdapterPosition, lowerKeyword));
        // The intent targets demandActivityClz and is built from the application instance, not
        // from the clicked view.
        Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.demandActivityClz);
        intent.putExtra("product_id", this.product.id);
        // The referrer is a fixed string that does not depend on the clicked product.
        intent.putExtra("video_referrer", "\u641c\u5c0b");
        ResourceUtils.startActivity(intent);
    }
}
