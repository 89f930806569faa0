/*
 * Entry point for launches from a push notification, which carries a "params" extra, or from a
 * link URI. It records referrer and UTM tracking data into shared static state (BaseApplication,
 * AnalyticsReporter, TrackingDimensions2, RemoteConfigManager2), then picks one route:
 * DemandActivity, the running MainActivity's notification handler, the home activity, or
 * RouterActivity. AnalyticsReporter.parseParam always runs before its getters are read in the same
 * branch, and the later routing reads the referrer type and deeplink type after parsing. Every
 * route ends by finishing this activity, so it never stays on screen.
 */
package com.gallelio.pad.ui.activity.entrance;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.appsflyer.AppsFlyerLib;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.v2.presentation.RouterActivity;
import com.gallelio.pad.v2.presentation.home.MainActivity;

import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AndroidDisplayHelper;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsReporter;
import unnamed.AppBaseActivity;
import unnamed.VideoSourceManager;
import unnamed.AppSettings;
import unnamed.Base64Util;
import unnamed.BaseApplication;
import unnamed.DeepLinkRoute;
import unnamed.RemoteConfigManager2;
import unnamed.ResourceUtils;
import unnamed.SessionStore;
import unnamed.SplashRoute;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.TrackingUtils;
import unnamed.TriggerManager;
import unnamed.ValueUtils;

