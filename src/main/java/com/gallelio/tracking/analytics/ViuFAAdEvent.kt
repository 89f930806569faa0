/*
 * Builds ad analytics events for the tracking layer. The video-ad and over-video factories all go
 * through one private create, which passes a VideoGTMBean and an AdGTMBean to
 * AnalyticsEventFactory.createAdEvent. The Int-source overloads first look up a stored bean and
 * its groups through GtmBeanFactory. The results are mutable data classes, so a factory can
 * rewrite a field after creation, as the fail factories do with event_label. The two interstitial
 * classes bypass the factory: callers build them from constructor defaults and fill in the ad
 * fields themselves.
 */
package com.gallelio.tracking.analytics

import android.os.Parcelable
import com.gallelio.tracking.bean.AdGTMBean
import com.gallelio.tracking.bean.VideoGTMBean
import kotlinx.parcelize.Parcelize
import unnamed.AnalyticsEvent2
import unnamed.AnalyticsEventFactory
import unnamed.GtmBeanFactory
import unnamed.MapUtils

/**
 * Ad events: the video (VAST) ads around a video, the ads shown over it (info line, L-shape,
 * overlay, pause) and the splash interstitial. The video ad factories read the playing video's GTM
 * bean and the ad's own bean inside it, and return null when the video bean has no product id.
 */
sealed class ViuFAAdEvent : AnalyticsEvent2 {

    @Parcelize
    data class VideoAdEventData(
        override val eventName: String,
        var event_group: String,
        var event_category: String?,
        var event_action: String?,
        var content_group: String?,
        var action: String,
        var event_label: String,
        var product_id: String,
        var listing_id: String,
        var listing_name: String,
        var tag_id: String,
        var tag_name: String,
        var series_id: String,
        var series_name: String,
        var category_id: String,
        var category_name: String,
        var episode_no: String,
        var episode_duration: Int,
        var episode_thumbnail_url: String,
        var series_thumbnail_url: String,
        var total_episode: String,
        var content_level: String,
        var latest_product_id: String,
        var next_episode_product_id: String,
        var video_type: String,
        var data_usage: Int,
        var play_mode: String,
        var video_session_id: String,
        var heartbeat_interval: Int,
        var current_timeline: Int,
        var current_timespent: Int,
        var completion_rate: Int,
        var episode_resolution: String,
        var ad_system: String,
        var ad_duration: Int,
        var ad_width: String,
        var ad_height: String,
        var ad_id: String,
        var ad_title: String,
        var ad_request_url: String,
        var ad_url: String,
        var ad_space_id: String,
        var ad_format: String,
        var ad_tag_protocol: String,
        var screen_group: String,
        var advertiser_name: String
    ) : Parcelable, ViuFAAdEvent() {

        // Passes every property, eventName included, to MapUtils.toMap under a key spelled exactly
        // like the property, in declaration order. A property added to the class needs its own
        // entry here, or it is left out of the map.
        override fun asMap(): Map<String, Any?> = MapUtils.toMap(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "action" to action,
            "event_label" to event_label,
            "product_id" to product_id,
            "listing_id" to listing_id,
            "listing_name" to listing_name,
            "tag_id" to tag_id,
            "tag_name" to tag_name,
            "series_id" to series_id,
            "series_name" to series_name,
            "category_id" to category_id,
            "category_name" to category_name,
            "episode_no" to episode_no,
            "episode_duration" to episode_duration,
            "episode_thumbnail_url" to episode_thumbnail_url,
            "series_thumbnail_url" to series_thumbnail_url,
            "total_episode" to total_episode,
            "content_level" to content_level,
            "latest_product_id" to latest_product_id,
            "next_episode_product_id" to next_episode_product_id,
            "video_type" to video_type,
            "data_usage" to data_usage,
            "play_mode" to play_mode,
            "video_session_id" to video_session_id,
            "heartbeat_interval" to heartbeat_interval,
            "current_timeline" to current_timeline,
            "current_timespent" to current_timespent,
            "completion_rate" to completion_rate,
            "episode_resolution" to episode_resolution,
            "ad_system" to ad_system,
            "ad_duration" to ad_duration,
            "ad_width" to ad_width,
            "ad_height" to ad_height,
            "ad_id" to ad_id,
            "ad_title" to ad_title,
            "ad_request_url" to ad_request_url,
            "ad_url" to ad_url,
            "ad_space_id" to ad_space_id,
            "ad_format" to ad_format,
            "ad_tag_protocol" to ad_tag_protocol,
            "screen_group" to screen_group,
            "advertiser_name" to advertiser_name
        )
    }

