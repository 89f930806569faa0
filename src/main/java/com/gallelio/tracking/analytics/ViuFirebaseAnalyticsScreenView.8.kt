package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import unnamed.AnalyticsEvent

sealed class ViuFirebaseAnalyticsScreenView : AnalyticsEvent {

    /**
     * The two defaulted groups are still parcelled, so overridden values survive a round trip.
     */
    data class Video(
        val content_group: String = "Video",
        val screen_group: String = "video",
        var category_id: String,
        var category_name: String,
        var product_id: String,
        var series_id: String,
        var series_name: String,
        var episode_no: String,
        var episode_duration: Int,
        var episode_thumbnail_url: String,
        var series_thumbnail_url: String,
        var total_episode: String,
        var content_level: String,
        var latest_product_id: String,
        var next_episode_product_id: String
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        override fun asMap(): Map<String, Any> = mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
            "category_id" to category_id,
            "category_name" to category_name,
            "product_id" to product_id,
            "series_id" to series_id,
            "series_name" to series_name,
            "episode_no" to episode_no,
            "episode_duration" to episode_duration,
            "episode_thumbnail_url" to episode_thumbnail_url,
            "series_thumbnail_url" to series_thumbnail_url,
            "total_episode" to total_episode,
            "content_level" to content_level,
            "latest_product_id" to latest_product_id,
            "next_episode_product_id" to next_episode_product_id
        )

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in constructor order and createFromParcel reads them back by
         * position, so adding, removing or reordering a field must change both methods the same
         * way.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(content_group)
                writeString(screen_group)
                writeString(category_id)
                writeString(category_name)
                writeString(product_id)
                writeString(series_id)
                writeString(series_name)
                writeString(episode_no)
                writeInt(episode_duration)
                writeString(episode_thumbnail_url)
                writeString(series_thumbnail_url)
                writeString(total_episode)
                writeString(content_level)
                writeString(latest_product_id)
                writeString(next_episode_product_id)
            }
        }

        /**
         * Android looks up a member named CREATOR to rebuild a Parcelable, so this companion's
         * name must stay.
         */
        companion object CREATOR : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video {
                // Each readString() is asserted non-null, so a parcel holding a null string throws
                // here; writeToParcel only writes non-null properties.
                return Video(
                    content_group = parcel.readString()!!,
                    screen_group = parcel.readString()!!,
                    category_id = parcel.readString()!!,
                    category_name = parcel.readString()!!,
                    product_id = parcel.readString()!!,
                    series_id = parcel.readString()!!,
                    series_name = parcel.readString()!!,
                    episode_no = parcel.readString()!!,
                    episode_duration = parcel.readInt(),
                    episode_thumbnail_url = parcel.readString()!!,
                    series_thumbnail_url = parcel.readString()!!,
                    total_episode = parcel.readString()!!,
                    content_level = parcel.readString()!!,
                    latest_product_id = parcel.readString()!!,
                    next_episode_product_id = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the runtime subclass's simple name, e.g. "Video", so renaming a subclass changes this
     * value.
     */
    val screenView:String = javaClass.simpleName

    abstract fun asMap(): Map<String, Any?>
}
