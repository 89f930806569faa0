/*
 * Holds, as one process-wide object, the dimensions attached to every analytics event and pushes
 * them to Firebase as default event parameters and to Amplify as global properties. Values come
 * from three places: fields the app assigns, getters that re-read SharedPreferences on each
 * access, and values captured once when the object loads (system language, network type, initial
 * session id). Many setters call refreshGlobalDimensions, which rebuilds the map from
 * globalDimensions and re-registers it with both backends. Fields without such a setter only reach
 * the backends at the next refresh caused by some other field or an explicit call.
 */
package com.gallelio.tracking.analytics

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.amplifyframework.analytics.AnalyticsProperties
import com.amplifyframework.core.Amplify
import java.util.Locale
import unnamed.AnalyticsHolder
import unnamed.BundleUtils
import unnamed.BaseApplication
import unnamed.PreferenceHelper

object ViuFAGlobalDimensions {
    /**
     * Loading this object reads preferences and system services through BaseApplication.appContext,
     * so that context must be set before anything first touches this object.
     */
    private val sp: SharedPreferences = PreferenceHelper.getPreferences(BaseApplication.appContext)

    private const val trafficChannel = "app"
    private const val os = "Android"

    /**
     * Recomputed on every read, so the value sent is the time of the last refresh, not the time of
     * each event.
     */
    private val currentTimestamp
        get() = System.currentTimeMillis().toString()

    var appId: String = ""

    var appName: String = ""

    var appVersionCode: String = ""

