/*
 * Collects ad, product, channel, subtitle and on-demand playback details into string values keyed
 * by tracking dimensions, and merges them into BasicTracker's global custom variables. Most
 * methods build a fresh HashMap from one source and hand it over in a single addDimensions call;
 * addSubtitleDimensions instead sets one string dimension directly. Many values come from shared
 * singletons such as DemandContentHolder, ContentWindowState and FastChannelDataManager, so those
 * must already hold the current playback before a method is called. addVodDimensions and
 * addPreviewDimensions also publish subtitle languages through addSubtitleDimensions before
 * merging their own map.
 */
package unnamed;

import android.text.TextUtils;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.domain.LiveInfo;
import com.dratatix.tv.lib.domain.ViuSubtitle;
import com.dratatix.tv.lib.domain.live.FastEpgInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TrackingDimensions {
    public static Screen screen;

    /**
     * Returns without touching tracking state for a null ad. Otherwise every key is put even when
     * the ad returns null for it, since HashMap accepts null values.
     */
    public static void addAdDimensions(Ad ad) {
        if(ad == null) return;
        Map<EnumConstant<Integer>, String> dimensions = new HashMap<>();
        dimensions.put(Dimension.AD_SYSTEM, ad.getAdSystem());
        dimensions.put(Dimension.AD_ID, ad.getAdId());

        // The duration is a double, so a 30-second ad is reported as "30.0" through string
        // concatenation, while the -1 sentinel becomes null rather than "-1.0".
        double duration = ad.getDuration();
        // -1 means the ad has no known duration
        String durationValue = duration != -1 ? duration + "" : null;
        dimensions.put(Dimension.AD_DURATION, durationValue);
        int width = ad.getWidth();
        dimensions.put(Dimension.AD_WIDTH, TrackingDimensions2.formatDimensionValue(width));
        int height = ad.getHeight();
        dimensions.put(Dimension.AD_HEIGHT, TrackingDimensions2.formatDimensionValue(height));
        dimensions.put(Dimension.AD_TITLE, ad.getTitle());

        BasicTracker.getGlobalCustomVariables().addDimensions(dimensions);
    }

    /**
     * Copies the filter's current type and year selection as is, with no null check on either
     * value.
     */
    public static void addGenreDimensions(){
        Map<EnumConstant<Integer>, String> dimensions = new HashMap<>();
        dimensions.put(Dimension.CATEGORY_GENRE, FilterState.INSTANCE.getTypeValue());
        dimensions.put(Dimension.CATEGORY_YEAR, FilterState.INSTANCE.getYearValue());
        BasicTracker.getGlobalCustomVariables().addDimensions(dimensions);
    }

    /**
     * Returns early for a null product. Otherwise a live product is reported with VOD-shaped keys:
     * the landscape cover serves as both thumbnail URLs, the episode is null, the series id is
     * empty and the premium flag is fixed at "1".
     */
    public static void addProductDimensions(LiveInfo.Data.Live.Product product){
        if(product == null) return;
        Map<EnumConstant<Integer>, String> dimensions = new HashMap<>();
        dimensions.put(Dimension.VIDEO_SERIES_NAME , product.series_name);
        dimensions.put(Dimension.VIDEO_PRODUCT_ID, TrackingDimensions2.formatDimensionValue(product.product_id));
        dimensions.put(Dimension.EPISODE_THUMBNAIL_URL, product.cover_landscape_image_url);
        dimensions.put(Dimension.CONTENT_THUMB_URL, product.cover_landscape_image_url);
        dimensions.put(Dimension.VIDEO_PRODUCT_EPISODE, null);
        dimensions.put(Dimension.VIDEO_SERIES_ID, "");
        dimensions.put(Dimension.PREMIUM_ONLY, "1");
        int order = BaseApplication.currentLiveProductIndex;
        // Playlist order is 1-based: currentLiveProductIndex 0 is reported as "1", and index 4 as
        // "5".
        dimensions.put(Dimension.PLAYLIST_ORDER, String.valueOf(order + 1));
        // The accumulated page count is looked up by the trailer tab's source and stored as its
        // decimal string.
        dimensions.put(Dimension.ACCUM_VV_PAGE, String.valueOf(PageCounter.getAccumVvPage(DiscoverTab.TRAILER.getSource())));
        dimensions.put(Dimension.VIDEO_TYPE, "vod");
        dimensions.put(Dimension.HEARTBEAT_INTERVAL, VideoGtmHelper.getHeartbeatInterval() + "");

        BasicTracker.getGlobalCustomVariables().addDimensions(dimensions);
    }

    /**
     * Reports the default channel's id, name and type, unlike addChannelDimensions, which uses the
     * current channel and may add episode keys.
     */
    public static void addDefaultChannelDimensions(){
        Map<EnumConstant<Integer>, String> dimensions = new HashMap<>();

        dimensions.put(Dimension.CHANNEL_ID, FastChannelDataManager.INSTANCE.getDefaultChannelId());
        dimensions.put(Dimension.CHANNEL_NAME, FastChannelDataManager.INSTANCE.getDefaultChannelDisplayName());
        // Objects.toString substitutes "0" only when the channel type is null; a non-null type is
        // rendered through its own toString.
        dimensions.put(Dimension.CHANNEL_TYPE, Objects.toString(FastChannelDataManager.INSTANCE.getDefaultChannelType(), "0"));
        // Live paths use the live heartbeat interval, while the product, VOD and preview paths use
        // getHeartbeatInterval.
        dimensions.put(Dimension.HEARTBEAT_INTERVAL, VideoGtmHelper.getLiveHeartbeatInterval()+"");
        dimensions.put(Dimension.EPISODE_RESOLUTION, "");

        dimensions.put(Dimension.VIDEO_TYPE, "live");

        BasicTracker.getGlobalCustomVariables().addDimensions(dimensions);
    }

    public static void addChannelDimensions() {
        Map<EnumConstant<Integer>, String> dimensions = new HashMap<>();
        dimensions.put(Dimension.CHANNEL_ID, FastChannelDataManager.INSTANCE.getChannelId());
        dimensions.put(Dimension.CHANNEL_NAME, FastChannelDataManager.INSTANCE.getChannelDisplayName());
        dimensions.put(Dimension.CHANNEL_TYPE, Objects.toString(FastChannelDataManager.INSTANCE.getChannelType(), "0"));
        dimensions.put(Dimension.HEARTBEAT_INTERVAL, VideoGtmHelper.getLiveHeartbeatInterval()+"");
        dimensions.put(Dimension.EPISODE_RESOLUTION, "");
        dimensions.put(Dimension.VIDEO_TYPE, "live");
        // Product, series and episode keys are added only when a current episode exists; without
        // one, the map carries no entries for them at all.
        if(FastChannelDataManager.INSTANCE.getCurrentEpisodes() != null){
            FastEpgInfo.EpgData.Episodes currentEpisodes = FastChannelDataManager.INSTANCE.getCurrentEpisodes();
            dimensions.put(Dimension.VIDEO_PRODUCT_ID, currentEpisodes.getProduct_id());
            dimensions.put(Dimension.VIDEO_SERIES_ID, currentEpisodes.getSeries_id());
            dimensions.put(Dimension.VIDEO_PRODUCT_EPISODE, currentEpisodes.getEpisode_number());
            dimensions.put(Dimension.VIDEO_SERIES_NAME, currentEpisodes.getSeries_name());
        }
        BasicTracker.getGlobalCustomVariables().addDimensions(dimensions);
    }

    /**
     * Only acts when ListUtils2 reports the list as non-empty, so otherwise the subtitle dimension
     * is left as it was. If every code is null or empty, the dimension is set to an empty string.
     */
    public static void addSubtitleDimensions(List<ViuSubtitle> viuSubtitleList) {
        if (ListUtils2.isNotEmpty(viuSubtitleList)) {
            String value = "";
            for (int i = 0; i < viuSubtitleList.size(); i++) {
                String language = viuSubtitleList.get(i).code;
                if (TextUtils.isEmpty(language)) continue;
                // The last index appends its code with no separator, while earlier entries go
                // through the helper with "," as the separator.
                if (i == viuSubtitleList.size()-1) {
                    value = value.concat(language);
                } else {
                    value = StringBuilderAppender.concat(value, language, ",");
                }
            }
            // A trailing comma can remain when the last entry's code is empty and skipped; only
            // one character is removed.
            if (value.endsWith(",")) value = value.substring(0, value.length() - 1);
            TrackingDimensions2.setDimensionString(Dimension.AVAILABLE_SUBTITLE_LANGUAGES, value);
        }
    }

    /**
     * Builds the on-demand set from DemandContentHolder, ContentWindowState, NextEpisodeState and
     * VideoSourceManager. It publishes subtitle languages separately before merging this map.
     */
    public static void addVodDimensions() {
        Map<EnumConstant<Integer>, String> dimensions = new HashMap<>();
        dimensions.put(Dimension.VIDEO_SERIES_NAME, DemandContentHolder.INSTANCE.seriesName);
        dimensions.put(Dimension.VIDEO_PRODUCT_ID, TrackingDimensions2.formatDimensionValue(DemandContentHolder.INSTANCE.productId));
        dimensions.put(Dimension.EPISODE_THUMBNAIL_URL, DemandContentHolder.INSTANCE.imageUrl);
        dimensions.put(Dimension.CONTENT_THUMB_URL, DemandContentHolder.INSTANCE.imageUrl);
        dimensions.put(Dimension.VIDEO_PRODUCT_EPISODE, TrackingDimensions2.formatDimensionValue(DemandContentHolder.INSTANCE.playProductNum));
        dimensions.put(Dimension.VIDEO_SERIES_ID,  TrackingDimensions2.formatDimensionValue(DemandContentHolder.INSTANCE.seriesId));
        dimensions.put(Dimension.VIDEO_CATEGORY_NAME,  DemandContentHolder.INSTANCE.categoryName);
        dimensions.put(Dimension.VIDEO_CATEGORY_ID,  TrackingDimensions2.formatDimensionValue(DemandContentHolder.INSTANCE.categoryId));

        // This value feeds only PREVIEW_MODE, which is sent as "true" or "false"; VIDEO_TYPE
        // queries the window state again further down.
        boolean needContentWindowShow = ContentWindowState.INSTANCE.needContentWindowShow();
        dimensions.put(Dimension.VIDEO_PLAY_MODE, "remote");
        dimensions.put(Dimension.PREMIUM_ONLY, ContentWindowState.INSTANCE.getRealUserLevel()+"");
        dimensions.put(Dimension.PREVIEW_MODE, "" + needContentWindowShow);
        dimensions.put(Dimension.VIDEO_TOTAL_EPISODES, String.valueOf(DemandContentHolder.INSTANCE.total_episodes));
        dimensions.put(Dimension.VIDEO_LATEST_PRODUCT_ID, String.valueOf(DemandContentHolder.INSTANCE.latest_product_id));
        // An id of -1 marks that there is no next episode, and it is reported as "NA" instead of
        // "-1".
        if(NextEpisodeState.INSTANCE.id != -1){
            dimensions.put(Dimension.VIDEO_NEXT_EPISODE_PRODUCT_ID, String.valueOf(NextEpisodeState.INSTANCE.id));
        }else{
            dimensions.put(Dimension.VIDEO_NEXT_EPISODE_PRODUCT_ID, "NA");
        }
        dimensions.put(Dimension.VIDEO_URL, VideoSourceManager.INSTANCE.path);
        // Without a series object, the language, provider and genre keys are left out rather than
        // set to null. The same holds for DRM, sub-genre and content type when there is no current
        // product.
        if(DemandContentHolder.INSTANCE.series != null){
            dimensions.put(Dimension.CONTENT_LANGUAGE, DemandContentHolder.INSTANCE.series.language);
            dimensions.put(Dimension.CONTENT_CP, DemandContentHolder.INSTANCE.series.cp_name);
            dimensions.put(Dimension.CONTENT_GENRE, DemandContentHolder.INSTANCE.series.genre);
        }
        if(DemandContentHolder.INSTANCE.currentProduct != null){
            dimensions.put(Dimension.CONTENT_DRM, DemandContentHolder.INSTANCE.currentProduct.drm);
            dimensions.put(Dimension.CONTENT_SUB_GENRE, DemandContentHolder.INSTANCE.currentProduct.subgenre);
            dimensions.put(Dimension.CONTENT_TYPE, DemandContentHolder.INSTANCE.currentProduct.contenttype);
        }
        // The type is "preview" only when the content window both shows and plays; if either check
        // is false, it is "vod".
        if(ContentWindowState.INSTANCE.needContentWindowShow() && ContentWindowState.INSTANCE.needContentWindowPlay()){
            dimensions.put(Dimension.VIDEO_TYPE, "preview");
        }else{
            dimensions.put(Dimension.VIDEO_TYPE, "vod");
        }
        dimensions.put(Dimension.HEARTBEAT_INTERVAL, VideoGtmHelper.getHeartbeatInterval()+"");
        addSubtitleDimensions(SubtitleManager.INSTANCE.mViuSubtitleList);
        BasicTracker.getGlobalCustomVariables().addDimensions(dimensions);
    }

    /**
     * Mirrors addVodDimensions, but takes the series name, product id, cover and episode from
     * NowPlayingState and sends an empty series id. It adds no category, episode count,
     * next-episode or content metadata keys.
     */
    public static void addPreviewDimensions() {
        Map<EnumConstant<Integer>, String> dimensions = new HashMap<>();
        dimensions.put(Dimension.VIDEO_SERIES_NAME, NowPlayingState.INSTANCE.nowSeriesName);
        dimensions.put(Dimension.VIDEO_PRODUCT_ID, TrackingDimensions2.formatDimensionValue(NowPlayingState.INSTANCE.productId));
        dimensions.put(Dimension.EPISODE_THUMBNAIL_URL, NowPlayingState.INSTANCE.nowProductCoverImageUrl);
        dimensions.put(Dimension.CONTENT_THUMB_URL, NowPlayingState.INSTANCE.nowProductCoverImageUrl);
        dimensions.put(Dimension.VIDEO_PRODUCT_EPISODE, TrackingDimensions2.formatDimensionValue(NowPlayingState.INSTANCE.nowProductNum));
        dimensions.put(Dimension.VIDEO_SERIES_ID, "");

        boolean needContentWindowShow = ContentWindowState.INSTANCE.needContentWindowShow();
        dimensions.put(Dimension.VIDEO_PLAY_MODE, "remote");
        dimensions.put(Dimension.PREMIUM_ONLY, ContentWindowState.INSTANCE.getRealUserLevel()+"");
        dimensions.put(Dimension.PREVIEW_MODE, "" + needContentWindowShow);
        dimensions.put(Dimension.VIDEO_URL, VideoSourceManager.INSTANCE.path);
        // The same preview rule as in addVodDimensions applies: both window checks must hold,
        // otherwise the type is "vod".
        if(ContentWindowState.INSTANCE.needContentWindowShow() && ContentWindowState.INSTANCE.needContentWindowPlay()){
            dimensions.put(Dimension.VIDEO_TYPE, "preview");
        }else{
            dimensions.put(Dimension.VIDEO_TYPE, "vod");
        }
        dimensions.put(Dimension.HEARTBEAT_INTERVAL, VideoGtmHelper.getHeartbeatInterval()+"");
        addSubtitleDimensions(SubtitleManager.INSTANCE.mViuSubtitleList);
        BasicTracker.getGlobalCustomVariables().addDimensions(dimensions);
    }
}
