/*
 * Reports search analytics through shared static state. trackSearch stores the user's keyword in
 * searchKeyword, sets tracking dimensions and logs a screen view; trackMicroDramaClick later reads
 * searchKeyword and searchSource to tag a click on a micro-drama result, so a click logged before
 * any search carries the initial empty strings.
 */
package unnamed;

import com.dratatix.tv.lib.domain.SearchContentResult;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAEngagementEvent;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;
import com.gallelio.tracking.bean.VideoGTMBean;

import java.util.HashMap;
import java.util.Locale;

public final class SearchTracker {
    public static String searchKeyword = "";
    /**
     * Read by trackMicroDramaClick but not written anywhere in this class.
     */
    public static String searchSource = "";

    public static void trackSearch(String keyword) {
        // After both checks keyword is never null, so the dimension and searchKeyword always receive a
        // string.
        if (StringUtils2.isEmpty(keyword)) {
            keyword = "";
        }
        searchKeyword = keyword;
        Dimension dimension = Dimension.SEARCH_KEYWORD_USER_INPUT;
        if (keyword == null) {
            keyword = "";
        }
        TrackingDimensions2.setDimensionString(dimension, keyword);
        // SCREEN_META_DATA is reset to an empty string for the search screen, while
        // trackMicroDramaClick sets it to "Shorts"; both write the same global custom variables.
        BasicTracker.getGlobalCustomVariables().addDimension(Dimension.SCREEN_META_DATA, "");
        // The dimensions are written before screen_search is called, so moving these calls changes
        // which values are set at the time of the call.
        TrackingDimensions2.createEventFacade().screen_search();
        ViuFirebaseAnalyticsScreenView.SearchResult searchResult = new ViuFirebaseAnalyticsScreenView.SearchResult();
        searchResult.setSearch_keyword(searchKeyword);
        AnalyticsLogging.logAnalyticsEvent(searchResult);
    }

    public static void trackMicroDramaClick(SearchContentResult.Data.MicroDrama microDrama, int index) {
        // Map values can be null where microDrama.name or cover_portrait_image_url is null,
        // whereas the bean fields below replace null with an empty string.
        HashMap<EnumConstant<Integer>, String> map = new HashMap<>();
        map.put(Dimension.VIDEO_SERIES_NAME, microDrama.name);
        // product_id and product_number go through safeInt and then formatDimensionValue, so the
        // dimension holds the formatted number rather than the raw string.
        map.put(Dimension.VIDEO_PRODUCT_ID, TrackingDimensions2.formatDimensionValue(ValueUtils.safeInt(microDrama.product_id)));
        map.put(Dimension.EPISODE_THUMBNAIL_URL, microDrama.cover_portrait_image_url);
        map.put(Dimension.VIDEO_PRODUCT_EPISODE, TrackingDimensions2.formatDimensionValue(ValueUtils.safeInt(microDrama.product_number)));
        // Category and series dimensions are left blank here, even though the bean below receives
        // the drama's category and series values.
        map.put(Dimension.VIDEO_CATEGORY_ID, "");
        map.put(Dimension.VIDEO_CATEGORY_NAME, "");
        map.put(Dimension.GRID_TITLE, ResourceUtils.getString(R.string.bottom_nav_button_micro_drama));
        map.put(Dimension.VIDEO_SERIES_ID, "");
        // PREMIUM_ONLY holds the string form of the boolean isPremiumOnly returns for the drama's
        // user level and free time.
        map.put(Dimension.PREMIUM_ONLY, String.valueOf(PremiumBadge.isPremiumOnly(ValueUtils.safeInt(microDrama.user_level), ValueUtils.safeLong(microDrama.free_time))));
        map.put(Dimension.SCREEN_META_DATA, "Shorts");
        // GRID_INDEX is 1-based (index 0 gives "1"), while searchThumbnailClick below receives the
        // raw 0-based index.
        map.put(Dimension.GRID_INDEX, String.valueOf(index + 1));
        BasicTracker.getGlobalCustomVariables().addDimensions(map);
        TrackingDimensions2.createEventFacade().event_searchEngineFoundResult(Screen.SEARCH);
        Integer adValue = VideoGtmHelper.listingProductId;
        VideoGTMBean bean = GtmBeanFactory.getBean(DiscoverTab.DEMAND.getSource());
        bean.setSeriesId(SafeStrings.orEmpty(microDrama.series_id));
        String name = microDrama.name;
        if (name == null) {
            name = "";
        }
        bean.setSeriesName(name);
        bean.setProductId(SafeStrings.orEmpty(microDrama.product_id));
        bean.setEpisodeNo(SafeStrings.orEmpty(microDrama.product_number));
        bean.setCategoryId(SafeStrings.orEmpty(microDrama.category_id));
        String categoryName = microDrama.category_name;
        if (categoryName == null) {
            categoryName = "";
        }
        bean.setCategoryName(categoryName);
        String thumbnailUrl = microDrama.cover_portrait_image_url;
        if (thumbnailUrl == null) {
            thumbnailUrl = "";
        }
        bean.setEpisodeThumbnailUrl(thumbnailUrl);
        String gridName = ResourceUtils.getString(R.string.bottom_nav_button_micro_drama);
        // Fails fast with a NullPointerException if the resource lookup returns null.
        gridName.getClass();
        bean.setGridName(gridName);
        Locale locale = DefaultLocales.locale;
        // Only when currentLanguageId is 3 is the grid name lower-cased, using the default locale
        // of toLowerCase(); otherwise it is sent as the resource gives it.
        String clickGridName = AppSettings.INSTANCE.currentLanguageId == 3
                ? ResourceUtils.getString(R.string.bottom_nav_button_micro_drama).toLowerCase()
                : ResourceUtils.getString(R.string.bottom_nav_button_micro_drama);
        AnalyticsLogging.logAnalyticsEvent(ViuFAEngagementEvent.searchThumbnailClick("Shorts", searchKeyword, searchSource, index, clickGridName));
    }
}
