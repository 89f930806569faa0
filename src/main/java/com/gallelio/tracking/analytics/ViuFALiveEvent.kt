/*
 * Builds analytics events for the live player as parcelable records that can be flattened into a
 * key-value map. Each companion factory takes a source code and looks up a bean for it through
 * GtmBeanFactory. It passes that bean to AnalyticsEventFactory.createLiveEvent with a fixed event
 * name and action, the bean's channel id, an optional category and label, and the source screen
 * and type for the same code. The factory result is nullable, so every caller must handle a
 * missing event before reading it through asMap.
 */
package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.AnalyticsEvent2
import unnamed.AnalyticsEventFactory
import unnamed.GtmBeanFactory
import unnamed.MapUtils

/**
 * Sealed, so subclasses can only be declared in this package and module; the one declared here is
 * LiveEventData, which carries every field of a live event.
 */
sealed class ViuFALiveEvent : AnalyticsEvent2{

    /**
     * Parcelize generates the Parcelable code from the primary constructor, so every property
     * below travels through a Parcel in declaration order. The properties are var, so they can be
     * changed after creation, and as a data class its equals and hashCode compare all of them.
     */
    @Parcelize
    data class LiveEventData(
        override val eventName: String,
        var event_group: String,
        var event_category: String,
        var event_action: String,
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
        var episode_no: String,
        var channel_id: String,
        var channel_name: String,
        var channel_thumbnail_url: String,
        var channel_type: String,
        var content_entry: String,
        var video_session_id: String,
        var heartbeat_interval: Int,
        var current_timeline: Int,
        var current_timespent: Int,
        var current_live_offset: Int,
        var episode_resolution: String,
        var video_type: String,
        var play_mode: String,
        var data_usage: Int
    ) : Parcelable, ViuFALiveEvent() {

        /**
         * Reads the current property values on each call, so any var changed after creation shows
         * up in the next map. Keys are the property names, which makes eventName the one
         * camel-case key among snake-case ones. Category and action may map to null, and the five
         * Int fields stay Int rather than becoming strings.
         */
        override fun asMap(): Map<String, Any?> {
            // Lists all 31 constructor properties, so a property added to the constructor is
            // absent from the map until a matching pair is added here too.
            return MapUtils.toMap(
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
                "episode_no" to episode_no,
                "channel_id" to channel_id,
                "channel_name" to channel_name,
                "channel_thumbnail_url" to channel_thumbnail_url,
                "channel_type" to channel_type,
                "content_entry" to content_entry,
                "video_session_id" to video_session_id,
                "heartbeat_interval" to heartbeat_interval,
                "current_timeline" to current_timeline,
                "current_timespent" to current_timespent,
                "current_live_offset" to current_live_offset,
                "episode_resolution" to episode_resolution,
                "video_type" to video_type,
                "play_mode" to play_mode,
                "data_usage" to data_usage,
                )
        }
    }


