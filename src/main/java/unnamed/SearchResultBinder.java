/*
 * Binds one search result row onto a shared holder for each of three result shapes (series, movie
 * and episode) and wires its clicks. Each bind method sets the title first and then branches on
 * status. Only status 0 gets normal colours, a loaded image, the episode label, the premium badge
 * and click listeners; any other status, or null, shows a default icon, greys the text and sets
 * the listeners to null. A row click records tracking dimensions, fires a search-result event,
 * fills a GTM video bean, logs an engagement event and opens the on-demand activity. A category
 * click opens the category activity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.SearchContentResult;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAEngagementEvent;
import com.gallelio.tracking.bean.VideoGTMBean;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SearchResultBinder {
    /**
     * position is passed unchanged to the engagement event but is sent as position + 1 in the
     * grid-index dimension, so the row at position 0 is tracked with grid index 1.
     */
    public static void bindSeries(final SearchItemHolder holder, final SearchContentResult.Data.Series item,
                                  final int position) {
        // Title and category text are set before the status check, so rows in the greyed branch
        // still show them.
        holder.name.setText(item.name);
        holder.category.setText(item.category_name);

        // The null check comes first so an absent status never reaches the comparison; null and
        // every value other than 0 take the greyed branch at the bottom.
        if (item.status != null && item.status == 0) {
            // The category text takes the yellow resource colour while the name and number go
            // white; the greyed branch overwrites all three with grey.
            holder.category.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
            setTextColors(Color.WHITE, holder.name, holder.number);
            ImageLoader.load(holder.icon, item.cover_landscape_image_url);

            // An is_movie value that converts to 1 clears the number label; any other converted
            // value is treated as an episodic series.
            if (ValueUtils.toInt(item.is_movie) == 1) {
                holder.number.setText("");
            } else {
                // When all three counts are present, the label depends on release progress: 12
                // released of 12 shows the total through formatProductTotal, while 8 of 12 shows
                // the latest episode number. If only product_number is present, the latest number
                // is shown; if that is null as well, the label keeps whatever text it already had.
                if (item.released_product_total != null && item.product_number != null && item.product_total != null) {
                    if (item.released_product_total.equals(item.product_total)) {
                        holder.number.setText(EpisodeFormatter.formatProductTotal(item.product_total));
                    } else {
                        holder.number.setText(EpisodeFormatter.formatLatestProductNumber(item.product_number));
                    }
                } else if (item.product_number != null) {
                    holder.number.setText(EpisodeFormatter.formatLatestProductNumber(item.product_number));
                }
            }
            // The badge here and the PREMIUM_ONLY dimension on click are both derived from
            // user_level and free_time, through PremiumBadge.bind and PremiumBadge.isPremium
            // respectively.
            PremiumBadge.bind(ValueUtils.toInt(item.user_level), ValueUtils.toLong(item.free_time),
                    holder.vipIcon);
            // The anonymous listener captures item and position, which is why both parameters are
            // final; the fields of item are read when the click happens, not when the row is
            // bound.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dimensions are collected in a new map for each click and added to the global
                    // custom variables before the search-result event is fired.
                    Map<EnumConstant<Integer>, String> videoPlayDim = new HashMap<>();
                    videoPlayDim.put(Dimension.VIDEO_SERIES_NAME, item.name);
                    // Numeric ids go through ValueUtils.toInt and then formatDimensionValue, while
                    // names and the image URL are put as they are, so a null name is stored as a
                    // null value, which HashMap accepts.
                    videoPlayDim.put(Dimension.VIDEO_PRODUCT_ID,
                            TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(item.product_id)));
                    videoPlayDim.put(Dimension.EPISODE_THUMBNAIL_URL, item.cover_landscape_image_url);
                    videoPlayDim.put(
                            Dimension.VIDEO_PRODUCT_EPISODE,
                            TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(item.product_number)));
                    videoPlayDim.put(
                            Dimension.VIDEO_CATEGORY_ID,
                            TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(item.category_id)));
                    videoPlayDim.put(Dimension.VIDEO_CATEGORY_NAME, item.category_name);
                    // The grid title is the localised series heading; the same string later
                    // becomes the GTM grid name and, possibly lower-cased, the engagement event's
                    // grid name.
                    videoPlayDim.put(Dimension.GRID_TITLE, ResourceUtils.getString(R.string.search_page_series));
                    videoPlayDim.put(
                            Dimension.VIDEO_SERIES_ID,
                            TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(item.series_id)));
                    videoPlayDim.put(
                            Dimension.PREMIUM_ONLY,
                            String.valueOf(
                                    PremiumBadge.isPremium(
                                            ValueUtils.toInt(item.user_level),
                                            ValueUtils.toLong(item.free_time))));
                    // SCREEN_META_DATA is a fixed label for each result kind (Others for series,
                    // Movie for movies, Episodes for episodes), and the same label is the first
                    // argument of searchThumbnailClick.
                    videoPlayDim.put(Dimension.SCREEN_META_DATA, "Others");
                    videoPlayDim.put(Dimension.GRID_INDEX, String.valueOf(position + 1));
                    // Adding the dimensions must stay ahead of the event call on the next line, so
                    // that the event fires only after the global variables hold this row's values.
                    BasicTracker.getGlobalCustomVariables().addDimensions(videoPlayDim);
                    TrackingDimensions2.createEventFacade().event_searchEngineFoundResult(Screen.SEARCH);

                    Integer timeDiff = VideoGtmHelper.listingProductId;
                    // The GTM bean is fetched for the on-demand tab source and filled field by
                    // field. Names, category and thumbnail are replaced with empty strings when
                    // null, and ids and episode go through SafeStrings.toSafeString.
                    VideoGTMBean videoBean = GtmBeanFactory.getBean(DiscoverTab.DEMAND.getSource());
                    videoBean.setSeriesId(SafeStrings.toSafeString(item.series_id));
                    videoBean.setSeriesName(item.name != null ? item.name : "");
                    videoBean.setProductId(SafeStrings.toSafeString(item.product_id));
                    videoBean.setEpisodeNo(SafeStrings.toSafeString(item.product_number));
                    videoBean.setCategoryId(SafeStrings.toSafeString(item.category_id));
                    videoBean.setCategoryName(item.category_name != null ? item.category_name : "");
                    videoBean.setEpisodeThumbnailUrl(item.cover_landscape_image_url != null ? item.cover_landscape_image_url : "");
                    videoBean.setGridName(ResourceUtils.getString(R.string.search_page_series));

                    Locale locale = DefaultLocales.locale;
                    // Language id 3 reports the grid name in lower case
                    String gridName = AppSettings.INSTANCE.currentLanguageId == 3
                            ? ResourceUtils.getString(R.string.search_page_series).toLowerCase()
                            : ResourceUtils.getString(R.string.search_page_series);
                    // Keyword and source are read from SearchTracker's static fields at click
                    // time, so they carry whatever those fields hold when the row is tapped.
                    AnalyticsLogging.logAnalyticsEvent(ViuFAEngagementEvent.searchThumbnailClick("Others", SearchTracker.searchKeyword, SearchTracker.searchSource, position, gridName));
                    // The intent targets the on-demand activity class registered in
                    // ActivityRegistry and is built on the application instance rather than the
                    // clicked view's context; startActivitySafely launches it.
                    Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.demandActivityClz);
                    // product_id is passed as the raw field from the item, not as the formatted or
                    // safe-string copies used for tracking.
                    intent.putExtra("product_id", item.product_id);
                    // All three bind methods send this same fixed referrer value.
                    intent.putExtra("video_referrer", "\u641c\u5c0b");
                    ResourceUtils.startActivitySafely(intent);
                }
            });
            // Tapping the category label opens the category activity for category_id instead of
            // the video; this listener is set only on live rows and is cleared in the greyed
            // branch.
            holder.category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.categoryActivityClz);
                    intent.putExtra("tag_category_id", item.category_id);
                    ResourceUtils.startActivitySafely(intent);
                }
            });
        } else {
            // In the greyed branch, the row gets the default icon and grey text, and both
            // listeners are set to null so that a holder previously bound to a live item stops
            // responding to taps. The number text is not changed here.
            holder.icon.setImageResource(R.drawable.ic_default);
            setTextColors(Color.GRAY, holder.name, holder.category, holder.number);
            holder.root.setOnClickListener(null);
            holder.category.setOnClickListener(null);
        }
    }

    /**
     * Movies bind only the name, portrait cover, badge and row click; the holder's category and
     * number views are neither written nor cleared here.
     */
    public static void bindMovie(final SearchItemHolder holder, final SearchContentResult.Data.Movie item,
                                 final int position) {
        holder.name.setText(item.name);

        if (item.status != null && item.status == 0) {
            // Movies use the portrait cover, and that URL is also what the thumbnail dimension and
            // the GTM bean receive.
            ImageLoader.load(holder.icon, item.cover_portrait_image_url);
            setTextColors(Color.WHITE, holder.name);
            PremiumBadge.bind(ValueUtils.toInt(item.user_level), ValueUtils.toLong(item.free_time),
                    holder.vipIcon);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<EnumConstant<Integer>, String> videoPlayDim = new HashMap<EnumConstant<Integer>, String>();
                    videoPlayDim.put(Dimension.VIDEO_SERIES_NAME, item.name);
                    videoPlayDim.put(Dimension.VIDEO_PRODUCT_ID, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(item.product_id)));
                    videoPlayDim.put(Dimension.EPISODE_THUMBNAIL_URL, item.cover_portrait_image_url);
                    videoPlayDim.put(Dimension.VIDEO_PRODUCT_EPISODE, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(item.product_number)));
                    // For movies, the category and series id dimensions are sent as empty strings,
                    // while the GTM bean below still takes series_id and the category fields from
                    // the item.
                    videoPlayDim.put(Dimension.VIDEO_CATEGORY_ID, "");
                    videoPlayDim.put(Dimension.VIDEO_CATEGORY_NAME, "");
                    videoPlayDim.put(Dimension.GRID_TITLE, ResourceUtils.getString(R.string.search_page_movie));
                    videoPlayDim.put(Dimension.VIDEO_SERIES_ID, "");
                    videoPlayDim.put(Dimension.PREMIUM_ONLY, String.valueOf(PremiumBadge.isPremium(ValueUtils.toInt(item.user_level), ValueUtils.toLong(item.free_time))));
                    videoPlayDim.put(Dimension.SCREEN_META_DATA, "Movie");
                    videoPlayDim.put(Dimension.GRID_INDEX, String.valueOf(position + 1));
                    BasicTracker.getGlobalCustomVariables().addDimensions(videoPlayDim);
                    TrackingDimensions2.createEventFacade().event_searchEngineFoundResult(Screen.SEARCH);

                    Integer timeDiff = VideoGtmHelper.listingProductId;
                    VideoGTMBean videoBean = GtmBeanFactory.getBean(DiscoverTab.DEMAND.getSource());
                    videoBean.setSeriesId(SafeStrings.toSafeString(item.series_id));
                    videoBean.setSeriesName(item.name != null ? item.name : "");
                    videoBean.setProductId(SafeStrings.toSafeString(item.product_id));
                    videoBean.setEpisodeNo(SafeStrings.toSafeString(item.product_number));
                    videoBean.setCategoryId(SafeStrings.toSafeString(item.category_id));
                    videoBean.setCategoryName(item.category_name != null ? item.category_name : "");
                    videoBean.setEpisodeThumbnailUrl(item.cover_portrait_image_url != null ? item.cover_portrait_image_url : "");
                    videoBean.setGridName(ResourceUtils.getString(R.string.search_page_movie));

                    Locale locale = DefaultLocales.locale;
                    // Language id 3 reports the grid name in lower case
                    String gridName = AppSettings.INSTANCE.currentLanguageId == 3
                            ? ResourceUtils.getString(R.string.search_page_movie).toLowerCase()
                            : ResourceUtils.getString(R.string.search_page_movie);
                    AnalyticsLogging.logAnalyticsEvent(ViuFAEngagementEvent.searchThumbnailClick("Movie", SearchTracker.searchKeyword, SearchTracker.searchSource, position, gridName));
                    Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.demandActivityClz);
                    intent.putExtra("product_id", item.product_id);
                    intent.putExtra("video_referrer", "\u641c\u5c0b");
                    ResourceUtils.startActivitySafely(intent);
                }
            });
        } else {
            // Only the name is greyed and only the row listener is cleared, matching the views
            // this method touches.
            holder.icon.setImageResource(R.drawable.ic_default);
            setTextColors(Color.GRAY, holder.name);
            holder.root.setOnClickListener(null);
        }
    }

    /**
     * Episode results carry their title and category in series-prefixed fields, so the name, the
     * category text and the category click read series_name, series_category_name and
     * series_category_id.
     */
    public static void bindProduct(final SearchItemHolder holder, final SearchContentResult.Data.Product item,
                                   final int position) {
        holder.name.setText(item.series_name);
        holder.category.setText(item.series_category_name);

        if (item.status != null && item.status == 0) {
            holder.category.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
            setTextColors(Color.WHITE, holder.name, holder.number);
            ImageLoader.load(holder.icon, item.cover_landscape_image_url);
            if (ValueUtils.toInt(item.is_movie) == 1) {
                holder.number.setText("");
            } else {
                holder.number.setTextColor(Color.WHITE);
                // A toInt result of -1 clears the label; any other value, for example 5, is
                // formatted with formatProductNumber.
                int episode = ValueUtils.toInt(item.number);
                if (episode != -1) {
                    holder.number.setText(EpisodeFormatter.formatProductNumber(episode));
                } else {
                    holder.number.setText("");
                }
            }
            PremiumBadge.bind(ValueUtils.toInt(item.user_level), ValueUtils.toLong(item.free_time),
                    holder.vipIcon);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<EnumConstant<Integer>, String> videoPlayDim = new HashMap<>();
                    videoPlayDim.put(Dimension.VIDEO_SERIES_NAME, item.series_name);
                    videoPlayDim.put(Dimension.VIDEO_PRODUCT_ID, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(item.product_id)));
                    videoPlayDim.put(Dimension.EPISODE_THUMBNAIL_URL, item.cover_landscape_image_url);
                    videoPlayDim.put(Dimension.VIDEO_PRODUCT_EPISODE, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(item.number)));
                    videoPlayDim.put(Dimension.VIDEO_CATEGORY_ID, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(item.series_category_id)));
                    videoPlayDim.put(Dimension.VIDEO_CATEGORY_NAME, item.series_category_name);
                    videoPlayDim.put(Dimension.GRID_TITLE, ResourceUtils.getString(R.string.search_page_episodes));
                    videoPlayDim.put(Dimension.VIDEO_SERIES_ID, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(item.series_id)));
                    videoPlayDim.put(Dimension.PREMIUM_ONLY, String.valueOf(PremiumBadge.isPremium(ValueUtils.toInt(item.user_level), ValueUtils.toLong(item.free_time))));
                    videoPlayDim.put(Dimension.SCREEN_META_DATA, "Episodes");
                    videoPlayDim.put(Dimension.GRID_INDEX, String.valueOf(position + 1));
                    BasicTracker.getGlobalCustomVariables().addDimensions(videoPlayDim);
                    TrackingDimensions2.createEventFacade().event_searchEngineFoundResult(Screen.SEARCH);

                    Integer timeDiff = VideoGtmHelper.listingProductId;
                    VideoGTMBean videoBean = GtmBeanFactory.getBean(DiscoverTab.DEMAND.getSource());
                    videoBean.setSeriesId(SafeStrings.toSafeString(item.series_id));
                    videoBean.setSeriesName(item.series_name != null ? item.series_name : "");
                    videoBean.setProductId(SafeStrings.toSafeString(item.product_id));
                    videoBean.setEpisodeNo(SafeStrings.toSafeString(item.number));
                    videoBean.setCategoryId(SafeStrings.toSafeString(item.series_category_id));
                    videoBean.setCategoryName(item.series_category_name != null ? item.series_category_name : "");
                    videoBean.setEpisodeThumbnailUrl(item.cover_landscape_image_url != null ? item.cover_landscape_image_url : "");
                    videoBean.setGridName(ResourceUtils.getString(R.string.search_page_episodes));

                    Locale locale = DefaultLocales.locale;
                    // Language id 3 reports the grid name in lower case
                    String gridName = AppSettings.INSTANCE.currentLanguageId == 3
                            ? ResourceUtils.getString(R.string.search_page_episodes).toLowerCase()
                            : ResourceUtils.getString(R.string.search_page_episodes);
                    AnalyticsLogging.logAnalyticsEvent(ViuFAEngagementEvent.searchThumbnailClick("Episodes", SearchTracker.searchKeyword, SearchTracker.searchSource, position, gridName));
                    Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.demandActivityClz);
                    intent.putExtra("product_id", item.product_id);
                    intent.putExtra("video_referrer", "\u641c\u5c0b");
                    ResourceUtils.startActivitySafely(intent);
                }
            });
            holder.category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.categoryActivityClz);
                    intent.putExtra("tag_category_id", item.series_category_id);
                    ResourceUtils.startActivitySafely(intent);
                }
            });

        } else {
            // Off-shelf episodes replace the number with the off-shelf string before everything is
            // greyed, whereas the series branch leaves the number text as it was.
            holder.icon.setImageResource(R.drawable.ic_default);
            holder.number.setText(ResourceUtils.getString(R.string.search_page_result_off_shelf));
            setTextColors(Color.GRAY, holder.name, holder.category, holder.number);
            holder.root.setOnClickListener(null);
            holder.category.setOnClickListener(null);
        }
    }

    /**
     * Applies one colour to each view given; with no views the loop does nothing.
     */
    public static void setTextColors(int color, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(color);
        }
    }
}
