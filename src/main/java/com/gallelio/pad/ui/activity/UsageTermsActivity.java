/*
 * Shows one of several terms or information web pages inside a panel sized from the screen. init
 * reads the screen size and the "terms_type" extra. initView uses those fields to size the panel,
 * choose a title and build a URL on the app's server, then sets up the WebView with JavaScript,
 * DOM storage, cookies, a script bridge and a custom client before loading the URL. The bridge
 * lets page script read a token and user data and close the screen. onResume sends screen tracking
 * for two of the page types.
 */
package com.gallelio.pad.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.view.vip.UrlWebView;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.AppSettings;
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.JsBridgeBase;
import unnamed.ResourceUtils;
import unnamed.TrackingDimensions2;
import unnamed.UpgradeFlowState;
import unnamed.UserUtils;
import unnamed.UsageTermsWebViewClient;
import unnamed.WebViewUrls;

public class UsageTermsActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Width and height from BaseApplication.getScreenSize, read in init and used by initView to
     * size the panel.
     */
    public int screenWidth;
    public int screenHeight;
    public View containerView;
    /**
     * Page selector from the "terms_type" extra; 5, 6, 7 and 16 pick a page, and any other value
     * leaves the title empty and url unset.
     */
    public int termsType;
    /**
     * Built in initView from the page type and passed to loadUrl; it stays null for an
     * unrecognised type.
     */
    public String url;

    @Override
    public final void init() {
        // Before Android O the screen is locked to landscape, either way round following the
        // sensor; from O on, orientation is not changed here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing, which matches no case in initView or onResume.
        termsType = intent.getIntExtra("terms_type", -1);
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_usage_terms);
        containerView = findViewById(R.id.ll_container);
        ViewGroup.LayoutParams params = containerView.getLayoutParams();
        // The panel takes 90% of the screen width, and its height is the screen height less a
        // tenth of the width: a 1920 by 1080 screen gives 1728 by 888. The casts drop any
        // fraction.
        params.width = (int) (screenWidth * 0.9);
        params.height = (int) (screenHeight - screenWidth * 0.1);
        containerView.findViewById(R.id.btn_close).setOnClickListener(this);
        TextView tvTitle = containerView.findViewById(R.id.tv_title);
        String title = "";
        // Every page shares the server URL, redirect path, area, platform label and language id;
        // they differ only in the page parameter and the extras appended after it.
        switch (termsType) {
            case 5:
                title = ResourceUtils.getString(R.string.sidemenu_information_collection);
                url = AppUrlHelper.getInstance().getServerUrl()
                        + "/ott/redirect/index.php?page=apppics&area_id=" + AppSettings.INSTANCE.area
                        + "&platform_flag_label=" + WebViewUrls.platformFlagLabel
                        + "&language_flag_id=" + AppSettings.INSTANCE.currentLanguageId;
                break;
            case 7:
                title = ResourceUtils.getString(R.string.sidemenu_privacy_statement);
                // Only this page and page 6 add the user level to the query.
                url = AppUrlHelper.getInstance().getServerUrl()
                        + "/ott/redirect/index.php?page=pccwpics&area_id=" + AppSettings.INSTANCE.area
                        + "&platform_flag_label=" + WebViewUrls.platformFlagLabel
                        + "&language_flag_id=" + AppSettings.INSTANCE.currentLanguageId
                        + "&user_level=" + UserUtils.getUserLevel();
                break;
            case 6:
                title = ResourceUtils.getString(R.string.sidemenu_viu_tnc);
                url = AppUrlHelper.getInstance().getServerUrl()
                        + "/ott/redirect/index.php?page=apptnc&area_id=" + AppSettings.INSTANCE.area
                        + "&platform_flag_label=" + WebViewUrls.platformFlagLabel
                        + "&language_flag_id=" + AppSettings.INSTANCE.currentLanguageId;
                // a pending tab request is used once, then cleared
                if (WebViewUrls.lastRequestCode < 0) {
                    // A negative lastRequestCode means no tab was requested, so the user level is
                    // sent instead.
                    url += "&user_level=" + UserUtils.getUserLevel();
                } else {
                    // A requested tab replaces the user level: a code of 2 appends "&tab=2", and
                    // the reset to -1 makes the next opening of this page send the user level
                    // again.
                    url += "&tab=" + WebViewUrls.lastRequestCode;
                    WebViewUrls.lastRequestCode = -1;
                }

                break;
            // Loads the same page as type 6 but adds neither user level nor tab, and leaves
            // lastRequestCode untouched.
            case 16:
                title = ResourceUtils.getString(R.string.sidemenu_viu_tnc);
                url = AppUrlHelper.getInstance().getServerUrl()
                        + "/ott/redirect/index.php?page=apptnc&area_id=" + AppSettings.INSTANCE.area
                        + "&platform_flag_label=" + WebViewUrls.platformFlagLabel
                        + "&language_flag_id=" + AppSettings.INSTANCE.currentLanguageId;
                break;

        }
        tvTitle.setText(title);
        final UrlWebView webView = containerView.findViewById(R.id.wv_terms_details);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the bridge added below; wide viewport together with overview
        // mode fits the page width to the view, and the text zoom is fixed at 100 percent.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);

        // Web contents debugging is a process-wide static switch, turned on here only when the app
        // is built debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The bridge keeps a reference to this activity so that close_webview can finish it.
        WebViewJsBridge jsBridge = new WebViewJsBridge();
        jsBridge.activity = this;
        webView.addJavascriptObject(jsBridge, null);

        // CookieManager is a single instance for the app, so accepting cookies here applies to
        // every WebView in the process.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The client is set before loadUrl so that the first load already goes through it.
        webView.setWebViewClient(new UsageTermsWebViewClient(this));

        webView.loadUrl(url);


    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener.
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
        }
    }


    /**
     * Methods marked with JavascriptInterface are callable from the loaded page's script; each
     * takes one argument that it never reads.
     */
    public static final class WebViewJsBridge extends JsBridgeBase {

        /**
         * Set by initView right after construction; close_webview needs it.
         */
        public UsageTermsActivity activity;

        /**
         * Returns the universal token to the web page.
         */
        @JavascriptInterface
        public String get_token(Object data) {
            return UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN;
        }

        /**
         * Returns a JSON object string with user_id and nickname. A logged-in user gets the id
         * from UserUtils and the nickname from BaseApplication's user info; otherwise user_id is
         * "0" and nickname is put as null.
         */
        @JavascriptInterface
        public String get_pdpa_data(Object data) {
            Map<String, String> map = new HashMap<>();
            if (BaseApplication.userLoggedIn) {

                UserInfo userInfo = BaseApplication.getUserInfo();
                map.put("user_id", String.valueOf(UserUtils.getUserId()));
                map.put("nickname", userInfo.getNickName());
            } else {
                map.put("user_id", "0");
                map.put("nickname", null);
            }

            return new JSONObject(map).toString();
        }

        /**
         * Close the current page
         */
        @JavascriptInterface
        public void close_webview(Object data) {
            activity.finish();
        }


    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on each resume, so returning to this screen logs again; each tracked type goes to
        // both the tracking facade and analytics logging, while types 7 and 16 log nothing.
        switch (termsType) {
            case 5:
                TrackingDimensions2.createEventFacade().screen_disclaimer();
                AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.PICSPage());
                break;
            case 6:
                TrackingDimensions2.createEventFacade().screen_TNC();
                AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.TNCPage());
                break;

        }
    }
}
