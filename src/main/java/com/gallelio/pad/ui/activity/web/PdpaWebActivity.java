/*
 * Shows a consent page in a sized container and records when it is shown, agreed to or put off.
 * initView sets a fixed title, logs "Consent Shown" to AnalyticsEvents and Firebase Analytics,
 * configures the web view, and registers PdpaJsBridge. It then loads PDPA_URL with
 * "?platform=android" appended and posts PdpaDelayedTask to run two seconds later. The page
 * reports the user's choice by calling doClose, which logs it and finishes. sendData gives the
 * page the same context object that DoOpenWebActivity builds.
 */
package com.gallelio.pad.ui.activity.web;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dratatix.tv.lib.view.vip.UrlWebView;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.UsageTermsActivity;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsEvents;
import unnamed.AppBaseActivity;
import unnamed.AppSettings;
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.DefaultLocales;
import unnamed.GooglePlayPayment;
import unnamed.JsonUtils2;
import unnamed.MailtoBridge;
import unnamed.PdpaDelayedTask;
import unnamed.PdpaWebViewClient;
import unnamed.ResourceUtils;
import unnamed.RemoteConfigManager2;
import unnamed.StringUtils2;
import unnamed.UpgradeFlowState;
import unnamed.UserUtils;
import unnamed.WebViewUrls;

public class PdpaWebActivity extends GooglePlayPayment {

    /**
     * Bridge exposed to the consent page. The three navigation methods start UsageTermsActivity as
     * JsBridge does, and doClose also carries the analytics for the user's choice.
     */
    public static final class PdpaJsBridge extends MailtoBridge {
        public PdpaWebActivity activity;