    /**
     * Splash interstitial ad – loaded; the ad fields and groups are filled by the caller.
     */
    data class InterstitialAdLoaded @JvmOverloads constructor(
        override val eventName: String = "interstitial_ads_loaded",
        var event_group: String = "ads_event",
        var event_category: String = "interstitial_ads",
        var event_action: String = "loaded",
        var event_label: String = "",
        var ad_width: String = "",
        var ad_height: String = "",
        var ad_id: String = "",
        var ad_space_id: String = "",
        var content_group: String = "",
        var screen_group: String = ""
    ) : ViuFAAdEvent() {

        override fun asMap(): Map<String, Any?> = MapUtils.toMap(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "event_label" to event_label,
            "ad_width" to ad_width,
            "ad_height" to ad_height,
            "ad_id" to ad_id,
            "ad_space_id" to ad_space_id,
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

    /**
     * Splash interstitial ad – click; the ad fields and groups are filled by the caller.
     */
    data class InterstitialAdClick @JvmOverloads constructor(
        override val eventName: String = "interstitial_ads_click",
        var event_group: String = "ads_event",
        var event_category: String = "interstitial_ads",
        var event_action: String = "click",
        var event_label: String = "",
        var ad_width: String = "",
        var ad_height: String = "",
        var ad_id: String = "",
        var ad_space_id: String = "",
        var content_group: String = "",
        var screen_group: String = ""
    ) : ViuFAAdEvent() {

        /**
         * Uses the same keys as InterstitialAdLoaded's map. The two classes differ only in their
         * eventName and event_action defaults, so the same ad fields can be filled on both.
         */
        override fun asMap(): Map<String, Any?> = MapUtils.toMap(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "event_label" to event_label,
            "ad_width" to ad_width,
            "ad_height" to ad_height,
            "ad_id" to ad_id,
            "ad_space_id" to ad_space_id,
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

    companion object {

        /**
         * Every ad event is built here. It passes the constant "Ads" and bean.productId in fixed
         * positions, next to the content and screen groups. A null ad is replaced by a fresh
         * AdGTMBean() and its ad system by "", so createAdEvent never receives a null ad. For
         * example, a bean whose videoAd is null still produces an event, built from a default
         * AdGTMBean.
         */
        private fun create(bean: VideoGTMBean, ad: AdGTMBean?, event: String, category: String, action: String,
                           contentGroup: String, screenGroup: String): VideoAdEventData? =
            AnalyticsEventFactory.createAdEvent(
                bean, event, category, action, contentGroup, "Ads", bean.productId, screenGroup,
                ad?.adSystem ?: "", ad ?: AdGTMBean()
            )

        /**
         * For a playing place: its stored bean, reported under that place's groups.
         */
        private fun create(source: Int, ad: AdGTMBean?, event: String, category: String, action: String): VideoAdEventData? =
            create(GtmBeanFactory.getBean(source), ad, event, category, action,
                GtmBeanFactory.getSourceScreen(source), GtmBeanFactory.getSourceType(source))

        /**
         * Video ad – load
         */
        @JvmStatic
        fun vastAdsLoad(bean: VideoGTMBean): VideoAdEventData? = create(bean, bean.videoAd, "vast_ads_load", "vast_ads", "load", bean.contentGroup, bean.screenGroup)

        /**
         * Reads the stored bean twice: here to pick its videoAd, and again inside the source
         * create, so both reads should see the same stored bean. The content group argument
         * becomes getSourceScreen(source) and the screen group becomes getSourceType(source),
         * instead of the bean's own groups.
         */
        @JvmStatic
        fun vastAdsLoad(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).videoAd, "vast_ads_load", "vast_ads", "load")

        /**
         * Video ad – start
         */
        @JvmStatic
        fun vastAdsStart(bean: VideoGTMBean): VideoAdEventData? = create(bean, bean.videoAd, "vast_ads_start", "vast_ads", "start", bean.contentGroup, bean.screenGroup)

        /**
         * The start, impression, click, pause, resume, skip and complete source overloads all
         * follow the vastAdsLoad(source) pattern. Only their event name and action differ.
         */
        @JvmStatic
        fun vastAdsStart(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).videoAd, "vast_ads_start", "vast_ads", "start")

        /**
         * Video ad – impression
         */
        @JvmStatic
        fun vastAdsImpression(bean: VideoGTMBean): VideoAdEventData? = create(bean, bean.videoAd, "vast_ads_impression", "vast_ads", "impression", bean.contentGroup, bean.screenGroup)

        /**
         * The impression is reported through the same call chain as load and start.
         */
        @JvmStatic
        fun vastAdsImpression(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).videoAd, "vast_ads_impression", "vast_ads", "impression")

        /**
         * Video ad – click
         */
        @JvmStatic
        fun vastAdsClick(bean: VideoGTMBean): VideoAdEventData? = create(bean, bean.videoAd, "vast_ads_click", "vast_ads", "click", bean.contentGroup, bean.screenGroup)

        @JvmStatic
        fun vastAdsClick(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).videoAd, "vast_ads_click", "vast_ads", "click")

        /**
         * Video ad – pause
         */
        @JvmStatic
        fun vastAdsPause(bean: VideoGTMBean): VideoAdEventData? = create(bean, bean.videoAd, "vast_ads_pause", "vast_ads", "pause", bean.contentGroup, bean.screenGroup)

        @JvmStatic
        fun vastAdsPause(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).videoAd, "vast_ads_pause", "vast_ads", "pause")

