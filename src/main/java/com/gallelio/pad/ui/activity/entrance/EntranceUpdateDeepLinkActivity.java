/*
 * Handles an update deep link. It tags the last player event as 8 before the base init, then for a
 * URI copies utm_term, parses param through AnalyticsReporter, reports the install referrer with
 * the resulting type, stores the referrer id and logs param's utm_ entries. The landing dimension,
 * lead-in event and logout run even when there is no URI.
 */
package com.gallelio.pad.ui.activity.entrance;

import android.content.Intent;
import android.net.Uri;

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
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.TrackingUtils;

public class EntranceUpdateDeepLinkActivity extends AppBaseActivity {

    @Override
    public final void init() {

        // Set before super.init(), so the value is in place while the base init runs.
        BaseApplication.lastPlayerEvent = 8;

        super.init();

        Intent intent = getIntent();
        Uri uri = intent.getData();

        if (uri == null) {
            finish();

        } else {
            if (uri.getQueryParameter("utm_term") != null) {
                TrackingDimensions2.setDimensionString(GlobalDimension.UTM_TERM, uri.getQueryParameter("utm_term"));
            }

            String urldata = uri.toString();
            String param = uri.getQueryParameter("param");

            // param goes to parseParam without an emptiness check; the deep-link type and referrer
            // id read next come after it.
            AnalyticsReporter.parseParam(param);

            TrackingUtils.onInstallReferrer(uri, AnalyticsReporter.getDeeplinkType());
            int id = AnalyticsReporter.getReferrerId();
            // A referrer id of 0 is stored as the string "-1"; any other id as an int.
            if (id == 0)
                TrackingDimensions2.setDimensionString(GlobalDimension.LEAD_IN_REFERRER_ID, "" + -1);
            else
                TrackingDimensions2.setDimensionInt(GlobalDimension.LEAD_IN_REFERRER_ID, id);

            try {
                String utmSource = "";
                // A decode or JSON failure is caught, so only the UTM log event is skipped.
                String paramsResultBase64 = Base64Util.decode(param);

                JSONObject jsonObject = new JSONObject(paramsResultBase64);
                Iterator<String> iterator = jsonObject.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.getString(key);

                    // Only utm_ keys with non-empty values are kept, the first after the fixed
                    // prefix and ?, later ones joined with &.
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
        }

        // This runs on every path, with the type AnalyticsReporter holds at that point.
        TrackingDimensions2.setDimensionInt(Dimension.LEAD_IN_LANDING, AnalyticsReporter.getDeeplinkType());
        TrackingDimensions2.createEventFacade().event_referrerLeadin(Screen.BACKGROUND);

        CookieManager cookieManager = BaseApplication.cookieManager;
        AppUrlHelper.logout();
    }
}
