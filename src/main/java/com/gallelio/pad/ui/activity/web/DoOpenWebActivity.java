/*
 * Shows a web page inside a sized container and lets the page's JavaScript drive the app through a
 * JsBridge object. initView reads the URL and title from the launching intent, configures the web
 * view, registers the bridge, and ends with loadPageUrl. The url and title fields are shared: the
 * bridge's doOpen can overwrite both and call loadPageUrl again to swap pages in place. sendData
 * sends the page a JSON object of app, locale and session context, and adds the token only when
 * the page currently shown is on the app server.
 */
package com.gallelio.pad.ui.activity.web;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratatix.tv.lib.view.vip.UrlWebView;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.UsageTermsActivity;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.RemoteConfigManager2;
import unnamed.DefaultLocales;
import unnamed.DoOpenWebViewClient;
import unnamed.GooglePlayPayment;
import unnamed.JsonUtils2;
import unnamed.MailtoBridge;
import unnamed.PayPageLauncher;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.Task2;
import unnamed.UpgradeFlowState;
import unnamed.UserUtils;
import unnamed.WebTitleChromeClient;
import unnamed.WebViewUrls;

/**
 * screenHeight, used to size the container, comes from the superclass chain and is not declared
 * here.
 */
public class DoOpenWebActivity extends GooglePlayPayment {
    /**
     * Set from the intent title in initView when one is given; with an empty title this view is
     * not written here, and WebTitleChromeClient receives the activity instead.
     */
    public TextView titleView;

    /**
     * Exposed to page scripts through addJavascriptObject. Each method takes the page's argument
     * as a plain Object. The methods that parse JSON or start activities catch every Exception and
     * only print the stack trace, so a bad payload leaves the screen as it was.
     */
    public static final class JsBridge extends MailtoBridge {
        /**
         * Assigned in initView before the bridge is registered; doOpen, doSendZendeskEmail,
         * doChatbotContactUs and doClose use it without a null check.
         */
        public DoOpenWebActivity activity;

