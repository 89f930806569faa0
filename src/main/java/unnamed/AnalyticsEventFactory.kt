/*
 * Turns a VideoGTMBean snapshot plus caller-supplied navigation values into tracking payloads for
 * live, video, download, ad and search-thumbnail events and a video screen view. Every builder
 * copies bean fields by position into one data constructor, so any change to that constructor's
 * parameter order must be mirrored here. The event builders return null when the bean lacks its
 * key identifier, channelId for live events and productId for the rest, and callers must handle
 * that null. createVideoEventWithDefaults only picks two arguments and then delegates to
 * createVideoEvent. The object keeps no state, and @JvmStatic lets Java call each builder as a
 * static method.
 */
package unnamed

import android.text.TextUtils
import com.gallelio.tracking.analytics.ViuFAAdEvent
import com.gallelio.tracking.analytics.ViuFADownloadEvent
import com.gallelio.tracking.analytics.ViuFAEngagementEvent
import com.gallelio.tracking.analytics.ViuFALiveEvent
import com.gallelio.tracking.analytics.ViuFAVideoEvent
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView
import com.gallelio.tracking.bean.AdGTMBean
import com.gallelio.tracking.bean.VideoGTMBean

object AnalyticsEventFactory {

    @JvmStatic
    fun createLiveEvent(
        pageInfo: VideoGTMBean,
        event: String,
        navigatorApp: String,
        navigatorPage: String,
        navigatorItem: String?,
        sourceName: String?,
        videoPageType: String,
        tabTitle: String
    ): ViuFALiveEvent.LiveEventData? {
        // TextUtils.isEmpty treats both null and "" as empty, so either yields null. Only
        // channelId is checked here, so an empty productId is still copied into the event.
        if (TextUtils.isEmpty(pageInfo.channelId)) {
            return null
        }

        // Caller values and two fixed literals fill the first nine positions. navigatorPage goes
        // after sourceName rather than in parameter order. Every later value is read from pageInfo
        // as it is, with no string conversion.
        val eventData = ViuFALiveEvent.LiveEventData(
            event,
            "live_event",
            "live_player",
            navigatorApp,
            navigatorItem,
            sourceName,
            navigatorPage,
            videoPageType,
            tabTitle,
            pageInfo.productId,
            pageInfo.listingId,
            pageInfo.listingName,
            pageInfo.tagId,
            pageInfo.tagName,
            pageInfo.seriesId,
            pageInfo.seriesName,
            pageInfo.episodeNo,
            pageInfo.channelId,
            pageInfo.channelName,
            pageInfo.channelThumbnailUrl,
            pageInfo.channelType,
            pageInfo.contentEntry,
            pageInfo.videoSessionId,
            pageInfo.heartbeatInterval,
            pageInfo.currentTimeline,
            pageInfo.currentTimespent,
            pageInfo.currentLiveOffset,
            pageInfo.episodeResolution,
            pageInfo.videoType,
            pageInfo.playMode,
            pageInfo.dataUsage
        )
        return eventData
    }

    // Bit 0x10 of defaultsMask clears the player type, bit 0x20 clears the page type.
    @JvmStatic
    fun createVideoEventWithDefaults(
        page: VideoGTMBean,
        event: String,
        action: String?,
        navigatorApp: String?,
        navigatorPage: String?,
        videoPageType: String?,
        segment: String,
        pageTitle: String,
        tabTitle: String,
        defaultsMask: Int
    ): ViuFAVideoEvent.VideoEventData? {
        // With defaultsMask 0x10 the player type is null and videoPageType passes through. With
        // 0x30 both are null, and with 0 the player type is "Video". Other bits are ignored, and
        // both search fields are always sent as empty strings.
        return createVideoEvent(
            page, event, action, navigatorApp, navigatorPage,
            if ((defaultsMask and 0x10) != 0) null else "Video",
            if ((defaultsMask and 0x20) != 0) null else videoPageType,
            segment, pageTitle, tabTitle, "", ""
        )
    }

    @JvmStatic
    fun createVideoEvent(
        page: VideoGTMBean,
        event: String,
        action: String?,
        navigatorApp: String?,
        navigatorPage: String?,
        videoPlayerType: String?,
        videoPageType: String?,
        segment: String,
        pageTitle: String,
        tabTitle: String,
        searchVideoPageType: String,
        searchVideoVersion: String
    ): ViuFAVideoEvent.VideoEventData? {
        // productId is the required key for video events; a null or empty value means no event is
        // built.
        if (TextUtils.isEmpty(page.productId)) {
            return null
        }

        // Numeric bean fields such as episodeDuration, dataUsage, heartbeatInterval,
        // currentTimeline, currentTimespent, completionRate and accumVvPage are passed here as
        // toString() text. The ad and download builders pass the same bean fields unconverted.
        val eventData = ViuFAVideoEvent.VideoEventData(
            event,
            action,
            navigatorApp,
            navigatorPage,
            videoPlayerType,
            videoPageType,
            segment,
            pageTitle,
            tabTitle,
            page.productId,
            page.listingId,
            page.listingName,
            page.tagId,
            page.tagName,
            page.seriesId,
            page.seriesName,
            page.categoryId,
            page.categoryName,
            page.episodeNo,
            page.episodeDuration.toString(),
            page.episodeThumbnailUrl,
            page.seriesThumbnailUrl,
            page.totalEpisode,
            page.contentLevel,
            page.latestProductId,
            page.nextEpisodeProductId,
            page.videoType,
            page.dataUsage.toString(),
            page.playMode,
            page.videoSessionId,
            page.heartbeatInterval.toString(),
            page.currentTimeline.toString(),
            page.currentTimespent.toString(),
            page.completionRate.toString(),
            page.episodeResolution,
            page.playlistOrder,
            page.accumVvPage.toString(),
            page.contentEntry,
            page.itemModelType,
            page.itemPosition,
            searchVideoPageType,
            searchVideoVersion
        )
        return eventData
    }


