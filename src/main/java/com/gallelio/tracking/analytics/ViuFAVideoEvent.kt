/*
 * Builds video player and content analytics events from a VideoGTMBean. Two private create helpers
 * call AnalyticsEventFactory.createVideoEvent with the fixed strings "video_event", "video_player"
 * and "Video". The bean overloads take the label from the caller, usually the product id. The
 * Int-source overloads always label with the stored bean's product id and use that place's groups.
 * Some factories then change the returned VideoEventData, overwriting event_label, completion_rate
 * or category.
 */
package com.gallelio.tracking.analytics

import android.os.Parcelable
import com.gallelio.tracking.bean.VideoGTMBean
import kotlinx.parcelize.Parcelize
import unnamed.AnalyticsEvent2
import unnamed.AnalyticsEventFactory
import unnamed.GtmBeanFactory
import unnamed.MapUtils

/**
 * Video player and video content events. Each factory reads the playing video's GTM bean, either
 * the one a player tracker hands in or the stored bean of a playing place (see GtmBeanFactory),
 * and returns null when that bean has no product id.
 */
sealed class ViuFAVideoEvent : AnalyticsEvent2 {

    @Parcelize
    data class VideoEventData(
        override val eventName: String,
        var event_group: String?,
        var event_category: String?,
        var event_action: String?,
        var category: String?,
        var action: String?,
        var event_label: String,
        var content_group: String,
        var screen_group: String,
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
        var episode_duration: String,
        var episode_thumbnail_url: String,
        var series_thumbnail_url: String,
        var total_episode: String,
        var content_level: String,
        var latest_product_id: String,
        var next_episode_product_id: String,
        var video_type: String,
        var data_usage: String,
        var play_mode: String,
        var video_session_id: String,
        var heartbeat_interval: String,
        var current_timeline: String,
        var current_timespent: String,
        var completion_rate: String,
        var episode_resolution: String,
        var playlist_order: String,
        var accum_vv_page: String,
        var content_entry: String,
        var item_model_type: String,
        var item_position: String,
        var search_video_page_type: String,
        var search_video_version: String
    ) : Parcelable, ViuFAVideoEvent() {

        // Maps every property, eventName included, under a key spelled like the property,
        // including the playlist, item and search fields that the ad map lacks. A property added
        // to the class needs an entry here too.
        override fun asMap(): Map<String, Any?> = MapUtils.toMap(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "category" to category,
            "action" to action,
            "event_label" to event_label,
            "content_group" to content_group,
            "screen_group" to screen_group,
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
            "playlist_order" to playlist_order,
            "accum_vv_page" to accum_vv_page,
            "content_entry" to content_entry,
            "item_model_type" to item_model_type,
            "item_position" to item_position,
            "search_video_page_type" to search_video_page_type,
            "search_video_version" to search_video_version
        )
    }

