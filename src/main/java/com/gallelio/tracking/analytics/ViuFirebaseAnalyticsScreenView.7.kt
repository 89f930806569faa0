package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import unnamed.AnalyticsEvent2
import unnamed.MapUtils

sealed class ViuFirebaseAnalyticsScreenView(
) : AnalyticsEvent2 {

    data class ShortsPlayer(
        val content_group: String = "Shorts - Player",
        val screen_group: String = "shorts/player",
        var category_id: String,
        var category_name: String,
        var listing_id: String,
        var listing_name: String,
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
        var next_episode_product_id: String,
        var content_entry: String,
        var item_model_type: String,
        var item_position: String
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * Each key matches its property name exactly. episode_duration stays an Int in the map.
         */
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
            "category_id" to category_id,
            "category_name" to category_name,
            "listing_id" to listing_id,
            "listing_name" to listing_name,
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
            "next_episode_product_id" to next_episode_product_id,
            "content_entry" to content_entry,
            "item_model_type" to item_model_type,
            "item_position" to item_position

        )

        /**
         * This is 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is the parcel format. createFromParcel reads the fields in this exact
         * sequence, so adding, removing or moving a field means changing both places together.
         * episode_duration is the only Int and comes eleventh.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
            dest.writeString(category_id)
            dest.writeString(category_name)
            dest.writeString(listing_id)
            dest.writeString(listing_name)
            dest.writeString(product_id)
            dest.writeString(series_id)
            dest.writeString(series_name)
            dest.writeString(episode_no)
            dest.writeInt(episode_duration)
            dest.writeString(episode_thumbnail_url)
            dest.writeString(series_thumbnail_url)
            dest.writeString(total_episode)
            dest.writeString(content_level)
            dest.writeString(latest_product_id)
            dest.writeString(next_episode_product_id)
            dest.writeString(content_entry)
            dest.writeString(item_model_type)
            dest.writeString(item_position)
        }

        class Creator : Parcelable.Creator<ShortsPlayer> {
            /**
             * The arguments are positional in constructor order, which matches the write order.
             * The first two reads restore content_group and screen_group instead of using their
             * defaults. The !! calls hold because every String field is non-null when written.
             */
            override fun createFromParcel(parcel: Parcel) = ShortsPlayer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<ShortsPlayer>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShortsPlayer> = Creator()
        }
    }
}