    @JvmStatic
    fun createDownloadEvent(
        page: VideoGTMBean,
        action: String,
        navigatorPage: String,
        navigatorItem: String?,
        navigatorApp: String?,
        tabTitle: String
    ): ViuFADownloadEvent.DownloadEventData? {
        if (TextUtils.isEmpty(page.productId)) {
            return null
        }

        // Download events always carry the two fixed strings after action and the literals "Video"
        // and "video" after tabTitle. The bean supplies only product, series, category, episode,
        // thumbnail, content level and data usage fields.
        val eventData = ViuFADownloadEvent.DownloadEventData(
            action,
            "video_event",
            "video_source",
            navigatorPage,
            navigatorItem,
            navigatorApp,
            tabTitle,
            "Video",
            "video",
            page.productId,
            page.seriesId,
            page.seriesName,
            page.categoryId,
            page.categoryName,
            page.episodeNo,
            page.episodeThumbnailUrl,
            page.contentLevel,
            page.dataUsage
        )
        return eventData
    }

    @JvmStatic
    fun createAdEvent(
        page: VideoGTMBean,
        action: String,
        navigatorPage: String?,
        videoPageType: String?,
        navigatorItem: String?,
        navigatorApp: String,
        sourceName: String,
        tabTitle: String,
        advertiserName: String,
        videoAdGTMBean: AdGTMBean?
    ): ViuFAAdEvent.VideoAdEventData? {
        if (TextUtils.isEmpty(page.productId)) {
            return null
        }
        // The first 33 positions come from action, a fixed "ads_event", navigation values and 26
        // bean fields. Eleven fields from videoAdGTMBean follow, with tabTitle and advertiserName
        // last. Here navigatorApp and sourceName come after navigatorItem.
        val eventData = ViuFAAdEvent.VideoAdEventData(
            action,
            "ads_event",
            navigatorPage,
            videoPageType,
            navigatorItem,
            navigatorApp,
            sourceName,
            page.productId,
            page.listingId,
            page.listingName,
            page.tagId,
            page.tagName,
            page.seriesId,
            page.seriesName,
            page.categoryId,
            page.categoryName,
            page.episodeNo,
            page.episodeDuration,
            page.episodeThumbnailUrl,
            page.seriesThumbnailUrl,
            page.totalEpisode,
            page.contentLevel,
            page.latestProductId,
            page.nextEpisodeProductId,
            page.videoType,
            page.dataUsage,
            page.playMode,
            page.videoSessionId,
            page.heartbeatInterval,
            page.currentTimeline,
            page.currentTimespent,
            page.completionRate,
            page.episodeResolution,
            videoAdGTMBean!!.adSystem,
            videoAdGTMBean.adDuration,
            videoAdGTMBean.adWidth,
            videoAdGTMBean.adHeight,
            videoAdGTMBean.adId,
            videoAdGTMBean.adTitle,
            videoAdGTMBean.adRequestUrl,
            videoAdGTMBean.adUrl,
            videoAdGTMBean.adSpaceId,
            videoAdGTMBean.adFormat,
            videoAdGTMBean.adTagProtocol,
            tabTitle,
            advertiserName
        )
        return eventData
    }

    @JvmStatic
    fun createVodSearchThumbnailEvent(
        page: VideoGTMBean,
        event: String,
        action: String,
        navigatorPage: String,
        navigatorApp: String?,
        navigatorItem: String,
        sourceName: String,
        videoPageType: String,
        tabTitle: String?
    ): ViuFAEngagementEvent.VodSearchThumbnailEventData? {
        if (TextUtils.isEmpty(page.productId)) {
            return null
        }

        // The constructor takes only the grid and navigation fields. The assignments below fill the
        // content group, screen group, grid type and clicked item, so all of them must run before
        // returning.
        val eventData = ViuFAEngagementEvent.VodSearchThumbnailEventData(
            event,
            page.gridName,
            navigatorApp,
            navigatorItem,
            sourceName,
            tabTitle
        )

        // action is stored as content_group and navigatorPage as screen_group; neither reaches the
        // constructor.
        eventData.content_group = action
        eventData.screen_group = navigatorPage
        eventData.grid_model_type = page.gridModelType
        // videoPageType is used only inside the click dimensions, after the episode thumbnail URL.
        // The top-level grid fields come from the bean's gridName and gridModelType.
        eventData.click_item = (
            ViuFAEngagementEvent.ClickDimensions(
                page.seriesId,
                page.seriesName,
                page.productId,
                page.episodeNo,
                page.categoryId,
                page.categoryName,
                page.episodeThumbnailUrl,
                videoPageType
            )
        )

        return eventData
    }

    /**
     * This builder does no productId check and never returns null. The first two arguments are
     * the Video screen's own content and screen groups.
     */
    @JvmStatic
    fun createVideoScreenView(pageInfo: VideoGTMBean): ViuFirebaseAnalyticsScreenView.Video {
        return ViuFirebaseAnalyticsScreenView.Video(
            "Video",
            "video",
            pageInfo.categoryId,
            pageInfo.categoryName,
            pageInfo.productId,
            pageInfo.seriesId,
            pageInfo.seriesName,
            pageInfo.episodeNo,
            pageInfo.episodeDuration,
            pageInfo.episodeThumbnailUrl,
            pageInfo.seriesThumbnailUrl,
            pageInfo.totalEpisode,
            pageInfo.contentLevel,
            pageInfo.latestProductId,
            pageInfo.nextEpisodeProductId
        )
    }
}
