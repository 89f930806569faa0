package com.gallelio.tracking.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.AnalyticsEvent2

sealed class ViuFirebaseAnalyticsScreenView: AnalyticsEvent2 {
    // Screen view events; each one reports its content and screen groups as a parameter map
    @Parcelize
    data class ErrorScreen @JvmOverloads constructor(
        val content_group: String = "Error",
        val screen_group: String = "error",
        var error_code: String="",
        var error_message: String = ""
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * Keys come from property references, so each key is the property's own name, such as
         * "error_code"; renaming a property renames the reported parameter.
         */
        override fun asMap() = mapOf(
            ::content_group.name to content_group,
            ::screen_group.name to screen_group,
            ::error_code.name to error_code,
            ::error_message.name to error_message,

        )
    }

    /**
     * JvmOverloads lets Java callers drop trailing defaulted arguments.
     */
    @Parcelize
    data class History @JvmOverloads constructor(
        val content_group: String = "Profile - History",
        val screen_group: String = "profile/history"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap() = mapOf(

            ::content_group.name to content_group,
            ::screen_group.name to screen_group
        )
    }


    /**
     * Without JvmOverloads, Java callers must pass both strings; only Kotlin callers get the
     * defaults.
     */
    @Parcelize
    data class Home(
        val content_group: String = "Home",
        val screen_group: String = "home"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap() = mapOf(
            ::content_group.name to content_group,
            ::screen_group.name to screen_group
        )
    }


    @Parcelize
    data class Inbox(
        val content_group: String = "Inbox",
        val screen_group: String = "inbox"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap() = mapOf(
            ::content_group.name to content_group,
            ::screen_group.name to screen_group
        )
    }

}