public class JumpActivity extends AppBaseActivity {
    @Override
    public final void init() {
        // The sensor-landscape lock is only requested below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        AppsFlyerLib.getInstance().sendPushNotificationData(this);
        super.init();
        BaseApplication.platformFlagLabel = "pad";
        Uri mUri = getIntent().getData();
        if (mUri != null) {
            // getQueryParameter returns null when utm_term is absent, so lastToken is cleared to
            // null for a URI without it.
            BaseApplication.lastToken = mUri.getQueryParameter("utm_term");
        }
        String params = getIntent().getStringExtra("params");
        // An empty "params" extra means a direct link; otherwise the extra comes from a
        // notification or OneLink launch.
        if (StringUtils2.isEmpty(params)) {
            //DirectLink
            if (mUri != null) {
                TriggerManager.INSTANCE.setTrigger(TriggerManager.DIRECTLINK);
                if (mUri.getQueryParameter("utm_term") != null) {
                    String lastToken = mUri.getQueryParameter("utm_term");
                    TrackingDimensions2.setDimensionString(GlobalDimension.UTM_TERM, lastToken);
                }

                String url = mUri.toString();
                // params is replaced by the URI's "param" value, or null if there is none, and
                // that value decides whether the lead-in referrer block below runs.
                params = mUri.getQueryParameter("param");
                if (!StringUtils2.isEmpty(params)) {
                    AnalyticsReporter.parseParam(params);
                    RemoteConfigManager2.INSTANCE.deepLinkAdsIsOn = AnalyticsReporter.isDeepLinkAdsOn();
                    TrackingUtils.onInstallReferrer(mUri, AnalyticsReporter.getDeeplinkType());
                    // buildUtmQuery returns "" when the parameter cannot be decoded or holds no
                    // utm_ keys.
                    AnalyticsEvents.logDeeplinkUtm(buildUtmQuery(params));
                }
            }
        } else {
            //OneLink
            TriggerManager.INSTANCE.setTrigger(TriggerManager.ONELINK);
            AnalyticsReporter.parseParam(params);
            RemoteConfigManager2.INSTANCE.deepLinkAdsIsOn = AnalyticsReporter.isDeepLinkAdsOn();

            if(AnalyticsReporter.getReferrerType() == 2) {
                String platform = "2";
                // With platform fixed to "2", this chain sets platformId to "2"; the mapping is
                // empty to "1", "2" to "2", "3" to "3", and anything else to "1".
                if (StringUtils2.isEmpty(platform)) {
                    BaseApplication.platformId = "1";
                } else {
                    if (StringUtils2.isEqual(platform, "2")) {
                        BaseApplication.platformId = "2";
                    } else if (StringUtils2.isEqual(platform, "3")) {
                        BaseApplication.platformId = "3";
                    } else {
                        BaseApplication.platformId = "1";
                    }
                }
            } else {
                // pid and cid stay 0 when no notification info was parsed.
                String title = getIntent().getStringExtra("title");
                int pid = 0;
                if(AnalyticsReporter.notificationInfo != null) {
                    pid = ValueUtils.parseInt(AnalyticsReporter.notificationInfo.getPid());
                }
                int cid = 0;
                if(AnalyticsReporter.notificationInfo != null) {
                    cid = ValueUtils.parseInt(AnalyticsReporter.notificationInfo.getCid());
                }
                String query = buildUtmQuery(params);
                TrackingDimensions2.createEventFacade().event_notificationClick(Screen.BACKGROUND,
                        TrackingDimensions2.formatDimensionValue(pid), String.valueOf(cid), title, query);
            }
        }

        // Only tracked when notification or deep-link params were handled above
        if (!StringUtils2.isEmpty(params)) {
            // Referrer type 0 is stored as the string "-1"; any other type is stored as its
            // integer value.
            int referrerType = AnalyticsReporter.getReferrerType();
            if(referrerType == 0) {
                TrackingDimensions2.setDimensionString(GlobalDimension.LEAD_IN_REFERRER_ID, "-1");
            } else {
                TrackingDimensions2.setDimensionInt(GlobalDimension.LEAD_IN_REFERRER_ID, referrerType);
            }
        }

        // activeFragment must be null or a MainActivity, or this cast throws ClassCastException;
        // vodrailActive is true only while that activity is still in the open-activity list.
        MainActivity homeActivity = (MainActivity) BaseApplication.activeFragment;
        boolean vodrailActive = AppBaseActivity.mActivities.contains(homeActivity);

        // Read after the parsing above, so it reflects this launch's params.
        int leadInLanding = AnalyticsReporter.getDeeplinkType();
        TrackingDimensions2.setDimensionInt(Dimension.LEAD_IN_LANDING, leadInLanding);
        TrackingDimensions2.createEventFacade().event_referrerLeadin(com.obmemex.media.data.tracking.constants.Screen.BACKGROUND);

        // Referrer type 2 opens DemandActivity and returns early, so the landing-type and home
        // routes below are skipped.
        if (AnalyticsReporter.getReferrerType() == 2) {
            // Session defaults are reset only when no home activity is running: area and language
            // 1, fresh start times, HD flags and a 180-second session timeout.
            if (!vodrailActive) {
                AppSettings.INSTANCE.area = 1;
                SessionStore.setSessionArea(1);
                AppSettings.INSTANCE.currentLanguageId = 1;
                // Both wall-clock and elapsed-realtime seconds are stored; elapsedRealtime keeps
                // counting through sleep and ignores wall-clock changes.
                BaseApplication.startEpochSeconds = System.currentTimeMillis() / 1000;
                BaseApplication.startElapsedSeconds = SystemClock.elapsedRealtime() / 1000;
                VideoSourceManager.INSTANCE.canUseHd.update(true, true, false);
                BaseApplication.sessionTimeoutSeconds = 180;
            }
            Intent intent = new Intent(BaseApplication.instance, DemandActivity.class);
            int pid = 0;
            if (AnalyticsReporter.notificationInfo != null) {
                pid = ValueUtils.parseInt(AnalyticsReporter.notificationInfo.getPid());
            }
            // product_id falls back to 0 when there is no notification info.
            intent.putExtra("product_id", pid);
            intent.putExtra("video_referrer", "\u5343\u5c0b");
            ResourceUtils.startActivity(intent);
            finish();
            return;
        }

        // For landing type 201, the ad URL and title are left in static fields for the next screen
        // ("" without notification info). A running home activity routes the deeplink in place;
        // otherwise RouterActivity starts.
        if(leadInLanding == 201) {
            AndroidDisplayHelper.pushAdUrl = AnalyticsReporter.notificationInfo != null ? AnalyticsReporter.notificationInfo.getAd_url() : "";
            AndroidDisplayHelper.pushAdTitle = AnalyticsReporter.notificationInfo != null ? AnalyticsReporter.notificationInfo.getAdUrlName() : "";
            if(vodrailActive) {
                homeActivity.routeNotificationDeeplink();
            } else {
                ResourceUtils.openActivity(RouterActivity.class);

            }
            finish();
            return;
        }


        // When Braze is ready, the splash and deep-link routes are run and marked done before home
        // opens directly; otherwise RouterActivity handles start-up.
        if(BaseApplication.isBrazeReady) {
            SplashRoute splashRoute = new SplashRoute(40);
            splashRoute.execute();
            splashRoute.complete();
            DeepLinkRoute deepLinkRoute = new DeepLinkRoute(50);
            deepLinkRoute.execute();
            deepLinkRoute.state = 1;
            BaseApplication.openHomeActivity(true);
        } else {
            ResourceUtils.openActivity(RouterActivity.class);
        }

        finish();
    }

    public static String buildUtmQuery(String str) {
        String query = "";
        try {
            str = Base64Util.decode(str);
            JSONObject object = new JSONObject(str);
            Iterator<String> iter = object.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = object.getString(key);
                if (key.startsWith("utm_") && !StringUtils2.isEmpty(value)) {
                    // The first matching pair opens the query with the scheme and "?"; each later
                    // pair is appended after "&".
                    if (StringUtils2.isEmpty(query)) {
                        query = "viulogin://?" + key + "=" + value;
                    } else {
                        query = query + "&" + key + "=" + value;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any decode or JSON failure gives "", the same result as a payload without utm_ keys.
            return "";
        }
        return query;
    }
}