    /**
     * Most events have a bean overload and a source overload. Seek, resolution, share, impression,
     * swipe, error, subtitle, volume and select exist only with a bean. The three-argument exit
     * factory exists only with a source.
     */
    companion object {

        /**
         * Content group and screen group come from the bean; the label is passed in.
         */
        private fun create(bean: VideoGTMBean, event: String, eventAction: String, action: String, label: String): VideoEventData? =
            AnalyticsEventFactory.createVideoEvent(
                bean, event, "video_event", "video_player", eventAction, "Video", action,
                label, bean.contentGroup, bean.screenGroup, "", ""
            )

        /**
         * For a playing place: its stored bean, reported under that place's groups.
         */
        private fun create(source: Int, event: String, eventAction: String, action: String): VideoEventData? {
            // Looks the bean up once, so the event fields and the product id label come from the
            // same stored bean.
            val bean = GtmBeanFactory.getBean(source)
            // The label is fixed to bean.productId. The content group argument is
            // getSourceScreen(source) and the screen group is getSourceType(source). The two
            // trailing empty strings fill the same final positions as in the bean helper.
            return AnalyticsEventFactory.createVideoEvent(
                bean, event, "video_event", "video_player", eventAction, "Video", action,
                bean.productId, GtmBeanFactory.getSourceScreen(source), GtmBeanFactory.getSourceType(source), "", ""
            )
        }

        /**
         * Video – Start
         */
        @JvmStatic
        fun videoPlayerStart(bean: VideoGTMBean): VideoEventData? = create(bean, "video_player_start", "start", "Start", bean.productId)

        /**
         * Reports the same event as the bean overload. The label is the product id in both, but
         * the groups come from the place rather than from bean.contentGroup and bean.screenGroup.
         */
        @JvmStatic
        fun videoPlayerStart(source: Int): VideoEventData? = create(source, "video_player_start", "start", "Start")

        /**
         * Video – Play
         */
        @JvmStatic
        fun videoPlayerPlay(bean: VideoGTMBean): VideoEventData? = create(bean, "video_player_play", "play", "Play", bean.productId)

        @JvmStatic
        fun videoPlayerPlay(source: Int): VideoEventData? = create(source, "video_player_play", "play", "Play")

        /**
         * Video – Pause
         */
        @JvmStatic
        fun videoPlayerPause(bean: VideoGTMBean): VideoEventData? = create(bean, "video_player_pause", "pause", "Pause", bean.productId)

        /**
         * The Pause source overload follows the same pattern; only the event name and action
         * strings change.
         */
        @JvmStatic
        fun videoPlayerPause(source: Int): VideoEventData? = create(source, "video_player_pause", "pause", "Pause")

        /**
         * Video – Buffer Start
         */
        @JvmStatic
        fun videoPlayerBufferStart(bean: VideoGTMBean): VideoEventData? = create(bean, "video_player_buffer_start", "buffer_start", "Buffer Start", bean.productId)

        @JvmStatic
        fun videoPlayerBufferStart(source: Int): VideoEventData? = create(source, "video_player_buffer_start", "buffer_start", "Buffer Start")

        /**
         * Video – Buffer End
         */
        @JvmStatic
        fun videoPlayerBufferEnd(bean: VideoGTMBean): VideoEventData? = create(bean, "video_player_buffer_end", "buffer_end", "Buffer End", bean.productId)

        /**
         * Buffer end pairs with buffer start. Each is a separate call, and nothing here links the
         * two.
         */
        @JvmStatic
        fun videoPlayerBufferEnd(source: Int): VideoEventData? = create(source, "video_player_buffer_end", "buffer_end", "Buffer End")

        /**
         * Video – Complete
         */
        @JvmStatic
        fun videoPlayerComplete(bean: VideoGTMBean): VideoEventData? = create(bean, "video_player_complete", "complete", "Complete", bean.productId)

        @JvmStatic
        fun videoPlayerComplete(source: Int): VideoEventData? = create(source, "video_player_complete", "complete", "Complete")

        /**
         * Video – Seek Start
         */
        @JvmStatic
        fun videoPlayerSeekStart(bean: VideoGTMBean): VideoEventData? = create(bean, "video_player_seek_start", "seek_start", "Seek Start", bean.productId)

        /**
         * Video – Seek Complete
         */
        @JvmStatic
        fun videoPlayerSeekComplete(bean: VideoGTMBean): VideoEventData? = create(bean, "video_player_seek_complete", "seek_complete", "Seek Complete", bean.productId)

        /**
         * Video – Video Watching
         */
        @JvmStatic
        fun videoPlayerVideoWatching(bean: VideoGTMBean): VideoEventData? = create(bean, "video_player_video_watching", "video_watching", "Video Watching", bean.productId)

        /**
         * Watching uses the event name video_player_video_watching with the action
         * "video_watching".
         */
        @JvmStatic
        fun videoPlayerVideoWatching(source: Int): VideoEventData? = create(source, "video_player_video_watching", "video_watching", "Video Watching")

        /**
         * Video – Video Exit
         */
        @JvmStatic
        fun videoPlayerVideoExit(bean: VideoGTMBean): VideoEventData? = create(bean, "video_player_video_exit", "video_exit", "Video Exit", bean.productId)

        /**
         * This overload keeps the product id label. The three-argument overload below replaces it
         * with the exit trigger.
         */
        @JvmStatic
        fun videoPlayerVideoExit(source: Int): VideoEventData? = create(source, "video_player_video_exit", "video_exit", "Video Exit")

        /**
         * Video – Resolution Change
         */
        @JvmStatic
        fun videoSettingResolutionChange(bean: VideoGTMBean): VideoEventData? = create(bean, "video_setting_resolution_change", "resolution_change", "Resolution Change", bean.productId)

        /**
         * Video – Content Plays
         */
        @JvmStatic
        fun videoContentPlays(bean: VideoGTMBean): VideoEventData? = create(bean, "video_content_plays", "content_plays", "Content Plays", bean.productId)

        /**
         * Content plays is reported under the video_player category like the player events, even
         * though its name starts with video_content.
         */
        @JvmStatic
        fun videoContentPlays(source: Int): VideoEventData? = create(source, "video_content_plays", "content_plays", "Content Plays")

        /**
         * Video – Bookmark Click
         */
        @JvmStatic
        fun videoContentBookMarkClick(bean: VideoGTMBean): VideoEventData? = create(bean, "video_content_bookmark_click", "bookmark_click", "Bookmark Click", bean.productId)

        /**
         * Bookmark click uses the event name video_content_bookmark_click, even though the method
         * name spells it BookMark.
         */
        @JvmStatic
        fun videoContentBookMarkClick(source: Int): VideoEventData? = create(source, "video_content_bookmark_click", "bookmark_click", "Bookmark Click")

        /**
         * Video – Share Click
         */
        @JvmStatic
        fun videoContentShareClick(bean: VideoGTMBean): VideoEventData? = create(bean, "video_content_share_click", "share_click", "Share Click", bean.productId)

        /**
         * Video – Impression
         */
        @JvmStatic
        fun contentImpression(bean: VideoGTMBean): VideoEventData? = create(bean, "content_impression", "impression", "Impression", bean.productId)

        /**
         * Video – Swipe Next
         */
        @JvmStatic
        fun contentSwipeNext(bean: VideoGTMBean): VideoEventData? = create(bean, "content_swipe_next", "swipe_next", "Swipe Next", bean.productId)

        /**
         * Video – Swipe Prev
         */
        @JvmStatic
        fun contentSwipePrev(bean: VideoGTMBean): VideoEventData? = create(bean, "content_swipe_prev", "swipe_prev", "Swipe Prev", bean.productId)

        /**
         * Video – Video Exit, labelled with the exit trigger; completion is "true" or "false".
         */
        @JvmStatic
        fun videoPlayerVideoExit(source: Int, trigger: String, completion: String): VideoEventData? =
            create(source, "video_player_video_exit", "video_exit", "Video Exit")?.apply {
                // Replaces the product id label with the trigger string, and only when create
                // returned an event.
                event_label = trigger
                // Overwrites the value createVideoEvent set. The field is a String, so "true" or
                // "false" can be stored as given.
                completion_rate = completion
            }

        /**
         * Video – Error, labelled with the error message.
         */
        @JvmStatic
        fun videoPlayerError(bean: VideoGTMBean, message: String?): VideoEventData? =
            create(bean, "video_player_error", "error", "Error", message ?: "")

        /**
         * Video – Subtitle Change, labelled with the chosen subtitle.
         */
        @JvmStatic
        fun videoSettingSubtitleChange(bean: VideoGTMBean, subtitle: String?): VideoEventData? =
            create(bean, "video_setting_subtitle_change", "subtitle_change", "Subtitle Change", subtitle ?: "")

        /**
         * Video – Volume Change, labelled with the new volume.
         */
        @JvmStatic
        fun videoSettingVolumeChange(bean: VideoGTMBean, volume: String): VideoEventData? =
            create(bean, "video_setting_volume_change", "volume_change", "Volume Change", volume)

        /**
         * Content – Select, with the selected category and the route taken.
         */
        @JvmStatic
        fun contentSelect(bean: VideoGTMBean, category: String?, route: String?): VideoEventData? =
            create(bean, "content_select", "select", "Select", route ?: "")?.apply {
                // this. is needed because the category parameter shadows the property. A null
                // category is stored as null. For example, contentSelect(bean, null, "menu") gives
                // the label "menu" and category null.
                this.category = category
            }
    }
}
