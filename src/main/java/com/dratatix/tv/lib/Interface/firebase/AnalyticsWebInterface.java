/*
 * Exposes Firebase Analytics to JavaScript in a WebView. logEvent turns a flat JSON object into a
 * Bundle of parameters, and setUserProperty passes its arguments straight through.
 */
package com.dratatix.tv.lib.Interface.firebase;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Lets a web page log Firebase Analytics events and user properties (window.AnalyticsWebInterface).
 */
public class AnalyticsWebInterface {
    private final FirebaseAnalytics analytics;

    public AnalyticsWebInterface(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @JavascriptInterface
    public void logEvent(String name, String jsonParams) {
        Bundle params = new Bundle();
        try {
            if (jsonParams != null) {
                JSONObject json = new JSONObject(jsonParams);
                // Numbers become doubles; every other value, including booleans, nested objects
                // and JSON null, becomes its string form. Example: {"n":3,"ok":true} gives n=3.0
                // and ok="true".
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = json.get(key);
                    if (value instanceof Number) {
                        params.putDouble(key, ((Number) value).doubleValue());
                    } else {
                        params.putString(key, String.valueOf(value));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null jsonParams logs the event with an empty Bundle.
        analytics.logEvent(name, params);
    }

    @JavascriptInterface
    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }
}