    var screenWidth: String = ""
    var screenHeight: String = ""
    /**
     * Like every field with this setter pattern, assigning triggers a full refresh of both
     * backends, so setting five such fields in a row refreshes five times.
     */
    var deviceAdvertisingId: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }
    var deviceType: String = ""
    /**
     * Read from preferences on every access, so a value stored later is picked up at the next
     * refresh without any setter.
     */
    val deviceId: String
        get() = sp.getString("advertising-id", "")!!

    var osVersion: String = Build.VERSION.RELEASE.toString()

    var carrierId: String = ""
    var carrierName: String = ""
    var msisdn: String = ""

    /**
     * Has no initializer; the init block below assigns it once, so it reflects connectivity at
     * object load and never updates afterwards.
     */
    var networkType: String

    /**
     * Unlike deviceId, this is read from preferences only once at load; later writes to that
     * preference are not seen unless this field is reassigned.
     */
    var sessionId: String = sp.getString("APP_SESSION_ID", "")!!

    var appLanguage: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }
    /**
     * Captured once at load, so a locale change while the process runs is not reflected.
     */
    val systemLanguage: String = Locale.getDefault().toString()

    var cmsAreaId: String = ""
    var countryCode: String = ""
    var containerId: String = ""
    var containerVersion: String = ""

    var utmSource: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }

    var utmMedium: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }

    var utmCampaign: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }

    var utmContent: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }

    var utmTerm: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }

    var appsflyerId: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }

    /**
     * Nullable on purpose: setting null makes refreshGlobalDimensions unregister "user_id" from
     * Amplify instead of sending it.
     */
    var userId: String? = null
        set(value) {
            field = value
            refreshGlobalDimensions()
        }
    /**
     * Stored as strings, so defaults such as "0" and "TRUE" are sent as text, not as a number or
     * boolean.
     */
    var userType: String = "0"
        set(value) {
            field = value
            refreshGlobalDimensions()
        }
    var accountType: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }
    var userPrivilege: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }
    var userPrivilegeType: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }
    var userShowAds: String = "TRUE"
        set(value) {
            field = value
            refreshGlobalDimensions()
        }
    var socialAccountId: String = ""

    var integratedPartnerId: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }

    var integratedPartnerName: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }

    var integratedPartnerUserId: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }

    var subsPlanName: String = ""
        set(value) {
            field = value
            refreshGlobalDimensions()
        }

    /**
     * These subscription and offer fields have no refresh hook; assigning them alone changes
     * nothing in the backends until a later refresh.
     */
    var subsPartnerId: String = ""
    var subsPartnerName: String = ""
    var subsPackageId: String = ""
    var subsPackageName: String = ""
    var vuclipUserId: String = ""
    var userOfferId: String = ""
    var userOfferName: String = ""
    var userOfferPartnerName: String = ""
    val amaId: String
        get() = sp.getString("COGNITO_IDENTITY_POOL_ID", "")!!
    var subsType: String = ""
    var subsBillingPartner: String = ""
    val firebaseInstallationId: String
        get() = sp.getString("trackingInstallationID", "")!!

    var brazeUUID: String = ""

    val vendorId: String
        get() = sp.getString("APP_SET_ID", "")!!

    /**
     * Uses an elvis fallback where the sibling getters use !!; with the non-null default, an
     * absent key yields "" either way.
     */
    val ip: String
        get() = sp.getString("client-ip", "") ?: ""

    /**
     * Builds a new map on each access, re-reading the preference-backed getters each time; only
     * "user_id" can hold null here. Country code is lowercased without locale rules, e.g. "BR"
     * becomes "br".
     */
    val globalDimensions: Map<String, Any?> get() = mapOf(
        "app_id" to appId,
        "app_name" to appName,
        "app_version_code" to appVersionCode,
        "session_id" to sessionId,
        "device_id" to deviceId,
        "advertising_id" to deviceAdvertisingId,
        "vendor_id" to vendorId,
        "device_type" to deviceType,
        "installation_id" to firebaseInstallationId,
        "os" to os,
        "os_version" to osVersion,
        "ip" to ip,
        "carrier_id" to carrierId,
        "carrier_name" to carrierName,
        "msisdn" to msisdn,
        "language" to appLanguage,
        "system_language" to systemLanguage,
        "network_type" to networkType,
        "screen_width" to screenWidth,
        "screen_height" to screenHeight,
        "utm_source" to utmSource,
        "utm_medium" to utmMedium,
        "utm_campaign" to utmCampaign,
        "utm_content" to utmContent,
        "utm_term" to utmTerm,
        "appsflyer_id" to appsflyerId,
        "ama_id" to amaId,
        "channel" to trafficChannel,
        "current_timestamp" to currentTimestamp,
        "cms_area_id" to cmsAreaId,
        "country_code" to countryCode.lowercase(),
        "gtm_container_id" to containerId,
        "gtm_container_version" to containerVersion,
        "user_id" to userId,
        "user_type" to userType,
        "account_type" to accountType,
        "user_privilege" to userPrivilege,
        "user_privilege_type" to userPrivilegeType,
        "user_show_ads" to userShowAds,
        "social_account_id" to socialAccountId,
        "integrated_partner_id" to integratedPartnerId,
        "integrated_partner_name" to integratedPartnerName,
        "integrated_partner_user_id" to integratedPartnerUserId,
        "subs_plan_name" to subsPlanName,
        "subs_partner_id" to subsPartnerId,
        "subs_partner_name" to subsPartnerName,
        "subs_package_id" to subsPackageId,
        "subs_package_name" to subsPackageName,
        "user_offer_id" to userOfferId,
        "user_offer_name" to userOfferName,
        "user_offer_partner_name" to userOfferPartnerName,
        "vuclip_user_id" to vuclipUserId,
        "subs_type" to subsType,
        "subs_billing_partner" to subsBillingPartner,
        "braze_uuid" to brazeUUID,
    )

    /**
     * Runs once, on first access to the object, after the property initializers above it, so sp
     * and BaseApplication.appContext are already needed here.
     */
    init {
        val context = BaseApplication.appContext
        // Status codes: -1 error, 0 offline, 1 wifi, 2 2G, 3 3G, 4 LTE
        networkType = try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network leaves connectionStatus at 0, which maps to "Offline".
            val activeNetworkInfo = cm.activeNetworkInfo
            var connectionStatus = 0
            if (activeNetworkInfo != null) {
                // Network types other than Wi-Fi and mobile match no branch and also stay at 0, so
                // they are reported as "Offline".
                when (activeNetworkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> {
                        connectionStatus = 1
                    }

                    ConnectivityManager.TYPE_MOBILE -> {
                        val subtype = activeNetworkInfo.subtype
                        val network =
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // Branches are checked in order. LTE gives 4 only when not roaming;
                        // roaming LTE and roaming EVDO_0 match nothing and fall to else, giving 2.
                        // For example, HSDPA gives 3, which maps to "3G*", and any unlisted
                        // subtype gives "2G*".
                        connectionStatus =
                            when {
                                subtype == TelephonyManager.NETWORK_TYPE_LTE && !network.isNetworkRoaming() -> 4
                                subtype == TelephonyManager.NETWORK_TYPE_UMTS ||
                                    subtype == TelephonyManager.NETWORK_TYPE_HSDPA ||
                                    (subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 && !network.isNetworkRoaming()) -> 3
                                subtype == TelephonyManager.NETWORK_TYPE_GPRS ||
                                    subtype == TelephonyManager.NETWORK_TYPE_EDGE ||
                                    (subtype == TelephonyManager.NETWORK_TYPE_CDMA && !network.isNetworkRoaming()) -> 2
                                else -> 2
                            }
                    }
                }
            }
            connectionStatus
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }.let {
            when (it) {
                -1 -> "Unknown"
                0 -> "Offline"
                1 -> "Wifi"
                2 -> "2G*"
                3 -> "3G*"
                4 -> "LTE*"
                else -> "Unknown"
            }
        }
    }

    fun refreshGlobalDimensions() {
        // Replaces Firebase's default parameters with the whole current map; this reads
        // globalDimensions once, and the loop below reads it again, so the two timestamps can
        // differ slightly.
        AnalyticsHolder.firebaseAnalytics.setDefaultEventParameters(BundleUtils.toBundle(globalDimensions))
        val builder = AnalyticsProperties.builder()
        // Non-null values are stringified for Amplify, so every property is registered as text
        // regardless of its type in the map.
        for ((key, value) in globalDimensions) {
            if (value == null) {
                // Null dimensions are removed from Amplify instead of being sent
                Amplify.Analytics.unregisterGlobalProperties(key)
                continue
            }
            builder.add(key, value.toString())
        }
        // Registers all non-null properties in one call, after any null-valued keys were
        // unregistered in the loop.
        Amplify.Analytics.registerGlobalProperties(builder.build())
    }
}