        @JavascriptInterface
        public void gotoPicsPage(Object data) {
            try {
                // terms_type 5 here; gotoTermsPage and gotoTncPageWithTab both send 6.
                Intent intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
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
                // data must be a JSON string. If it is not, the catch runs and no activity starts.
                // A payload of {"tab":2} stores 2 in the static WebViewUrls.lastRequestCode before
                // terms page 6 opens. Without "tab", the previous value stays.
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
        public void doOpen(Object data) {
            Objects.toString(data);
            try {
                // "type" and "url" are required: a missing key throws JSONException, which is
                // caught, so nothing opens. "title" is optional and stays empty when absent.
                JSONObject jo = new JSONObject((String) data);
                String type = jo.getString("type");
                String url = jo.getString("url");
                String title = "";
                if (jo.has("title")) {
                    title = jo.getString("title");
                }
                // Type "webview" reloads this activity's own web view with the new url and title.
                // Any other value, for example "browser", sends an ACTION_VIEW intent so the
                // system chooses an app for the URL.
                if ("webview".equals(type)) {
                    activity.url = url;
                    activity.title = title;
                    activity.loadPageUrl();
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    ResourceUtils.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void doSendZendeskEmail(Object data) {
            Objects.toString(data);
            // The page's argument is ignored; only the activity is handed to the feedback mail
            // helper.
            UserUtils.sendFeedbackEmail(activity);
        }

        @JavascriptInterface
        public void doChatbotContactUs(Object data) {
            Objects.toString(data);
            try {
                // data is cast to JSONObject, not parsed from a string. If the cast fails, the
                // catch absorbs the exception and nothing happens.
                JSONObject jo = (JSONObject) data;
                String action = jo.getString("action");
                // "payload" is required even for the subscription action, because getJSONObject
                // throws before the action is checked.
                JSONObject payload = jo.getJSONObject("payload");
                // Actions match case-insensitively. "subscription" opens the pay page. "mailto"
                // sends feedback mail, with conversationId when the payload has one. Any other
                // action does nothing.
                if (action.equalsIgnoreCase("subscription")) {
                    PayPageLauncher.launch();
                } else if (action.equalsIgnoreCase("mailto")) {
                    if (payload.has("conversationId")) {
                        String conversationId = payload.getString("conversationId");
                        UserUtils.sendFeedbackEmail(activity, conversationId);
                    } else {
                        UserUtils.sendFeedbackEmail(activity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void doClose(Object data) {
            Objects.toString(data);
            // The activity closes whatever the argument is.
            activity.finish();
        }

    }

    public View container;
    public UrlWebView webView;
    /**
     * Defaults to empty. initView overwrites it from the intent, and doOpen can replace it later.
     */
    public String url = "";
    public String title = "";

    /**
     * Does nothing until the web view is bound or while url is empty. Otherwise it loads url and
     * posts Task2(this, 1) to run 2000 ms later. Every call schedules its own task, including each
     * "webview" doOpen.
     */
    public final void loadPageUrl() {
        if (webView != null && !StringUtils2.isEmpty(url)) {
            webView.loadUrl(url);
            new Handler().postDelayed(
                    new Task2(this, 1),
                    2000
            );
        }
    }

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
        // webView.getUrl() is the page actually shown, which can differ from the url field, so the
        // token follows the live page.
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
        // isLogged is sent as the string "1" or "0". isNewDataTracking is always true.
        JsonUtils2.put(data, "isLogged", BaseApplication.userLoggedIn ? "1" : "0");
        JsonUtils2.put(data, "isNewDataTracking", Boolean.TRUE);
        // The handler gets a single argument: the whole object serialized as a JSON string.
        Object[] args = {data.toString()};
        webView.callHandler("sendData", args, new DoOpenSendDataCallback());
    }

    @Override
    public final void init() {
        super.init();
        // Runs after the base init, so the saved language id is applied on top of what the base
        // init sets up.
        DefaultLocales.setLanguage(AppSettings.INSTANCE.currentLanguageId);
    }

    @Override
    public final void initView() {
        this.setContentView(R.layout.activity_pdpa_web);
        this.container = this.findViewById(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        // Height is 85% of the screen and width is two thirds of that. With screenHeight 1200,
        // height is 1020 and width is 1020*2/3 = 680 by integer division.
        layoutParams.height = (int) ((double) this.screenHeight * 0.85);
        layoutParams.width = layoutParams.height * 2 / 3;
        this.container.findViewById(R.id.btn_close).setOnClickListener(v -> {
            this.finish();
        });
        this.titleView = this.container.findViewById(R.id.tv_title);


        // DO_OPEN_URL must be present, because url is dereferenced at the startsWith check just
        // below.
        url = getIntent().getStringExtra("DO_OPEN_URL");
        title = getIntent().getStringExtra("DO_OPEN_TITLE");
        webView = (UrlWebView) this.container.findViewById(R.id.wv_details);
        // This is a plain prefix test on the string, unlike the host, scheme and port test in
        // isAppServerPage.
        if (url.startsWith(AppUrlHelper.getCurrentServer().getBaseUrl())) {
            webView.enableKeyboardPwd(false);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        settings.setSavePassword(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        // Web contents debugging is turned on only when the app is built debuggable.
        if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }

        JsBridge bridge = new JsBridge();
        bridge.activity = this;
        // Registered with a null namespace before loadPageUrl runs at the end of initView.
        webView.addJavascriptObject(bridge, null);

        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new DoOpenWebViewClient(this));
        // With a null or empty title, titling is left to WebTitleChromeClient. Otherwise the
        // intent title is shown and no chrome client is installed.
        if (StringUtils2.isEmpty(title)) {
            webView.setWebChromeClient(new WebTitleChromeClient(DoOpenWebActivity.this));
        } else {
            titleView.setText(title);
        }
        loadPageUrl();
    }

    @Override
    public void onBackPressed() {
        // Back always closes the activity; the web view's history is never stepped back.
        finish();
    }

}
