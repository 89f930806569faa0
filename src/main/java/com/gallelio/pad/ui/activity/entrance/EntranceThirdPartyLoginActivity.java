/*
 * Reads a third-party login link. It marks a first launch, copies utm_term into tracking, and
 * decodes the URI's param as Base64 JSON twice: once to fill campaign name, identity, operator id
 * and operator name on UpgradeFlowState, and once to log its utm_ entries. Each pass sits in its
 * own try, so an exception in one does not skip the other. Without a URI it finishes, and logout
 * runs in every case.
 */
package com.gallelio.pad.ui.activity.entrance;

import android.content.Intent;
import android.net.Uri;

import com.obmemex.media.data.tracking.constants.GlobalDimension;

import java.net.CookieManager;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AnalyticsEvents;
import unnamed.AppBaseActivity;
import unnamed.AppUrlHelper;
import unnamed.Base64Util;
import unnamed.BaseApplication;
import unnamed.EntranceTracker;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.UpgradeFlowState;
import unnamed.ValueUtils;

/**
 * 第三方登录
 */
public class EntranceThirdPartyLoginActivity extends AppBaseActivity {

    @Override
    public final void init() {

        super.init();

        BaseApplication.isFirstLaunch = true;

        Intent intent = getIntent();
        Uri uri = intent.getData();

        if (uri == null) {
            finish();
        } else {

            if (uri.getQueryParameter("utm_term") != null) {
                TrackingDimensions2.setDimensionString(GlobalDimension.UTM_TERM, uri.getQueryParameter("utm_term"));
            }

            String params = uri.getQueryParameter("param");
            String paramsResultBase64 = Base64Util.decode(params);

            // The entrance reference is set to 10 only when a URI is present, before any parsing.
            EntranceTracker.INSTANCE.entranceReference = 10;

            try {
                JSONObject jsonObject = new JSONObject(paramsResultBase64);
                // Each field is set only when its key exists; absent keys leave values from an
                // earlier launch in place.
                if (jsonObject.has("campaign_name")) {
                    UpgradeFlowState.INSTANCE.campaign_name = jsonObject.getString("campaign_name");
                }
                if (jsonObject.has("identity")) {
                    UpgradeFlowState.INSTANCE.identity = jsonObject.getString("identity");
                }
                if (jsonObject.has("operator_id")) {
                    // operator_id is read as a string and converted by ValueUtils.toInt.
                    UpgradeFlowState.INSTANCE.operatorId = ValueUtils.toInt(jsonObject.getString("operator_id"));
                }
                if (jsonObject.has("operator_name")) {
                    UpgradeFlowState.INSTANCE.operatorName = jsonObject.getString("operator_name");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String utmSource = "";
                // param is decoded again for the UTM pass rather than reusing the first result.
                String paramsResultBase64Utm = Base64Util.decode(params);

                JSONObject jsonObject = new JSONObject(paramsResultBase64Utm);
                Iterator<String> iterator = jsonObject.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.getString(key);

                    // Only utm_ keys with non-empty values are kept, the first after the fixed
                    // prefix and ?, later ones joined with &; with none the logged string is
                    // empty.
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

        CookieManager cookieManager = BaseApplication.cookieManager;
        // logout() runs on every path, including after finish() when the URI was null.
        AppUrlHelper.logout();
    }
}