        @JavascriptInterface
        public void gotoPicsPage(Object data) {
            try {
                Intent intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
                // terms_type 5 here; the two terms methods below send 6.
                intent.putExtra("terms_type", 5);
                ResourceUtils.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gotoTermsPage(Object data) {
            try {
                Intent intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
                intent.putExtra("terms_type", 6);
                ResourceUtils.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gotoTncPageWithTab(Object data) {
            try {
                // data must be a JSON string; otherwise the catch runs and nothing opens. A "tab"
                // value such as 3 is stored in WebViewUrls.lastRequestCode before terms page 6
                // opens.
                JSONObject jo = new JSONObject((String) data);
                if (jo.has("tab")) {
                    WebViewUrls.lastRequestCode = jo.getInt("tab");
                }
                Intent intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
                intent.putExtra("terms_type", 6);
                ResourceUtils.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void doClose(Object data) {
            Objects.toString(data);
            // A null argument does nothing at all, not even finish. Any other argument finishes
            // the activity after the logging below.
            if (data != null) {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppBaseActivity.mContext);
                Bundle bundle = new Bundle();
                // Every event from this dialog carries the user level as user_type and the fixed
                // screen "Home".
                bundle.putString("user_type", String.valueOf(UserUtils.getUserLevel()));

                bundle.putString("event_screen", "Home");

                try {
                    // Only JSONException is caught here, so a string that is not valid JSON skips
                    // the logging but still reaches finish.
                    JSONObject jo = new JSONObject((String) data);
                    if (jo.has("type")) {
                        String type = jo.getString("type");
                        // "pdpa_agree" logs a grant to both trackers and "pdpa_later" logs a
                        // postponement. "pdpa_close", any other type, or a missing "type" logs
                        // nothing, yet the activity still closes.
                        switch (type) {
                            case "pdpa_agree":
                                AnalyticsEvents.logPdpaEvent("Consent Granted", "Banner");
                                mFirebaseAnalytics.logEvent("EN_profileconsent_granted", bundle);
                                break;
                            case "pdpa_later":
                                AnalyticsEvents.logPdpaEvent("Consent Later", "");
                                mFirebaseAnalytics.logEvent("EN_profileconsent_later", bundle);
                                break;
                            case "pdpa_close":
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.finish();
            }
        }

    }

    public View container;
    public UrlWebView webView;
    /**
     * Built once in initView from the PDPA_URL extra plus the platform suffix.
     */
    public String url = "";

    /**
     * True only when host (ignoring case), scheme and port all match the current server base URL.
     * A null pageUrl or a server URL without a host gives false. An unwritten port reads as -1, so
     * a page at :443 does not match a base URL with no port.
     */
    private static boolean isAppServerPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri server = Uri.parse(AppUrlHelper.getCurrentServer().getBaseUrl());
        return server.getHost() != null
                && server.getHost().equalsIgnoreCase(page.getHost())
                && Objects.equals(server.getScheme(), page.getScheme())
                && server.getPort() == page.getPort();
    }

    /** Passes app and user context to the page's "sendData" handler. */
    public final void sendData() {
        JSONObject data = new JSONObject();
        // The token goes only to pages on the app server, judged by the URL the web view shows
        // now.
        if (isAppServerPage(webView.getUrl())) {
            JsonUtils2.put(data, "token", UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
        }
        JsonUtils2.put(data, "osVersion", Build.VERSION.SDK_INT);
        Locale defaultLocale = DefaultLocales.locale;
        AppSettings appSettings = AppSettings.INSTANCE;
        JsonUtils2.put(data, "language", appSettings.currentLanguageId);
        JsonUtils2.put(data, "area", appSettings.area);
        JsonUtils2.put(data, "direction", ResourceUtils.isRtl() ? "rtl" : "ltr");
        JsonUtils2.put(data, "appSessionId",
                BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.APP_SESSION_ID));
        JsonUtils2.put(data, "pdpa_optin", RemoteConfigManager2.INSTANCE.pdpaOptin);
        // Logged-in state is sent as the string "1" or "0"; isNewDataTracking is always true.
        JsonUtils2.put(data, "isLogged", BaseApplication.userLoggedIn ? "1" : "0");
        JsonUtils2.put(data, "isNewDataTracking", Boolean.TRUE);
        Object[] args = {data.toString()};
        // The handler gets one argument, the JSON object serialized as a string.
        webView.callHandler("sendData", args, new PdpaSendDataCallback());
    }

    @Override
    public final void init() {
        super.init();
        DefaultLocales.setLanguage(AppSettings.INSTANCE.currentLanguageId);
    }

    @Override
    public final void initView() {
        this.setContentView(R.layout.activity_pdpa_web);
        TextView titleView = this.findViewById(R.id.tv_title);
        // The title always comes from a string resource; no title extra is read.
        titleView.setText(ResourceUtils.getString(R.string.title_user_consent));
        this.container = this.findViewById(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        // With screenHeight 1000, height is 850 and width is 850*2/3 = 566 by integer division.
        layoutParams.height = (int) ((double) this.screenHeight * 0.85);
        layoutParams.width = layoutParams.height * 2 / 3;
        this.container.findViewById(R.id.btn_close).setOnClickListener(v -> {
            this.finish();
        });

        // The shown events are logged on every initView, before the page is loaded.
        AnalyticsEvents.logPdpaEvent("Consent Shown", "");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppBaseActivity.mContext);
        Bundle bundle = new Bundle();
        bundle.putString("user_type", String.valueOf(UserUtils.getUserLevel()));
        bundle.putString("event_screen", "Home");
        mFirebaseAnalytics.logEvent("EN_profileconsent_shown", bundle);

        webView = (UrlWebView) this.container.findViewById(R.id.wv_details);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        settings.setSavePassword(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);

        if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }
        PdpaJsBridge bridge = new PdpaJsBridge();
        bridge.activity = this;
        webView.addJavascriptObject(bridge, null);
        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new PdpaWebViewClient(this));

        url = getIntent().getStringExtra("PDPA_URL");
        // Because the suffix is always appended, url is never empty at the check below.
        url = url + "?platform=android";
        if (webView != null && !StringUtils2.isEmpty(url)) {
            webView.loadUrl(url);
            // The delayed task is scheduled once per initView, 2000 ms after loading starts.
            new Handler().postDelayed(
                    new PdpaDelayedTask(this),
                    2000
            );
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog without going through doClose, so no consent choice is logged.
        finish();
    }

}
