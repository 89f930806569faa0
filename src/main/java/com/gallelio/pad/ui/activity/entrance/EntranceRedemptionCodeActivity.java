/*
 * Records tracking for a redemption-code link. It tags the entrance reference and last player
 * event as 9, and when the URI carries a non-empty param it parses it through AnalyticsReporter,
 * stores the landing type and referrer id, sends the lead-in event and logs the param's utm_
 * entries. Without a URI it finishes at once, yet still records the landing dimension and lead-in
 * event and calls logout.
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
import unnamed.EntranceTracker;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;

public class EntranceRedemptionCodeActivity extends AppBaseActivity {

    @Override
    public final void init() {
        super.init();

        EntranceTracker.INSTANCE.entranceReference = 9;
        BaseApplication.lastPlayerEvent = 9;

        String param;

        Intent intent = getIntent();
        Uri uri = intent.getData();

        // finish() only asks for the activity to close; the lines after this if/else still run.
        if (uri == null) {
            finish();
        } else {

            if (uri.getQueryParameter("utm_term") != null) {
                TrackingDimensions2.setDimensionString(GlobalDimension.UTM_TERM, uri.getQueryParameter("utm_term"));
            }

            param = uri.getQueryParameter("param");

            // An empty or missing param skips parsing and the lead-in event here; the event is
            // then sent once at the end instead.
            if (!StringUtils2.isEmpty(param)) {
                AnalyticsReporter.parseParam(param);

                int id = AnalyticsReporter.getReferrerId();
                int type = AnalyticsReporter.getDeeplinkType();

                TrackingDimensions2.setDimensionInt(Dimension.LEAD_IN_LANDING, type);

                // A referrer id of 0 is stored as the string "-1"; any other id as an int.
                if (id == 0) {
                    TrackingDimensions2.setDimensionString(GlobalDimension.LEAD_IN_REFERRER_ID, "" + -1);
                } else {
                    TrackingDimensions2.setDimensionInt(GlobalDimension.LEAD_IN_REFERRER_ID, id);
                }

                TrackingDimensions2.createEventFacade().event_referrerLeadin(Screen.BACKGROUND);

                try {
                    String utmSource = "";
                    // A decode or JSON failure is caught, so only the UTM log event is skipped.
                    String base64_result = Base64Util.decode(param);

                    JSONObject jsonObject = new JSONObject(base64_result);
                    Iterator<String> iterator = jsonObject.keys();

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

                    // An empty string is logged when param holds no non-empty utm_ entry.
                    AnalyticsEvents.logDeeplinkUtm(utmSource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // The landing dimension is written again on every path with the current deep-link type.
        TrackingDimensions2.setDimensionInt(Dimension.LEAD_IN_LANDING, AnalyticsReporter.getDeeplinkType());
        // This condition is the exact opposite of the one guarding the parsed branch, so the
        // lead-in event is sent exactly once per launch.
        if (uri == null || StringUtils2.isEmpty(uri.getQueryParameter("param"))) {
            TrackingDimensions2.createEventFacade().event_referrerLeadin(Screen.BACKGROUND);
        }

        CookieManager cookieManager = BaseApplication.cookieManager;
        // logout() runs on every path, including after finish() when the URI was null.
        AppUrlHelper.logout();
    }
}
