/*
 * Reports shorts-video exit and content-play events to AnalyticsLogging, the TrackingDimensions2
 * event facade and EventTracker, building each payload from the same VideoAnalyticsTracker.
 * trackContentPlay also keeps per-tab play counters in PageSourceMapper.
 */
package unnamed

import com.gallelio.tracking.analytics.ViuFAVideoEvent

object ShortsVideoTracker : ShortsTrackingHelper() {
    @JvmStatic
    fun trackVideoExit(tracker: VideoAnalyticsTracker, exitType: Int) {
        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoExit(tracker.buildGtmBean()))
        TrackingDimensions2.createEventFacade()
            .event_shortsStream(resolveScreen(tracker), buildEvent(tracker))
        // exitType 1 gives VIDEO_BACK_BUTTON, 2 gives PAGE_EXIT, and any other value gives
        // VIDEO_CHANGE.
        val trigger: String = if (exitType == 1) {
            "VIDEO_BACK_BUTTON"
        } else if (exitType == 2) {
            "PAGE_EXIT"
        } else {
            "VIDEO_CHANGE"
        }
        TrackingDimensions2.createEventFacade().event_shortsExit(resolveScreen(tracker), buildEvent(tracker), trigger)
        // Compared by identity with the MD_VOD tab; only a back-button exit from that tab adds the
        // shorts_back_btn event.
        if (exitType == 1 && tracker.source === DiscoverTab.MD_VOD) {
            EventTracker.track("shorts_back_btn", buildVideoGtmMap(tracker))
        }
        EventTracker.track(
            "video_player_video_exit",
            buildVideoGtmMap(tracker).apply { put("trigger", trigger) },
        )
    }

    @JvmStatic
    fun trackContentPlay(tracker: VideoAnalyticsTracker) {
        val source = tracker.source
        val productId = tracker.gtmBean.productId
        // A tab's counter grows only when the product differs from the last one recorded for that
        // tab. For example, plays A, A, B on For You add 2 unless A was already the last one
        // recorded. Tabs other than these two change no counter.
        if (source.source == DiscoverTab.FOR_YOU.source && PageSourceMapper.lastForYouProductId != productId) {
            PageSourceMapper.lastForYouProductId = productId
            PageSourceMapper.forYouPlayCount++
        } else if (source.source == DiscoverTab.MD_VOD.source && PageSourceMapper.lastMdVodProductId != productId) {
            PageSourceMapper.lastMdVodProductId = productId
            PageSourceMapper.mdVodPlayCount++
        }
        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoWatching(tracker.buildGtmBean()))
        TrackingDimensions2.createEventFacade()
            .event_shortsWatching(resolveScreen(tracker), buildEvent(tracker))
        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoContentPlays(tracker.buildGtmBean()))
        EventTracker.track("content_play", buildVideoGtmMap(tracker))
    }
}
