/*
 * Entry point for incoming deep links. It reads the intent's URI and turns the host and path into
 * an action map for AnalyticsReporter, or passes a CleverTap params extra straight through. It
 * then records UTM, referrer and landing tracking dimensions. Finally it either runs the splash
 * and deep-link routes and opens home when BaseApplication.isBrazeReady is set, or hands off to
 * RouterActivity, and finishes itself in both cases. State moves through BaseApplication fields
 * and singletons rather than being passed along.
 */
package com.gallelio.pad.ui.activity.entrance

import unnamed.TrackingDimensions2
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.constants.GlobalDimension
import com.obmemex.media.data.tracking.constants.Screen
import com.gallelio.pad.v2.presentation.RouterActivity
import unnamed.AnalyticsEvents
import unnamed.AnalyticsReporter
import unnamed.AppBaseActivity
import unnamed.BaseApplication
import unnamed.DeepLinkRoute
import unnamed.RemoteConfigManager2
import unnamed.ResourceUtils
import unnamed.SplashRoute
import unnamed.StreamUtils
import unnamed.TrackingUtils
import unnamed.TriggerManager

class ViuDeepLinkActivity : AppBaseActivity() {

    /**
     * Runs the whole parse, track and route sequence in one pass, ending with finish().
     */
    override fun init() {
        super.init()
        BaseApplication.isFirstLaunch = true
        AppsFlyerLib.getInstance().sendPushNotificationData(this)
        val data = intent.data
        // A null URI calls finish() but does not return, so control still falls through to the
        // landing dimension and routing code below.
        if (data == null) {
            finish()
        } else {
            // 处理clevertap的推送消息 不为空 则是clevertap的事件
            val paramsStr = intent.getStringExtra("params")
            // Links whose host is clevertap skip the host table. Only the params extra, if
            // present, is handed over, and no trigger is set.
            if ("clevertap" == data.host) {
                paramsStr?.let { AnalyticsReporter.parseParam(it) }
            } else {
                val path = data.path
                val host = data.host
                val params: MutableMap<String, String> = HashMap()
                // Every host not listed below, and a missing host, yields action 0.
                if (null != host) {
                    when (host) {
                        "tag" -> {
                            params["action"] = "6"
                            val proSplit = path?.split("/")
                            // Path "/movie/123" splits into ["", "movie", "123"], so index 1 is
                            // the type and index 2 the id. "/movie" gives only two parts and falls
                            // back to action 0.
                            if (null != proSplit && proSplit.size > 2) {
                                params["type"] = proSplit[1]
                                params["tagId"] = proSplit[2]
                            } else {
                                params["action"] = "0"
                            }
                        }

                        "vod" -> {
                            params["action"] = "2"
                            // Removes every slash, so "/abc" becomes "abc" and "/a/b" becomes
                            // "ab".
                            params["pid"] = path?.replace("/".toRegex(), "").toString()
                        }

                        "sub" -> {
                            val label = data.getQueryParameter("label")
                            params["action"] = "109"
                            // partner_id is written only for a non-empty path.
                            if ((path?.length ?: 0) > 0) {
                                params["partner_id"] = path?.replace("/".toRegex(), "").toString()
                            }
                        }

                        "bookmark" -> {
                            params["action"] = "1"
                        }

                        "channels", "live" -> {
                            params["action"] = "301"
                            params["channel_id"] = path?.replace("/".toRegex(), "").toString()
                        }

                        "listing" -> {
                            params["action"] = "5"
                            params["gid"] = path?.replace("/".toRegex(), "").toString()
                        }

                        "category" -> {
                            params["action"] = "4"
                            params["cid"] = path?.replace("/".toRegex(), "").toString()
                        }

                        "short-drama" -> {
                            params["action"] = "402"
                            params["pid"] = path?.replace("/".toRegex(), "").toString()
                        }

                        "short-drama-category" -> {
                            params["action"] = "403"
                            params["cid"] = path?.replace("/".toRegex(), "").toString()
                        }

                        "short-drama-for-you" -> {
                            params["action"] = "401"
                        }

                        "short-drama-browse" -> {
                            params["action"] = "400"
                        }

                        "download_list" -> {
                            params["action"] = "10086"
                        }

                        "login", "signup" -> {
                            params["action"] = "101"
                        }

                        else -> {
                            params["action"] = "0"
                        }
                    }
                } else {
                    params["action"] = "0"
                }
                val gson = Gson()
                val json = gson.toJson(params)
                AnalyticsReporter.parseJson(json)
                TriggerManager.setTrigger(TriggerManager.ONELINK)
            }
            // When utm_term is present, it becomes both a global tracking dimension and
            // BaseApplication.lastToken.
            val utmTerm = data.getQueryParameter("utm_term")
            if (utmTerm != null) {
                TrackingDimensions2.setDimensionString(GlobalDimension.UTM_TERM, data.getQueryParameter("utm_term"))
                BaseApplication.lastToken = data.getQueryParameter("utm_term")
            }
            // Evaluated after the parse calls above have run for this link.
            RemoteConfigManager2.INSTANCE.deepLinkAdsIsOn = AnalyticsReporter.isDeepLinkAdsOn()
            // 设置notification utm
            TrackingUtils.applyNotificationUtm(data)
            // Compared against the same 109 code that the sub branch writes.
            if (AnalyticsReporter.getDeeplinkType() == 109) {
                BaseApplication.isFirstLaunch = true
            }

            // leadin_trace
            val leadInReferId = AnalyticsReporter.getReferrerId()
            // A referrer id of 0 is stored as the string "-1", and any other id is stored as an
            // int.
            if (leadInReferId == 0) {
                TrackingDimensions2.setDimensionString(GlobalDimension.LEAD_IN_REFERRER_ID, "-1")
            } else {
                TrackingDimensions2.setDimensionInt(GlobalDimension.LEAD_IN_REFERRER_ID, leadInReferId)
            }
            // A UTM string is logged only when at least one of the five UTM parameters is
            // non-empty.
            if (!TextUtils.isEmpty(data.getQueryParameter("utm_source")) || !TextUtils.isEmpty(data.getQueryParameter("utm_medium")) || !TextUtils.isEmpty(
                    data.getQueryParameter("utm_campaign")
                ) || !TextUtils.isEmpty(data.getQueryParameter("utm_term")) || !TextUtils.isEmpty(
                    data.getQueryParameter("utm_content")
                )
            ) {
                var utm = "viulogin://?"
                if (!TextUtils.isEmpty(data.getQueryParameter("utm_source"))) {
                    utm = utm + "&utm_source=" + data.getQueryParameter("utm_source")
                }
                if (!TextUtils.isEmpty(data.getQueryParameter("utm_medium"))) {
                    utm = utm + "&utm_medium=" + data.getQueryParameter("utm_medium")
                }
                if (!TextUtils.isEmpty(data.getQueryParameter("utm_campaign"))) {
                    utm = utm + "&utm_campaign=" + data.getQueryParameter("utm_campaign")
                }
                if (!TextUtils.isEmpty(data.getQueryParameter("utm_term"))) {
                    utm = utm + "&utm_term=" + data.getQueryParameter("utm_term")
                }
                if (!TextUtils.isEmpty(data.getQueryParameter("utm_content"))) {
                    utm = utm + "&utm_content=" + data.getQueryParameter("utm_content")
                }
                AnalyticsEvents.logDeeplinkUtm(utm)
            }

            // Missing parameters become empty strings for the app-link event.
            val source = data.getQueryParameter("utm_source") ?: ""
            val medium = data.getQueryParameter("utm_medium") ?: ""
            val campaign = data.getQueryParameter("utm_campaign") ?: ""

            // Cached before the routing below runs.
            BaseApplication.cachedInfo = StreamUtils.currentScreenInfo()
            // Logged only when isBrazeReady is false, which is the same case that later routes
            // through RouterActivity.
            if (!BaseApplication.isBrazeReady) {
                AnalyticsEvents.logAppLinkOpen(source, medium, campaign)
            }
        }

        // Runs for every intent, including one with no URI. The deeplink type becomes the landing
        // dimension, sent with a background-screen referrer event.
        val referrerId = AnalyticsReporter.getDeeplinkType()
        TrackingDimensions2.setDimensionInt(Dimension.LEAD_IN_LANDING, referrerId)
        TrackingDimensions2.createEventFacade().event_referrerLeadin(Screen.BACKGROUND)

        // In the ready case, the splash route is prepared and executed, and the deep-link route is
        // only prepared and set to state 1 before home opens. Otherwise, RouterActivity loads the
        // main navigation graph.
        if (BaseApplication.isBrazeReady) {
            val splashRoute = SplashRoute(40)
            splashRoute.prepare()
            splashRoute.execute()
            val deepLinkRoute = DeepLinkRoute(50)
            deepLinkRoute.prepare()
            deepLinkRoute.state = 1
            BaseApplication.openHomeActivity(true)
        } else {
            ResourceUtils.openActivity(RouterActivity::class.java)
        }

        // Finishes in both routing cases, so this activity does not remain behind the screen it
        // opened.
        finish()
    }

}