    /**
     * Each factory is JvmStatic, so Java code can call it as a static method without going through
     * Companion. All nine share one shape and differ only in the event name, the action and the
     * two optional labels.
     */
    companion object {

        /**
         * Live-Player – Start
         */
        @JvmStatic
        fun livePlayerStart(source: Int) : LiveEventData? {
            // The bean is looked up once and serves both as the first argument and as the source
            // of the channel id, so both come from the same lookup. Screen and type are looked up
            // separately with the same source.
            val videoGTMBean = GtmBeanFactory.getBean(source)
            // Start passes null for both category and label, so the factory receives no "Live
            // Streaming" category for this event.
            return AnalyticsEventFactory.createLiveEvent(
                videoGTMBean,
                "live_player_start",
                "start",
                videoGTMBean.channelId,
                null,
                null,
                GtmBeanFactory.getSourceScreen(source),
                GtmBeanFactory.getSourceType(source)
            )
        }

        /**
         * Live-Player – Play
         */
        @JvmStatic
        fun livePlayerPlay(source: Int) : LiveEventData? {
            val videoGTMBean = GtmBeanFactory.getBean(source)
            // Play uses the category "Live Streaming" with the title-case label "Play" that
            // matches its action.
            return AnalyticsEventFactory.createLiveEvent(
                videoGTMBean,
                "live_player_play",
                "play",
                videoGTMBean.channelId,
                "Live Streaming",
                "Play",
                GtmBeanFactory.getSourceScreen(source),
                GtmBeanFactory.getSourceType(source)
            )
        }

        /**
         * Live-Player – Pause
         */
         @JvmStatic
         fun livePlayerPause(source: Int) : LiveEventData? {
            val videoGTMBean = GtmBeanFactory.getBean(source)
            // Pause has the same shape as play; only the strings "pause" and "Pause" tell the two
            // events apart.
            return AnalyticsEventFactory.createLiveEvent(
                videoGTMBean,
                "live_player_pause",
                "pause",
                videoGTMBean.channelId,
                "Live Streaming",
                "Pause",
                GtmBeanFactory.getSourceScreen(source),
                GtmBeanFactory.getSourceType(source)
            )
        }

        /**
         * Live-Player – Heartbeat
         */
        @JvmStatic
        fun livePlayerHeartbeat(source: Int) : LiveEventData? {
            val videoGTMBean = GtmBeanFactory.getBean(source)
            // Heartbeat carries the labelled category like play, and this method passes no
            // interval or timing value of its own.
            return AnalyticsEventFactory.createLiveEvent(
                videoGTMBean,
                "live_player_heartbeat",
                "heartbeat",
                videoGTMBean.channelId,
                "Live Streaming",
                "Heartbeat",
                GtmBeanFactory.getSourceScreen(source),
                GtmBeanFactory.getSourceType(source)
            )
        }

        /**
         * Live-Player – Buffer Start
         */
        @JvmStatic
        fun livePlayerBufferStart(source: Int) : LiveEventData? {
            val videoGTMBean = GtmBeanFactory.getBean(source)
            // Buffer start, like start and buffer end, passes null for category and label. Its
            // action "buffer_start" is the event name without the live_player_ prefix, a pattern
            // all nine factories follow.
            return AnalyticsEventFactory.createLiveEvent(
                videoGTMBean,
                "live_player_buffer_start",
                "buffer_start",
                videoGTMBean.channelId,
                null,
                null,
                GtmBeanFactory.getSourceScreen(source),
                GtmBeanFactory.getSourceType(source)
            )
        }
        /**
         * Live-Player – Buffer End
         */
        @JvmStatic
        fun livePlayerBufferEnd(source: Int) : LiveEventData? {
            val videoGTMBean = GtmBeanFactory.getBean(source)
            // Buffer end mirrors buffer start with "buffer_end", so the pair differs only by name
            // and action.
            return AnalyticsEventFactory.createLiveEvent(
                videoGTMBean,
                "live_player_buffer_end",
                "buffer_end",
                videoGTMBean.channelId,
                null,
                null,
                GtmBeanFactory.getSourceScreen(source),
                GtmBeanFactory.getSourceType(source)
            )
        }
        /**
         *  Live-Player – Video Exit
         */
        @JvmStatic
        fun livePlayerVideoExit(source: Int) : LiveEventData? {
            val videoGTMBean = GtmBeanFactory.getBean(source)
            // The label "Video Exit" is the title-case form of the action video_exit.
            return AnalyticsEventFactory.createLiveEvent(
                videoGTMBean,
                "live_player_video_exit",
                "video_exit",
                videoGTMBean.channelId,
                "Live Streaming",
                "Video Exit",
                GtmBeanFactory.getSourceScreen(source),
                GtmBeanFactory.getSourceType(source)
            )
        }
        /**
         * Live-Player – Video Watching
         */
        @JvmStatic
        fun livePlayerVideoWatching(source: Int) : LiveEventData? {
            val videoGTMBean = GtmBeanFactory.getBean(source)
            // Here the label is "Watching" rather than "Video Watching", so label and action do
            // not line up the way they do for video exit.
            return AnalyticsEventFactory.createLiveEvent(
                videoGTMBean,
                "live_player_video_watching",
                "video_watching",
                videoGTMBean.channelId,
                "Live Streaming",
                "Watching",
                GtmBeanFactory.getSourceScreen(source),
                GtmBeanFactory.getSourceType(source)
            )
        }
        /**
         * Live-Player – End
         */
        @JvmStatic
        fun livePlayerEnd(source: Int) : LiveEventData? {
            val videoGTMBean = GtmBeanFactory.getBean(source)
            // End passes "Live Streaming" and "End", so start and end differ in their category and
            // label as well as in their names.
            return AnalyticsEventFactory.createLiveEvent(
                videoGTMBean,
                "live_player_end",
                "end",
                videoGTMBean.channelId,
                "Live Streaming",
                "End",
                GtmBeanFactory.getSourceScreen(source),
                GtmBeanFactory.getSourceType(source)
            )
        }
    }

}
