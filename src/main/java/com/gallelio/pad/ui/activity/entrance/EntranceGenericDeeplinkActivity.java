/*
 * Turns the query of the incoming URI into a JSON object, hands that JSON to AnalyticsReporter,
 * logs its utm_ entries, and then routes by the resulting deep-link type. Type 201 copies the
 * notification ad URL and title into AndroidDisplayHelper and either lets the home activity route
 * the notification, when it is among mActivities, or starts RouterActivity. Other types take the
 * splash and deep-link route path when isBrazeReady is set, else start RouterActivity. The
 * activity finishes itself in both branches.
 */
package com.gallelio.pad.ui.activity.entrance;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.constants.Screen;
import com.gallelio.pad.v2.presentation.RouterActivity;
import com.gallelio.pad.v2.presentation.home.MainActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

import unnamed.AndroidDisplayHelper;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsReporter;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.DeepLinkRoute;
import unnamed.SplashRoute;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;

public class EntranceGenericDeeplinkActivity extends AppBaseActivity {

    @Override
    public final void init() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        super.init();

        BaseApplication.platformFlagLabel = "pad";

        Uri uri = getIntent().getData();

        String params = "";

        if (uri != null) {
            try {
                JSONObject paramsObj = new JSONObject();
                // Each name maps to getQueryParameter, which returns the first decoded value, so a
                // repeated key keeps only its first value: ?a=1&a=2&b=3 gives {"a":"1","b":"3"}.
                Set<String> set = uri.getQueryParameterNames();

                for (String key : set) {
                    paramsObj.put(key, uri.getQueryParameter(key));
                }

                // If building the JSON throws, params stays empty and the default below is used.
                params = paramsObj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // lastToken is overwritten on every URI launch, and becomes null when utm_term is
            // absent.
            BaseApplication.lastToken = uri.getQueryParameter("utm_term");
        }

        // No URI, or a failed build, falls back to {"action":"0"}; a URI with no query gives "{}",
        // which is not empty and is passed on as is.
        if (StringUtils2.isEmpty(params)) {
            HashMap<String, String> data = new HashMap<>();
            data.put("action", "0");
            params = new Gson().toJson(data);
        }

        // Here AnalyticsReporter receives plain JSON, where the other entrances pass a Base64
        // param.
        AnalyticsReporter.parseJson(params);

        try {
            // The same JSON is walked to build the UTM query string: utm_ keys with non-empty
            // values, the first after the fixed prefix and ?, the rest joined with &; an empty
            // string is logged when none qualify.
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> iterator = jsonObject.keys();
            String utmSource = "";

            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.getString(key);

                if (key.startsWith("utm_")) {
                    if (!StringUtils2.isEmpty(value)) {
                        if (StringUtils2.isEmpty(utmSource))
                            utmSource = "viulogin://?" + key + "=" + value;
                        else
                            utmSource += "&" + key + "=" + value;
                    }
                }
            }

            AnalyticsEvents.logDeeplinkUtm(utmSource);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MainActivity homeActivity = (MainActivity) BaseApplication.activeFragment;

        // isFront is true only when that home activity is in mActivities, and it decides how type
        // 201 is routed.
        boolean isFront = mActivities.contains(homeActivity);
        int type = AnalyticsReporter.getDeeplinkType();

        TrackingDimensions2.setDimensionInt(Dimension.LEAD_IN_LANDING, type);
        TrackingDimensions2.createEventFacade().event_referrerLeadin(Screen.BACKGROUND);

        // When notificationInfo is null, both display fields are set to empty strings rather than
        // left as before.
        if (type == 201) {
            AndroidDisplayHelper.pushAdUrl = AnalyticsReporter.notificationInfo != null ? AnalyticsReporter.notificationInfo.getAd_url() : "";
            AndroidDisplayHelper.pushAdTitle = AnalyticsReporter.notificationInfo != null ? AnalyticsReporter.notificationInfo.getAdUrlName() : "";

            // A home activity already in mActivities routes the notification itself; otherwise
            // RouterActivity is started.
            if (isFront)
                homeActivity.routeNotificationDeeplink();
            else
                ResourceUtils.startActivityClass(RouterActivity.class);

            finish();
        }
        else {
            // The order matches the app-link entrance: splash route executed and completed,
            // deep-link route executed and set to state 1, then home opened.
            if (BaseApplication.isBrazeReady) {
                SplashRoute splashRoute = new SplashRoute(40);
                splashRoute.execute();
                splashRoute.complete();

                DeepLinkRoute deepLinkRoute = new DeepLinkRoute(50);
                deepLinkRoute.execute();
                deepLinkRoute.state = 1;

                BaseApplication.openHomeActivity(true);
            } else {
                ResourceUtils.startActivityClass(RouterActivity.class);
            }

            finish();
        }
    }
}
