/*
 * Defines three analytics events, each exposing its fields as a string-keyed map through asMap and
 * serializing them to an Android Parcel. Every event writes its strings to the parcel in its
 * constructor's parameter order. Its CREATOR reads them back in that same order and passes them
 * positionally to the constructor, so the write sequence and the parameter list must change
 * together. AppLinkOpen and AppLinkRoute carry ten strings each, and CampaignDetails carries nine
 * without an event label.
 */
package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import unnamed.AnalyticsEvent2

/**
 * Being sealed, ViuFALinkEvent can only be subclassed within its own module and package; each
 * subclass here also implements Parcelable.
 */
sealed class ViuFALinkEvent: AnalyticsEvent2 {

    /**
     * All values default to fixed strings or empty strings; event_label and the three utm values
     * are var, so they can be reassigned after construction and still count in the data-class
     * equals and hashCode.
     */
    data class AppLinkOpen(
        override val eventName: String = "app_link_open",
        val event_category:String = "app",
        val event_action:String = "link_open",
        val event_group:String = "system_event",
        var event_label:String = "",
        val content_group:String = "",
        val screen_group:String = "",
        var utm_source:String = "",
        var utm_medium:String = "",
        var utm_campaign:String = "",
    ): ViuFALinkEvent(), Parcelable{

        /**
         * The keys repeat the property names, including the snake_case ones, so renaming a
         * property does not change its map key unless the matching string here is edited too.
         */
        override fun asMap(): Map<String, Any?> {
            return mapOf(
                "eventName" to eventName,
                "event_category" to event_category,
                "event_action" to event_action,
                "event_group" to event_group,
                "event_label" to event_label,
                "content_group" to content_group,
                "screen_group" to screen_group,
                "utm_source" to utm_source,
                "utm_medium" to utm_medium,
                "utm_campaign" to utm_campaign,
            )
        }

        /**
         * Zero means the parcel holds only strings and no file descriptors.
         */
        override fun describeContents() = 0

        /**
         * The parcel holds no keys, only position, so this order must match the order of the ten
         * reads in createFromParcel below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(eventName)
            dest.writeString(event_category)
            dest.writeString(event_action)
            dest.writeString(event_group)
            dest.writeString(event_label)
            dest.writeString(content_group)
            dest.writeString(screen_group)
            dest.writeString(utm_source)
            dest.writeString(utm_medium)
            dest.writeString(utm_campaign)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppLinkOpen> = object : Parcelable.Creator<AppLinkOpen> {
                override fun createFromParcel(parcel: Parcel): AppLinkOpen {
                    // Each of the ten positional reads maps to a constructor parameter in
                    // declaration order; the !! throws a NullPointerException if the parcel holds
                    // a null or has too few strings.
                    return AppLinkOpen(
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
                    )
                }

                // Returns an array of the requested size with every slot null, for the framework
                // to fill.
                override fun newArray(size: Int): Array<AppLinkOpen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The parameter order differs from AppLinkOpen: event_label comes fourth, before event_group,
     * and content_group and screen_group are var here.
     */
    data class AppLinkRoute(
        override val eventName: String = "app_link_route",
        val event_category:String = "app",
        val event_action:String = "link_route",
        var event_label:String = "",
        val event_group:String = "engg_event",
        var content_group:String = "",
        var screen_group:String = "",
        var utm_source:String = "",
        var utm_medium:String = "",
        var utm_campaign:String = "",

        ):ViuFALinkEvent(), Parcelable{

        override fun asMap(): Map<String, Any?> {
            return mapOf(
                "eventName" to eventName,
                "event_category" to event_category,
                "event_action" to event_action,
                "event_group" to event_group,
                "event_label" to event_label,
                "content_group" to content_group,
                "screen_group" to screen_group,
                "utm_source" to utm_source,
                "utm_medium" to utm_medium,
                "utm_campaign" to utm_campaign,
            )
        }

        override fun describeContents() = 0

        /**
         * event_label is written before event_group to mirror this class's constructor order,
         * which differs from AppLinkOpen; swapping these two lines would silently exchange the two
         * values on read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(eventName)
            dest.writeString(event_category)
            dest.writeString(event_action)
            dest.writeString(event_label)
            dest.writeString(event_group)
            dest.writeString(content_group)
            dest.writeString(screen_group)
            dest.writeString(utm_source)
            dest.writeString(utm_medium)
            dest.writeString(utm_campaign)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppLinkRoute> = object : Parcelable.Creator<AppLinkRoute> {
                override fun createFromParcel(parcel: Parcel): AppLinkRoute {
                    // The fourth read fills event_label and the fifth fills event_group, following
                    // the write order above.
                    return AppLinkRoute(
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
                    )
                }

                override fun newArray(size: Int): Array<AppLinkRoute?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    /**
     * Unlike the two link events, there is no event_label, and event_group, event_category and
     * event_action default to empty strings rather than fixed values.
     */
    data class CampaignDetails(
        override val eventName: String = "campaign_details",
        val event_group: String = "",
        val event_category: String = "",
        val event_action: String = "",
        val content_group: String = "",
        val screen_group: String = "",
        var utm_source:String = "",
        var utm_medium:String = "",
        var utm_campaign:String = ""
    ): ViuFALinkEvent(), Parcelable{
        /**
         * Yields nine entries, one per constructor parameter, with no event_label key.
         */
        override fun asMap(): Map<String, Any?> {
            return mapOf(
                "eventName" to eventName,
                "event_group" to event_group,
                "event_category" to event_category,
                "event_action" to event_action,
                "content_group" to content_group,
                "screen_group" to screen_group,
                "utm_source" to utm_source,
                "utm_medium" to utm_medium,
                "utm_campaign" to utm_campaign
            )
        }

        override fun describeContents() = 0

        /**
         * Nine strings are written in constructor order, with event_group second, ahead of
         * event_category.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(eventName)
            dest.writeString(event_group)
            dest.writeString(event_category)
            dest.writeString(event_action)
            dest.writeString(content_group)
            dest.writeString(screen_group)
            dest.writeString(utm_source)
            dest.writeString(utm_medium)
            dest.writeString(utm_campaign)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CampaignDetails> = object : Parcelable.Creator<CampaignDetails> {
                override fun createFromParcel(parcel: Parcel): CampaignDetails {
                    // Exactly nine reads must match the nine writes; a tenth read or a reordered
                    // write would shift every later value into the wrong field.
                    return CampaignDetails(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                // Like the other two creators, this allocates a null-filled array of the requested
                // size.
                override fun newArray(size: Int): Array<CampaignDetails?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
