/*
 * Processes a link intent that carries a param query value. It marks a first launch, passes the
 * intent to AppsFlyer, hands param to AnalyticsReporter, and copies the resulting ad switch,
 * deep-link type, referrer id and any UTM query values into global tracking state. It then decodes
 * param as Base64 JSON a second time to rebuild its utm_ entries as a query string for a UTM log
 * event. The landing dimension and lead-in event are recorded whether or not a URI was present,
 * and the method ends with AppUrlHelper.logout() without finishing or starting another activity
 * itself.
 */
package com.gallelio.pad.ui.activity.entrance;

import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.constants.Screen;

import java.net.CookieManager;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsReporter;
import unnamed.AppBaseActivity;
import unnamed.AppUrlHelper;
import unnamed.Base64Util;
import unnamed.BaseApplication;
import unnamed.RemoteConfigManager2;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.TrackingUtils;
import unnamed.TriggerManager;

public class DeepLinkActivity extends AppBaseActivity {

    @Override
    public final void init() {
        super.init();

        BaseApplication.isFirstLaunch = true;

        // The launching intent goes to the AppsFlyer SDK before any URI check, so this happens
        // even without data.
        AppsFlyerLib.getInstance().sendPushNotificationData(this);

        Uri uri = getIntent().getData();

        if (uri != null) {
            // The trigger is set for every URI, even one with no param.
            TriggerManager.INSTANCE.setTrigger(TriggerManager.ONELINK);

            // utm_term is copied into the dimension and into BaseApplication.lastToken whenever
            // present, whatever the deep-link type turns out to be.
            if (uri.getQueryParameter("utm_term") != null) {
                TrackingDimensions2.setDimensionString(GlobalDimension.UTM_TERM, uri.getQueryParameter("utm_term"));
                BaseApplication.lastToken = uri.getQueryParameter("utm_term");
            }

            String param = uri.getQueryParameter("param");
            // AnalyticsReporter is given param first; the ad switch, deep-link type and referrer
            // id are all read from it afterwards.
            AnalyticsReporter.parseParam(param);

            RemoteConfigManager2.INSTANCE.deepLinkAdsIsOn = AnalyticsReporter.isDeepLinkAdsOn();
            TrackingUtils.onInstallReferrer(uri, AnalyticsReporter.getDeeplinkType());
            int type = AnalyticsReporter.getDeeplinkType();
            if (type == 109) {
                BaseApplication.isFirstLaunch = true;
            }
            // UTM query values are copied only for types 2, 101, 102, 0 and 104, and only when at
            // least one of the five UTM parameters is present. Each present one overwrites its
            // dimension and absent ones leave theirs unchanged; for example type 101 with only
            // utm_source=x sets UTM_SOURCE to x and touches nothing else.
            if ((type == 2 || type == 101 || type == 102 || type == 0 || type == 104)
                    && (uri.getQueryParameter("utm_source") != null
                    || uri.getQueryParameter("utm_medium") != null
                    || uri.getQueryParameter("utm_campaign") != null
                    || uri.getQueryParameter("utm_term") != null
                    || uri.getQueryParameter("utm_content") != null)) {
                if (uri.getQueryParameter("utm_source") != null) {
                    TrackingDimensions2.setDimensionString(GlobalDimension.UTM_SOURCE, uri.getQueryParameter("utm_source"));
                }

                if (uri.getQueryParameter("utm_campaign") != null) {
                    TrackingDimensions2.setDimensionString(GlobalDimension.UTM_CAMPAIGN, uri.getQueryParameter("utm_campaign"));
                }

                if (uri.getQueryParameter("utm_medium") != null) {
                    TrackingDimensions2.setDimensionString(GlobalDimension.UTM_MEDIUM, uri.getQueryParameter("utm_medium"));
                }

                if (uri.getQueryParameter("utm_term") != null) {
                    TrackingDimensions2.setDimensionString(GlobalDimension.UTM_TERM, uri.getQueryParameter("utm_term"));
                }

                if (uri.getQueryParameter("utm_content") != null) {
                    TrackingDimensions2.setDimensionString(GlobalDimension.UTM_CONTENT, uri.getQueryParameter("utm_content"));
                }
            }

            int id;
            // A referrer id of 0 is stored as the string "-1"; any other id is stored as an int.
            if ((id = AnalyticsReporter.getReferrerId()) == 0) {
                TrackingDimensions2.setDimensionString(GlobalDimension.LEAD_IN_REFERRER_ID, "" + -1);
            } else {
                TrackingDimensions2.setDimensionInt(GlobalDimension.LEAD_IN_REFERRER_ID, id);
            }
            try {
                String utmSource = "";
                // param is decoded again here, separately from parseParam. A decode or JSON
                // failure lands in the catch, which skips the UTM log event while the tracking
                // after it still runs.
                String base64_result = Base64Util.decode(param);

                JSONObject jsonObject = new JSONObject(base64_result);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.getString(key);

                    // Only keys starting with utm_ and having non-empty values are kept, in the
                    // JSON object's key order: the first follows the fixed scheme prefix after ?,
                    // later ones are joined with &. For {utm_source:a, utm_medium:b} the result is
                    // that prefix followed by ?utm_source=a&utm_medium=b.
                    if (key.startsWith("utm_")) {
                        if (!StringUtils2.isEmpty(value)) {
                            if (StringUtils2.isEmpty(utmSource))
                                utmSource = "viulogin://?" + key + "=" + value;
                            else
                                utmSource += "&" + key + "=" + value;
                        }
                    }

                }

                // If no key qualifies, an empty string is logged.
                AnalyticsEvents.logDeeplinkUtm(utmSource);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // This runs even when the URI is null, using whatever type AnalyticsReporter holds at that
        // point.
        TrackingDimensions2.setDimensionInt(Dimension.LEAD_IN_LANDING, AnalyticsReporter.getDeeplinkType());
        TrackingDimensions2.createEventFacade().event_referrerLeadin(Screen.BACKGROUND);

        CookieManager cookieManager = BaseApplication.cookieManager;
        // logout() is the last step on every path through init().
        AppUrlHelper.logout();
    }
}
