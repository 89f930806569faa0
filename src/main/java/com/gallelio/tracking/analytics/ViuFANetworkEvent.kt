/*
 * Models network-related analytics hits as a sealed family of five data classes, each carrying its
 * event name, group, category and action as constructor defaults. A caller builds an instance,
 * overriding defaults or filling the empty strings as needed, then calls asMap. That method passes
 * the values to MapUtils.mapOf as pairs whose keys repeat the property names exactly. Parcelize
 * lets each event travel through an Android Parcel with no hand-written code.
 */
package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.AnalyticsEvent2
import unnamed.MapUtils

/**
 * Because the class is sealed, a when expression over it can be exhaustive across the five
 * subclasses below, and adding a subclass makes such expressions stop compiling until the new case
 * is handled.
 */
sealed class ViuFANetworkEvent : AnalyticsEvent2 {
    /* GA Hits:
        carrier_detection_success
        msisdn_detection_request
        msisdn_detection_success
        msisdn_detection_fail
        network_request_fail
    * */

    // Members required by AnalyticsEvent2
    abstract override fun asMap(): Map<String, Any?>

    /**
     * Each subclass supplies this as a constructor default, so a caller can pass a different name,
     * and asMap reports whatever value the instance holds under the key "eventName".
     */
    abstract override val eventName: String

    /**
     * Parcelize generates the parcel code from primary constructor properties only, so a field
     * declared in the class body instead of the constructor would be lost when the event is
     * parceled.
     */
    @Parcelize
    data class carrierDetectionSuccess(
        override val eventName: String = "carrier_detection_success",
        val event_group: String = "network_event",
        val event_category: String = "carrier",
        val event_action: String = "detection_success",
        val content_group: String = "",
        val screen_group: String = ""
    ): ViuFANetworkEvent(), Parcelable {
        /**
         * There is one pair per constructor property, and the empty default strings are passed
         * like any other value; content_group and screen_group stay empty unless the caller sets
         * them.
         */
        override fun asMap(): Map<String, Any?> =
            MapUtils.mapOf(
                "eventName" to eventName,
                "event_group" to event_group,
                "event_category" to event_category,
                "event_action" to event_action,
                "content_group" to content_group,
                "screen_group" to screen_group
            )
    }


    @Parcelize
    data class msisdnDetectionRequest(
        override val eventName: String = "msisdn_detection_request",
        val event_group: String = "network_event",
        val event_category: String = "msisdn",
        val event_action: String = "detection_request",
        val content_group: String = "",
        val screen_group: String = ""
    ): ViuFANetworkEvent(), Parcelable {
        /**
         * The keys are the same six as in carrierDetectionSuccess; only the category "msisdn" and
         * the action "detection_request" differ.
         */
        override fun asMap(): Map<String, Any?> =
            MapUtils.mapOf(
                "eventName" to eventName,
                "event_group" to event_group,
                "event_category" to event_category,
                "event_action" to event_action,
                "content_group" to content_group,
                "screen_group" to screen_group
            )
    }


    /**
     * event_label is the only var in the family, so it may be set after construction and is still
     * parceled, because it lives in the constructor.
     */
    @Parcelize
    data class msisdnDetectionSuccess(
        override val eventName: String = "msisdn_detection_success",
        val event_group: String = "network_event",
        val event_category: String = "msisdn",
        val event_action: String = "detection_success",
        var event_label: String = "",
        val content_group: String = "",
        val screen_group: String = ""
    ): ViuFANetworkEvent(), Parcelable {
        /**
         * event_label is read at the moment asMap is called, so a label assigned after
         * construction appears in the map.
         */
        override fun asMap(): Map<String, Any?> =
            MapUtils.mapOf(
                "eventName" to eventName,
                "event_group" to event_group,
                "event_category" to event_category,
                "event_action" to event_action,
                "event_label" to event_label,
                "content_group" to content_group,
                "screen_group" to screen_group
            )
    }


    @Parcelize
    data class msisdnDetectionFail(
        override val eventName: String = "msisdn_detection_fail",
        val event_group: String = "network_event",
        val event_category: String = "msisdn",
        val event_action: String = "detection_fail",
        val content_group: String = "",
        val screen_group: String = ""
    ): ViuFANetworkEvent(), Parcelable {
        /**
         * This differs from msisdnDetectionSuccess only in its action and in having no event_label
         * entry.
         */
        override fun asMap(): Map<String, Any?> =
            MapUtils.mapOf(
                "eventName" to eventName,
                "event_group" to event_group,
                "event_category" to event_category,
                "event_action" to event_action,
                "content_group" to content_group,
                "screen_group" to screen_group
            )
    }


    /**
     * Unlike the other four events, its group default is "engg_event", and it carries eight extra
     * context fields, all defaulting to empty strings.
     */
    @Parcelize
    data class networkRequestFail(
        override val eventName: String = "network_request_fail",
        val event_group: String = "engg_event",
        val event_category: String = "network",
        val event_action: String = "request_fail",
        val content_group: String = "",
        val screen_group: String = "",
        val error_code: String = "",
        val error_message: String = "",
        val page_location: String = "",
        val category_id: String = "",
        val category_name: String = "",
        val product_id: String = "",
        val series_id: String = "",
        val series_name: String = ""
    ): ViuFANetworkEvent(), Parcelable {
        /**
         * Every field, including the eight context fields, becomes a pair; a property added to the
         * constructor must be added here too, or it will be parceled but never reported.
         */
        override fun asMap(): Map<String, Any?> =
            MapUtils.mapOf(
                "eventName" to eventName,
                "event_group" to event_group,
                "event_category" to event_category,
                "event_action" to event_action,
                "content_group" to content_group,
                "screen_group" to screen_group,
                "error_code" to error_code,
                "error_message" to error_message,
                "page_location" to page_location,
                "category_id" to category_id,
                "category_name" to category_name,
                "product_id" to product_id,
                "series_id" to series_id,
                "series_name" to series_name
            )
    }
}
