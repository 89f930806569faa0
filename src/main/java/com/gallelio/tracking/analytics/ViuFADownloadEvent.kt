/*
 * Turns tracking JSON into download analytics events that can be passed between Android components
 * as Parcelables or flattened into maps. Each companion builder parses the JSON into a
 * VideoGTMBean and returns null if parsing failed. Otherwise it passes the bean, a fixed event
 * name, an action string, two optional texts and a final value to
 * AnalyticsEventFactory.createDownloadEvent. DownloadEventData lists its fields in one order in
 * the constructor, writeToParcel, CREATOR and asMap, so any field that is added or moved must be
 * changed in all four places.
 */
package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.gallelio.tracking.bean.VideoGTMBean
import unnamed.AnalyticsEvent2
import unnamed.AnalyticsEventFactory
import unnamed.MapUtils

/**
 * Declares the AnalyticsEvent2 members again as abstract, so every subclass must supply its own
 * event name and map; DownloadEventData is the subclass defined here.
 */
sealed class ViuFADownloadEvent : AnalyticsEvent2 {

    override abstract fun asMap(): Map<String, Any?>

    abstract override val eventName: String

    /**
     * Every field is a var, so a caller can still change an event after the factory returns it.
     * content_group and screen_group default to empty strings, and category and action are the
     * only nullable fields.
     */
    data class DownloadEventData(
        override val eventName: String,
        var event_group: String,
        var event_category: String,
        var event_action: String,
        var category: String?,
        var action: String?,
        var event_label: String,
        var content_group: String = "",
        var screen_group: String = "",
        var product_id: String,
        var series_id: String,
        var series_name: String,
        var category_id: String,
        var category_name: String,
        var episode_no: String,
        var episode_thumbnail_url: String,
        var content_level: String,
        var data_usage: Int
    ) : ViuFADownloadEvent(), Parcelable {

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents() = 0

        /**
         * The write order is the parcel format: createFromParcel reads by position in the same
         * sequence, starting with eventName and ending with data_usage as an int. If two lines are
         * swapped here but not there, values silently move into the wrong fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(eventName)
            writeString(event_group)
            writeString(event_category)
            writeString(event_action)
            // category and action may be null; writeString records the null so readString can
            // return it unchanged.
            writeString(category)
            writeString(action)
            writeString(event_label)
            writeString(content_group)
            writeString(screen_group)
            writeString(product_id)
            writeString(series_id)
            writeString(series_name)
            writeString(category_id)
            writeString(category_name)
            writeString(episode_no)
            writeString(episode_thumbnail_url)
            writeString(content_level)
            writeInt(data_usage)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DownloadEventData> {
                override fun createFromParcel(parcel: Parcel) =
                    with(parcel) {
                        // The arguments are positional and follow the constructor order. Every
                        // string except the fifth and sixth (category and action) is forced
                        // non-null with !!, so a parcel holding null in any other string slot
                        // throws NullPointerException instead of building an event.
                        DownloadEventData(
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString(),
                            readString(),
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readInt()
                        )
                    }

                override fun newArray(size: Int) = arrayOfNulls<DownloadEventData?>(size)
            }
        }

        /**
         * Each map key copies its property name, and eventName appears as an entry like any other
         * field; renaming a property here changes the key that consumers of the map see.
         */
        override fun asMap(): Map<String, Any?> = MapUtils.fromPairs(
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
            "series_id" to series_id,
            "series_name" to series_name,
            "category_id" to category_id,
            "category_name" to category_name,
            "episode_no" to episode_no,
            "episode_thumbnail_url" to episode_thumbnail_url,
            "content_level" to content_level,
            "data_usage" to data_usage
        )
    }

    companion object {
        // Parses the tracking JSON; any parse failure yields null.
        private fun getData(json: String): VideoGTMBean? = try {
            Gson().fromJson(json, VideoGTMBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        @JvmStatic
        fun videoSourceDownloadCancel(json: String): DownloadEventData? {
            val data = getData(json)
            if (data == null) {
                return null
            }
            // Cancel passes null for both optional texts and puts the bean's productId in the last
            // slot.
            return AnalyticsEventFactory.createDownloadEvent(
                data,
                "video_source_download_cancel",
                "download_cancel",
                null,
                null,
                data.productId
            )

        }

        @JvmStatic
        fun videoSourceDownloadError(json: String, errorCode: String): DownloadEventData? {
            val data = getData(json)
            if (data == null) {
                return null
            }
            // Error is the only builder with an extra parameter. errorCode fills the last slot,
            // where every other builder passes data.productId.
            return AnalyticsEventFactory.createDownloadEvent(
                data,
                "video_source_download_error",
                "download_error",
                null,
                null,
                errorCode
            )
        }

        @JvmStatic
        fun videoSourceDownloadFinished(json: String): DownloadEventData? {
            val data = getData(json)
            if (data == null) {
                return null
            }

            // Finished and start are the only builders that pass non-null texts; here they are
            // "Video" and "Download Complete".
            return AnalyticsEventFactory.createDownloadEvent(
                data,
                "video_source_download_finished",
                "download_complete",
                "Video",
                "Download Complete",
                data.productId
            )
        }

        @JvmStatic
        fun videoSourceDownloadPause(json: String): DownloadEventData? {
            val data = getData(json)
            if (data == null) {
                return null
            }

            // Pause, resume and cancel differ only in their event name and action string.
            return AnalyticsEventFactory.createDownloadEvent(
                data,
                "video_source_download_pause",
                "download_pause",
                null,
                null,
                data.productId
            )
        }

        @JvmStatic
        fun videoSourceDownloadResume(json: String): DownloadEventData? {
            val data = getData(json)
            if (data == null) {
                return null
            }

            return AnalyticsEventFactory.createDownloadEvent(
                data,
                "video_source_download_resume",
                "download_resume",
                null,
                null,
                data.productId
            )
        }

        @JvmStatic
        fun videoSourceDownloadStart(json: String): DownloadEventData? {
            val data = getData(json)
            if (data == null) {
                return null
            }
            // Start pairs the action "download_started" with the texts "Video" and "Start
            // Download".
            return AnalyticsEventFactory.createDownloadEvent(
                data,
                "video_source_download_start",
                "download_started",
                "Video",
                "Start Download",
                data.productId
            )
        }
    }
}