        /**
         * Video ad – resume
         */
        @JvmStatic
        fun vastAdsResume(bean: VideoGTMBean): VideoAdEventData? = create(bean, bean.videoAd, "vast_ads_resume", "vast_ads", "resume", bean.contentGroup, bean.screenGroup)

        @JvmStatic
        fun vastAdsResume(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).videoAd, "vast_ads_resume", "vast_ads", "resume")

        /**
         * Video ad – skip
         */
        @JvmStatic
        fun vastAdsSkip(bean: VideoGTMBean): VideoAdEventData? = create(bean, bean.videoAd, "vast_ads_skip", "vast_ads", "skip", bean.contentGroup, bean.screenGroup)

        /**
         * Skip and complete are separate events with their own action strings, so each one must be
         * called explicitly.
         */
        @JvmStatic
        fun vastAdsSkip(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).videoAd, "vast_ads_skip", "vast_ads", "skip")

        /**
         * Video ad – complete
         */
        @JvmStatic
        fun vastAdsComplete(bean: VideoGTMBean): VideoAdEventData? = create(bean, bean.videoAd, "vast_ads_complete", "vast_ads", "complete", bean.contentGroup, bean.screenGroup)

        @JvmStatic
        fun vastAdsComplete(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).videoAd, "vast_ads_complete", "vast_ads", "complete")

        /**
         * Info-line, L-shape, overlay and pause ads have only source overloads. Each reads its own
         * ad slot of the stored bean, so a slot that is null still reports, using a default
         * AdGTMBean.
         */
        @JvmStatic
        fun infoLineAdsImpression(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).infoLineAd, "infoline_ads_impression", "infoline_ads", "impression")

        @JvmStatic
        fun infoLineAdsClick(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).infoLineAd, "infoline_ads_click", "infoline_ads", "click")

        /**
         * The L-shape events read lShapeAd and use the category lshape_ads.
         */
        @JvmStatic
        fun lShapeAdsImpression(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).lShapeAd, "lshape_ads_impression", "lshape_ads", "impression")

        @JvmStatic
        fun lShapeAdsClick(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).lShapeAd, "lshape_ads_click", "lshape_ads", "click")

        /**
         * Overlay ads report load and click, but this code has no impression event for them.
         */
        @JvmStatic
        fun overlayAdsLoad(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).overlayAd, "overlay_ads_load", "overlay_ads", "load")

        @JvmStatic
        fun overlayAdsClick(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).overlayAd, "overlay_ads_click", "overlay_ads", "click")

        /**
         * The category here is the singular pause_ad, not the plural _ads form used by the other
         * ad kinds.
         */
        @JvmStatic
        fun pauseAdImpression(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).pauseAd, "pause_ad_impression", "pause_ad", "impression")

        @JvmStatic
        fun pauseAdClick(source: Int): VideoAdEventData? = create(source, GtmBeanFactory.getBean(source).pauseAd, "pause_ad_click", "pause_ad", "click")

        /**
         * Video ad – fail, labelled with the error code and message.
         */
        @JvmStatic
        fun vastAdsFail(bean: VideoGTMBean, errorCode: String?, errorMessage: String?): VideoAdEventData? =
            create(bean, bean.videoAd, "vast_ads_fail", "vast_ads", "fail", bean.contentGroup, bean.screenGroup)?.apply {
                // Overwrites the label that create set, joining the two parts with a colon and
                // turning each null into an empty string. For example, errorCode "402" with
                // errorMessage null gives "402:", and both null give ":". This runs only when
                // create returned an event.
                event_label = (errorCode ?: "") + ":" + (errorMessage ?: "")
            }

        /**
         * Uses the same label rule as the bean overload. The error parts come from the caller,
         * while the ad and groups come from the stored bean of the place.
         */
        @JvmStatic
        fun vastAdsFail(source: Int, errorCode: String?, errorMessage: String?): VideoAdEventData? =
            create(source, GtmBeanFactory.getBean(source).videoAd, "vast_ads_fail", "vast_ads", "fail")?.apply {
                event_label = (errorCode ?: "") + ":" + (errorMessage ?: "")
            }
    }
}
