/*
 * Shows a centered panel holding a WebView that loads the VIP introduction page, and records
 * drop-off tracking when the panel is closed. initView relies on init having already stored the
 * screen size, because it sizes the container from those values before initWebView configures the
 * WebView and loads the page. Link clicks are routed in three ways: mailto links open an external
 * send intent, the FAQ scheme opens the FAQ screen and ends this one, and any other link loads in
 * place. The close button and Back both run closeBrowser, which reports the last followed URL and
 * then finishes.
 */
package com.gallelio.pad.ui.activity.vip;

import unnamed.TrackingDimensions2;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratatix.tv.lib.ui.base.BaseActivity;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;
import com.dratatix.tv.lib.utils.tracking.EventTracker;
import com.dratatix.tv.lib.utils.tracking.TrackingUtils;
import com.dratatix.tv.lib.utils.url.UrlUtils;
import com.dratatix.tv.lib.web.WebPageHelper;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.constants.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.FAQActivity;

public class VipIntroductionActivity extends BaseActivity implements View.OnClickListener {

    private View container;
    private WebView webView;
    private int screenWidth;
    private String currentUrl;
    private int screenHeight;

    @Override
    protected void init() {
        super.init();
        // Index 0 of the screen size array is the width and index 1 is the height; initView
        // depends on both being set here.
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_vip_introduction);
        container = findViewById(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Width is 90% of the screen, and height leaves a margin equal to 10% of the width. For
        // example, a 1000x800 screen gives a 900x700 container.
        layoutParams.width = (int) (screenWidth * 0.9);
        layoutParams.height = (int) (screenHeight - screenWidth * 0.1);
        View closeBtn = container.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(this);
        initWebView();
    }

    private void initWebView() {
        String openUrl = UrlUtils.getVipIntroductionUrl();
        ///GET ID///
        webView = container.findViewById(R.id.wv_terms_details);
        ///SET///
        WebSettings webSettings = webView.getSettings();
        // JavaScript, cookies and DOM storage are turned on so the page can run its scripts and
        // keep state; password saving stays off.
        webSettings.setJavaScriptEnabled(true);
        /*cookies in android webview*/
        CookieManager.getInstance().setAcceptCookie(true);
        webSettings.setSavePassword(false);
        /*推荐使用的窗口，使HTML的视图元标签的支持*/
        webSettings.setUseWideViewPort(true);
        /*缩放至屏幕的大小*/
        webSettings.setLoadWithOverviewMode(true);
        // A fixed 100% text zoom stops the system font scale from resizing the page text.
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        ///REQUEST///
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        ///当点击超链接时，在此webview中显示///
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url2) {
                // Every followed link is recorded so closeBrowser can report where the user left.
                // The value stays null until the first link is clicked, because the initial load
                // does not pass through here.
                currentUrl = url2;
                if (url2.startsWith("mailto")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    Uri data = Uri.parse(url2);
                    intent.setData(data);
                    ResourceUtils.startActivity(intent);
                    // Every branch returns true, so the WebView never navigates on its own; the
                    // last branch loads the link explicitly into this same view.
                    return true;
                } else if (url2.startsWith("viu://open_faq_webview")) {
                    Intent intent = new Intent(ResourceUtils.getContext(), FAQActivity.class);
                    // FAQ_TYPE 1 is passed to the FAQ screen, and this screen finishes so that
                    // Back from the FAQ does not return here.
                    intent.putExtra("FAQ_TYPE", 1);
                    ResourceUtils.startActivity(intent);
                    finish();
                    return true;
                }
                view.loadUrl(url2);
                return true;
            }
        });
        webView.loadUrl(openUrl);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_close) {
            closeBrowser();
        }
    }

    @Override
    public void onBackPressed() {
        closeBrowser();
    }

    private void closeBrowser() {
        // The drop-off event carries currentUrl, which can be null if no link was followed.
        // WebPageHelper is then given the WebView's own current URL before the activity finishes.
        EventTracker.getInstance().trackEvent("Drop Off", "Close Browser", currentUrl);
        TrackingDimensions2.setDimension(Dimension.PARTNER_TRIGGER_ACTION, "DROPOFF");
        /*track close system*/
        TrackingDimensions2.createEventFacade().event_systemScreenExit(Screen.BACKGROUND, currentUrl);
        WebPageHelper.onPageClosed(webView.getUrl());
        finish();
    }
}
