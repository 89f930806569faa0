package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.AnalyticsEvent2
import unnamed.MapUtils

/**
 * Sealed, so every screen view type lives in this file and a `when` over it needs no else branch.
 */
sealed class ViuFirebaseAnalyticsScreenView : AnalyticsEvent2 {

    @Parcelize
    data class EmvcoExplain(
        val content_group: String = "eMVCo Explain",
        val screen_group: String = "emvco_explain",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * The keys are literal strings, not taken from the property names, so renaming a property
         * leaves the reported keys unchanged.
         */
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    @Parcelize
    data class EmvcoScan(
        val content_group: String = "eMVCo Scan",
        val screen_group: String = "emvco_scan",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    @Parcelize
    data class EmvcoCheckoutPage(
        val content_group: String = "eMVCo Checkout Page",
        val screen_group: String = "emvco_checkout_page",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    /**
     * Declares Map<String, Any>, so callers holding an EmvcoDashboard see values that cannot be
     * null, unlike the other screens' Map<String, Any?>.
     */
    @Parcelize
    data class EmvcoDashboard(val content_group: String = "eMVCo Dashboard", val screen_group: String = "emvco_dashboard") :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

    @Parcelize
    data class EmvcoMyRewards(val content_group: String = "eMVCo My Rewards", val screen_group: String = "emvco_myrewards") :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    @Parcelize
    data class EmvcoRewardsDetails(
        val content_group: String = "eMVCo Rewards Details",
        val screen_group: String = "emvco_rewards_details",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    /**
     * error_code has no default, so every caller must supply it. asMap narrows the return type to
     * MutableMap<String, String>, so Kotlin callers holding an ErrorPage get string values.
     */
    @Parcelize
    data class ErrorPage(val content_group: String = "Error Page", val screen_group: String = "error_page", val error_code: String) :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): MutableMap<String, String> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
            "error_code" to error_code
        )
    }

    @Parcelize
    data class FindInBrowser(val content_group: String = "Find In Browser", val screen_group: String = "find_in_browser") :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }


    @Parcelize
    data class Offers(
        val content_group: String = "Offers",
        val screen_group: String = "offers",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    @Parcelize
    data class OfferDetail(
        val content_group: String = "Offer - Detail",
        val screen_group: String = "offer/detail",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    @Parcelize
    data class PICSPage(
        val content_group: String = "Personal Information Collection",
        val screen_group: String = "pic",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    @Parcelize
    data class Profile @JvmOverloads constructor(val content_group: String = "Profile", val screen_group: String = "profile") : ViuFirebaseAnalyticsScreenView(),
        Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

    @Parcelize
    data class ProfileV2 @JvmOverloads constructor(val content_group: String = "Profile - Menu", val screen_group: String = "profile/menu") :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

    @Parcelize
    data class QRScanner(val content_group: String = "QR Scanner", val screen_group: String = "qr_scanner") :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

}
