/*
 * Models three logout analytics events (click, fail, success) as subtypes of one sealed class,
 * each carrying preset string values that its asMap flattens into a key-value map. Every field has
 * a default, so a bare constructor call yields a complete event. event_label is the only mutable
 * field and defaults to empty, so a caller can fill it in after construction and before calling
 * asMap. @Parcelize lets each event travel through an Android Parcel.
 */
package com.gallelio.tracking.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.AnalyticsEvent2

/**
 * Because the class is sealed, its only subtypes are the three data classes below, so a when over
 * them needs no else branch.
 */
sealed class ViuFAUserEvent : AnalyticsEvent2 {

    /**
     * Redeclared abstract so each subtype must give its own event name.
     */
    abstract override val eventName: String

    abstract override fun asMap(): Map<String, Any?>

    /**
     * Records the user pressing logout; its event_action and the suffix of eventName are both
     * "logout_click".
     */
    @Parcelize
    data class logout_click(
        override val eventName: String = "universal_login_logout_click",
        val event_group: String = "mc_event",
        val event_category: String = "universal_login",
        val event_action: String = "logout_click",
        var event_label: String = "",
        val content_group: String = "Profile",
        val screen_group: String = "profile"
    ) : ViuFAUserEvent(), Parcelable {
        override fun asMap(): Map<String, Any?> {
            // Keys match the constructor property names, except that the name goes under
            // "eventName". For example, logout_click().asMap()["event_label"] is "" and
            // ["screen_group"] is "profile". A property added to the constructor stays out of the
            // map until it is added here.
            return mapOf(
                "eventName" to eventName,
                "event_group" to event_group,
                "event_category" to event_category,
                "event_action" to event_action,
                "event_label" to event_label,
                "content_group" to content_group,
                "screen_group" to screen_group
            )
        }
    }

    /**
     * Same fields and defaults as logout_click, but eventName and event_action name a failed
     * logout.
     */
    @Parcelize
    data class logout_fail(
        override val eventName: String = "universal_login_logout_fail",
        val event_group: String = "mc_event",
        val event_category: String = "universal_login",
        val event_action: String = "logout_fail",
        var event_label: String = "",
        val content_group: String = "Profile",
        val screen_group: String = "profile"
    ) : ViuFAUserEvent(), Parcelable {
        override fun asMap(): Map<String, Any?> {
            return mapOf(
                "eventName" to eventName,
                "event_group" to event_group,
                "event_category" to event_category,
                "event_action" to event_action,
                "event_label" to event_label,
                "content_group" to content_group,
                "screen_group" to screen_group
            )
        }
    }

    /**
     * Same fields and defaults as logout_click, but eventName and event_action name a completed
     * logout.
     */
    @Parcelize
    data class logout_success(
        override val eventName: String = "universal_login_logout_success",
        val event_group: String = "mc_event",
        val event_category: String = "universal_login",
        val event_action: String = "logout_success",
        var event_label: String = "",
        val content_group: String = "Profile",
        val screen_group: String = "profile"
    ) : ViuFAUserEvent(), Parcelable {
        override fun asMap(): Map<String, Any?> {
            return mapOf(
                "eventName" to eventName,
                "event_group" to event_group,
                "event_category" to event_category,
                "event_action" to event_action,
                "event_label" to event_label,
                "content_group" to content_group,
                "screen_group" to screen_group
            )
        }
    }
}
