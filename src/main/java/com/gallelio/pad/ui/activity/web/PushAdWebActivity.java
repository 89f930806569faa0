/*
 * Shows a push ad whose URL and title are held in static AndroidDisplayHelper fields, inside a
 * container sized from the screen size. init locks the orientation on older releases and reads the
 * screen size. initView then finishes at once if the URL is empty; otherwise it loads the page and
 * records the URL as the lead-in referrer along with a push ad screen event. The close button and
 * back both finish and clear the two static fields, so a later launch finds an empty URL and
 * closes immediately.
 */
package com.gallelio.pad.ui.activity.web;

import unnamed.TrackingDimensions2;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.R;

import unnamed.AndroidDisplayHelper;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.PushAdWebViewClient;
import unnamed.StringUtils2;

public class PushAdWebActivity extends AppBaseActivity implements View.OnClickListener {
    public View container;
    public int screenHeight;
    public int screenWidth;

    public boolean closed = false;

    @Override
    public final void init() {
        // Only on API levels below 26 (O), the activity asks for sensor landscape, and it does so
        // before the base init runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();
        // Index 0 of the screen size is used as width and index 1 as height.
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @Override
    public final void initView() {
        this.setContentView(R.layout.activity_push_ad_web);
        this.container = this.findViewById(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        // Width is 90% of the screen, and height is the screen height minus 10% of the width. On
        // 1920x1080, width is 1728 and height is 1080 - 192 = 888.
        layoutParams.width = (int) (0.9 * screenWidth);
        layoutParams.height = (int) (screenHeight - 0.1 * screenWidth);
        this.container.findViewById(R.id.btn_close).setOnClickListener(this);
        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText(AndroidDisplayHelper.pushAdTitle);

        String adUrl = AndroidDisplayHelper.pushAdUrl;
        // The empty check runs after the layout and title are set, so only the web view setup is
        // skipped.
        if (StringUtils2.isEmpty(adUrl)) {
            finish();
            return;
        }
        WebView webView = (WebView) this.container.findViewById(R.id.wv_details);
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

        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new PushAdWebViewClient(this));
        webView.loadUrl(adUrl);
        // Tracking happens after loadUrl is issued, with the ad URL itself as the referrer.
        TrackingDimensions2.setDimensionString(Dimension.LEAD_IN_REFERRER, adUrl);
        TrackingDimensions2.createEventFacade().screen_pushAd();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_close:
                // finish does not stop this method, so the static fields are still cleared after
                // it.
                finish();
                AndroidDisplayHelper.pushAdUrl = "";
                AndroidDisplayHelper.pushAdTitle = "";
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        AndroidDisplayHelper.pushAdUrl = "";
        AndroidDisplayHelper.pushAdTitle = "";
    }
}
