/*
 * Shows a fixed partner page under the premium member service title, in a container sized from the
 * screen size read in init. initView uses the same width and height formula and web view settings
 * as the push ad screen. Its close button and back both finish the activity and also clear the
 * static push ad URL and title in AndroidDisplayHelper.
 */
package com.gallelio.pad.ui.activity.web;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.AndroidDisplayHelper;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.StarHubWebViewClient;

public class StarHubWebActivity extends AppBaseActivity implements View.OnClickListener {
    public View container;
    public int screenHeight;
    public int screenWidth;

    @Override
    public final void init() {
        super.init();
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @Override
    public final void initView() {
        this.setContentView(R.layout.activity_starhub_web);
        this.container = this.findViewById(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        // On a 1920x1080 screen, width is 1728 and height is 1080 - 192 = 888.
        layoutParams.width = (int) ((double) this.screenWidth * 0.9);
        layoutParams.height = (int) ((double) this.screenHeight - (double) this.screenWidth * 0.1);
        this.container.findViewById(R.id.btn_close).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.sidemenu_premium_member_service);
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
        // This client is built without a reference to the activity, unlike the push ad and consent
        // clients.
        webView.setWebViewClient(new StarHubWebViewClient());
        webView.loadUrl("https://cdn.example/partner/index.html");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                this.finish();
                // Closing here also clears the shared push ad fields, so a pending push ad is
                // dropped as well.
                AndroidDisplayHelper.pushAdUrl = "";
                AndroidDisplayHelper.pushAdTitle = "";
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the close button: finish, then clear the push ad URL and title.
        this.finish();
        AndroidDisplayHelper.pushAdUrl = "";
        AndroidDisplayHelper.pushAdTitle = "";
    }

}
