package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import unnamed.AnalyticsEvent2

sealed class ViuFirebaseAnalyticsScreenView : AnalyticsEvent2 {


    /**
     * content_group and screen_group have fixed defaults but still travel through the parcel, so
     * overridden values survive the round trip.
     */
    data class Listing(
        val content_group: String = "Listing",
        val screen_group: String = "listing",
        var listing_id: String = "",
        var listing_name: String = ""
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        /**
         * Keys are the property names. Values are never null, and unset ids stay as empty strings.
         */
        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group"     to content_group,
                "screen_group"      to screen_group,
                "listing_id"        to listing_id,
                "listing_name"      to listing_name
            )
        }

        /**
         * Write order must match the read order in Creator.createFromParcel. Parcels carry no
         * field names, so swapping two writes silently swaps the values. Every field is a non-null
         * String, so the reader's !! never fails on data written here.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content_group)
            parcel.writeString(screen_group)
            parcel.writeString(listing_id)
            parcel.writeString(listing_name)
        }

        /**
         * Always 0, since the parcel holds only strings and no file descriptors.
         */
        override fun describeContents(): Int { return 0 }

        class Creator : Parcelable.Creator<Listing> {
            override fun createFromParcel(parcel: Parcel): Listing {
                // Reads positionally in writeToParcel's order: content_group, screen_group,
                // listing_id, listing_name.
                return Listing(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Listing?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Listing> = Creator()
        }
    }

    data class LiveTV @JvmOverloads constructor(
        val content_group: String = "Channels",
        val screen_group: String = "channels",
        var channel_id: String = "",
        var channel_name: String = "",
        var channel_thumbnail_url: String = "",
        var channel_type: String = ""
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group"     to content_group,
                "screen_group"      to screen_group,
                "channel_id"        to channel_id,
                "channel_name"      to channel_name,
                "channel_thumbnail_url" to channel_thumbnail_url,
                "channel_type"          to channel_type
            )
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content_group)
            parcel.writeString(screen_group)
            parcel.writeString(channel_id)
            parcel.writeString(channel_name)
            parcel.writeString(channel_thumbnail_url)
            parcel.writeString(channel_type)
        }

        override fun describeContents(): Int { return 0 }

        class Creator : Parcelable.Creator<LiveTV> {
            /**
             * Six reads, matching the six writes in writeToParcel one for one.
             */
            override fun createFromParcel(parcel: Parcel): LiveTV {
                return LiveTV(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LiveTV?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LiveTV> = Creator()
        }
    }

    data class Maintenance @JvmOverloads constructor(
        val content_group: String = "Maintenance",
        val screen_group: String = "maintenance",
        var error_code: String = "",
        var error_message: String = ""
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group"     to content_group,
                "screen_group"      to screen_group,
                "error_code"        to error_code,
                "error_message"     to error_message
            )
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content_group)
            parcel.writeString(screen_group)
            parcel.writeString(error_code)
            parcel.writeString(error_message)
        }

        override fun describeContents(): Int { return 0 }

        class Creator : Parcelable.Creator<Maintenance> {
            override fun createFromParcel(parcel: Parcel): Maintenance {
                return Maintenance(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Maintenance?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Maintenance> = Creator()
        }
    }

}
