/*
 * Shows an FAQ or terms page from the server in a web view panel. The "FAQ_TYPE" extra picks both
 * the title and the page parameter of a URL built from the current server, area, platform,
 * language and user level. JavaScript is enabled, and JsBridge lets the page close the activity.
 * onNewIntent with a positive type replaces this instance with one started from the new intent.
 */
package com.gallelio.pad.ui.activity;

import android.annotation.SuppressLint;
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

import com.dratatix.tv.lib.view.vip.UrlWebView;
import com.gallelio.pad.R;

import java.util.Locale;

import unnamed.AppBaseActivity;
import unnamed.AppUrlHelper;
import unnamed.AppSettings;
import unnamed.BaseApplication;
import unnamed.DefaultLocales;
import unnamed.FaqWebViewClient;
import unnamed.MailtoBridge;
import unnamed.ResourceUtils;
import unnamed.UserUtils;

public class FAQActivity extends AppBaseActivity implements View.OnClickListener {

    public View container;
    public int screenWidth;
    public int screenHeight;
    public UrlWebView webView;

    @Override
    public final void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        super.init();

        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @SuppressLint("AddJavascriptInterface")
    @SuppressWarnings("ConstantConditions")
    @Override
    public final void initView() {
        setContentView(R.layout.activity_faq);
        container = findViewById(R.id.ll_container);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = (int) (screenWidth * 0.9);
        // Width is 90% of the screen, and height is the screen height minus 10% of the width:
        // 1920x1200 gives 1728 by 1008.
        params.height = (int) (screenHeight - screenWidth * 0.1);

        container.findViewById(R.id.btn_close).setOnClickListener(this);
        TextView tv_title = (TextView) container.findViewById(R.id.tv_title);
        int type = getIntent().getIntExtra("FAQ_TYPE", 0);
        // Types 3 and 4 are terms pages; every other type, including a missing extra (0), uses the
        // FAQ title.
        if (type == 3 || type == 4) {
            tv_title.setText(R.string.sidemenu_viu_tnc);
        } else {
            tv_title.setText(R.string.user_center_faq);
        }

        webView = (UrlWebView) container.findViewById(R.id.wv_details);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        JsBridge jsBridge = new JsBridge();
        // The activity is set before registration, so close_webview has something to finish.
        jsBridge.activity = this;
        webView.addJavascriptObject(jsBridge, null);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        // Remote web content debugging is turned on only when the app is built debuggable.
        boolean isDebugMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (isDebugMode) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new FaqWebViewClient(this));

        // The result has the form base +
        // "/ott/redirect/index.php?area_id=A&platform_flag_label=P&language_flag_id=L&user_level=U&page=X".
        String endpoint = AppUrlHelper.getCurrentServer().getBaseUrl();
        endpoint += "/ott/redirect/index.php?area_id=";
        endpoint += AppSettings.INSTANCE.area;
        endpoint += "&platform_flag_label=";
        endpoint += BaseApplication.getPlatformFlag();
        endpoint += "&language_flag_id=";
        Locale languageLocale = DefaultLocales.locale;
        endpoint += AppSettings.INSTANCE.currentLanguageId;
        endpoint += "&user_level=";
        endpoint += UserUtils.getUserLevel();
        String page;
        // Types 0 and any value outside 1 to 4 fall back to "apptips".
        switch (type) {
            case 1:
                page = "&page=apptipscancel"; // App Cancellation FAQ
                break;
            case 2:
                page = "&page=apptipstv"; // TV FAQ
                break;
            case 3:
                page = "&page=apptnc";
                break;
            case 4:
                page = "&page=apptnccancel"; // App Cancellation TNC
                break;
            default:
                page = "&page=apptips";
                break;

        }
        endpoint += page;

        if (webView != null) {
            webView.loadUrl(endpoint);
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close: {
                finish();
                break;
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        int type = intent.getIntExtra("FAQ_TYPE", 0);
        // Type 0 or a missing extra leaves the current page open. A positive type finishes this
        // screen and starts a new one with the same intent, so initView rebuilds the title and
        // URL.
        if (type > 0) {
            finish();
            ResourceUtils.startActivity(intent);
        }
    }

    public final static class JsBridge extends MailtoBridge {
	    public FAQActivity activity;
	
	    @JavascriptInterface
	    public void close_webview(Object val) {
	        activity.finish();
	    }
    }
}
