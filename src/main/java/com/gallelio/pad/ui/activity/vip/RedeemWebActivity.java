/*
 * Shows a redeem-code web page in a WebView and turns the page's verdict into an activity result.
 * reloadRedeemPage posts a Base64-encoded JSON body from buildRedeemPostData to the redeem or
 * guest redeem URL, or finishes at once, depending on login state, premium state and the "status"
 * extra. The page calls back through the "AndroidWebView" interface. A status code of 0 starts a
 * background token bind whose outcome arrives in handleMessage as 200001 (finish with result 0) or
 * 200002 (reload the page), while any other code finishes with that code as the result. initView
 * reads the screen size and intent fields that init stores.
 */
package com.gallelio.pad.ui.activity.vip;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.domain.vip.VipCenterReturnInfo;
import com.dratatix.tv.lib.view.vip.UrlWebView;
import com.gallelio.pad.R;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.AppUrlHelper;
import unnamed.Base64Util;
import unnamed.BaseApplication;
import unnamed.MailtoBridge;
import unnamed.DefaultLocales;
import unnamed.ExitConfirmDialog;
import unnamed.GooglePlayPayment;
import unnamed.JsonUtils3;
import unnamed.LoadingDialog;
import unnamed.MessageHandler;
import unnamed.PlayServicesChecker;
import unnamed.RedeemWebViewClient;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.EventBus2;
import unnamed.TokenBindRunnable;
import unnamed.UniversalTokenManager;
import unnamed.UpgradeFlowState;
import unnamed.UserManagerState;
import unnamed.UserUtils;
import unnamed.WebViewUrls;

public class RedeemWebActivity extends GooglePlayPayment implements
        OnClickListener {

    /**
     * Redeem code from the launching intent's "code" extra, sent as the "code" field of every post
     * body.
     */
    public String code;
    /**
     * Intent "status" extra; only the exact string "0" loads the redeem page for a logged-in user,
     * and anything else, null included, ends the activity in reloadRedeemPage.
     */
    public String status;
    public int screenWidth;
    public int screenHeight;
    /**
     * User id from the "redeemUser" extra, defaulting to 0, compared with the current user when a
     * premium user opens a code whose status is not "0".
     */
    public int redeemUserId;
    /**
     * Filled from the page's callback data in parseJson and copied into the result intent when the
     * token bind reports 200001.
     */
    public String message;
    public String title;

    public UrlWebView webView;
    public LoadingDialog dialog;
    public View containerView;
    public String url;
    public View rootView;

    /**
     * Passed to UniversalTokenManager so the background token bind can report 200001 or 200002
     * back to handleMessage.
     */
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);

    /**
     * Both known codes close the loading dialog that parseJson opened before the bind; other
     * message codes only reach super.
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200001:
                UserManagerState.Companion userStateStore = UserManagerState.Companion;
                UserManagerState.Companion.sendUserStateBroadcast(5);
                dialog.closeDialog();

                Intent resultIntent = new Intent();
                resultIntent.putExtra("message", message);
                resultIntent.putExtra("title", title);
                // Result 0 carries the description and title the page sent, or nulls if parseJson
                // never set them.
                setResult(0, resultIntent);
                finish();

                break;

            case 200002:
                dialog.closeDialog();
                // On 200002 the activity stays open and posts the redeem request again with the
                // current login state.
                reloadRedeemPage();
                break;
        }
    }

    @Override
    public final void init() {
        // Below Android O the screen is locked to sensor landscape before the base initialisation
        // runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();
        // Language is applied before the loading dialog is created.
        DefaultLocales.setLanguage(AppSettings.INSTANCE.currentLanguageId);
        dialog = new LoadingDialog(this);
        Intent intent = getIntent();
        this.code = intent.getStringExtra("code");
        this.status = intent.getStringExtra("status");
        this.redeemUserId = intent.getIntExtra("redeemUser", 0);

        // Index 0 of the returned array is the width and index 1 is the height; both are needed by
        // initView to size the container.
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @Override
    public final void initView() {
        this.rootView = View.inflate(this, R.layout.activity_vip_center, null);
        setContentView(rootView);

        containerView = findViewById(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        // Width is 90% of the screen width, and the height subtracts 10% of the width, not of the
        // height: on 1920x1080 this gives 1728 by 1080 - 192 = 888.
        layoutParams.width = (int) (screenWidth * 0.9);
        layoutParams.height = (int) (screenHeight - (screenWidth * 0.1));

        containerView.findViewById(R.id.btn_close).setOnClickListener(this);

        webView = (UrlWebView) rootView.findViewById(R.id.wv_details);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);

        // Remote WebView debugging is switched on only when the app is built debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The page reports its redeem result by calling AndroidWebView.getParams with a JSON
        // string.
        webView.addJavascriptInterface(new VipJavaScriptInterface(), "AndroidWebView");
        // Registered with a null namespace, so the page reaches get_token without a prefix to read
        // the current universal token.
        webView.addJavascriptObject(new TokenBridge(), null);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new RedeemWebViewClient(this));
        reloadRedeemPage();
    }

    /**
     * WebView calls these methods on a background thread, not the UI thread, so UI work inside
     * them is posted to the main thread.
     */
    public class VipJavaScriptInterface {

        @android.webkit.JavascriptInterface
        public void getParams(String params) {
            parseJson(params);
        }

        /**
         * Blank input is ignored, and a parse failure or a missing status or data object throws
         * inside the try, so it is only printed and the activity stays open.
         */
        private void parseJson(String backInfo) {
            if (StringUtils2.isBlank(backInfo)) {
                return;
            }
            try {
                VipCenterReturnInfo vipCenterReturnInfo = JsonUtils3.parseJson(
                        VipCenterReturnInfo.class, backInfo, null);

                int code = vipCenterReturnInfo.status.code;
                VipCenterReturnInfo.Data data = vipCenterReturnInfo.data;
                RedeemWebActivity.this.message = data.description;
                RedeemWebActivity.this.title = data.title;
                Intent intent = new Intent();
                intent.putExtra("message", RedeemWebActivity.this.message);
                intent.putExtra("title", RedeemWebActivity.this.title);

                // Code 0 is success and waits for the token bind; any other code, for example 3,
                // finishes at once through setResult(3, intent) with the page's title and message.
                if (code == 0) {
                    // The loading dialog is shown on the UI thread because this callback arrives
                    // on a WebView thread.
                    ResourceUtils.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            dialog.showDialog();
                        }
                    });

                    // bind the returned user identity in the background; the result arrives in handleMessage
                    String userIdentity = vipCenterReturnInfo.data.user_identity;
                    UniversalTokenManager tokenBindTask = new UniversalTokenManager(handler);
                    // The bind runs on EventBus2's executor with the user_identity the page
                    // returned, and its result comes back through the handler field.
                    EventBus2.getInstance().execute(new TokenBindRunnable(tokenBindTask, userIdentity));
                } else {
                    setResult(code, intent);
                    finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }

    }

    /**
     * Static, so it holds no reference to the activity; get_token reads UpgradeFlowState's
     * UNIVERSAL_TOKEN at each call, so the page sees the latest value.
     */
    public static final class TokenBridge extends MailtoBridge {

        @JavascriptInterface
        public String get_token(Object args) {
            return UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN;
        }
    }

    /**
     * Logged in with premium: status "0" posts to the redeem URL, the same user as redeemUserId
     * finishes with result 0, and another user finishes with result 1. Logged in without premium:
     * status "0" posts, otherwise result 1. Guests always post to the guest redeem URL.
     */
    public final void reloadRedeemPage() {

        if (BaseApplication.userLoggedIn) {
            boolean isPremiumOrAbove = UserUtils.isPremiumOrAbove();
            if (isPremiumOrAbove) {
                if ("0".equals(status)) {
                    url = AppUrlHelper.getCurrentServer().getRedeemUrl();
                    url = WebViewUrls.appendWebViewQueryParams(url);
                    String redeemPostData = buildRedeemPostData();
                    // The body is the Base64 string from buildRedeemPostData, sent as a POST body
                    // rather than in the query string.
                    webView.postUrl(url, redeemPostData.getBytes());
                } else {
                    if (UserUtils.getUserId() == redeemUserId) {
                        // This result 0 carries no intent, so the caller gets no title or message.
                        setResult(0);
                        finish();
                    } else {

                        String title = ResourceUtils.getString(R.string.redeem_used_by_another_user_title);
                        String detail = ResourceUtils.getString(R.string.redeem_used_by_another_user_detail);
                        // 兑换码已被其他用户使用
                        Intent intent = new Intent();
                        intent.putExtra("title", title);
                        intent.putExtra("message", detail);
                        // Result 1 carries the localized "used by another user" title and detail.
                        setResult(1, intent);
                        finish();
                    }
                }
            } else {
                if ("0".equals(status)) {
                    url = AppUrlHelper.getCurrentServer().getRedeemUrl();
                    url = WebViewUrls.appendWebViewQueryParams(url);
                    String redeemPostData = buildRedeemPostData();
                    webView.postUrl(url, redeemPostData.getBytes());
                } else {
                    String title = ResourceUtils.getString(R.string.redeem_used_by_another_user_title);
                    String detail = ResourceUtils.getString(R.string.redeem_used_by_another_user_detail);
                    // 兑换码已被其他用户使用
                    Intent intent = new Intent();
                    intent.putExtra("title", title);
                    intent.putExtra("message", detail);
                    setResult(1, intent);
                    finish();
                }
            }

        } else {
            // The guest path ignores status and redeemUserId entirely.
            url = AppUrlHelper.getCurrentServer().getGuestRedeemUrl();
            url = WebViewUrls.appendWebViewQueryParams(url);
            String redeemPostData = buildRedeemPostData();
            webView.postUrl(url, redeemPostData.getBytes());
        }

    }

    /**
     * Builds JSON with the code, area, language, platform, platform label and Play Services
     * availability, adds user_id and user_identity only when logged in, and Base64-encodes its
     * text. If anything throws, the empty string is returned and posted as the body.
     */
    public final String buildRedeemPostData() {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("area_id", AppSettings.INSTANCE.area);
            Locale locale = DefaultLocales.locale;
            jsonObject.put("language_flag_id", AppSettings.INSTANCE.currentLanguageId);
            jsonObject.put("platform", "android");
            jsonObject.put("platform_flag_label", BaseApplication.getPlatformLabel());
            jsonObject.put("isGoogleServiceAvailable", PlayServicesChecker.isAvailable());
            if (BaseApplication.userLoggedIn) {
                UserInfo userInfo = BaseApplication.getUserInfo();
                jsonObject.put("user_id", userInfo.getUserId());
                jsonObject.put("user_identity", userInfo.getToken());
            }
            jsonObject.toString();
            result = Base64Util.encode(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 777 shows the container again and rebuilds the page through
        // reloadRedeemPage, whose branch depends on the login and premium state at that moment.
        if (requestCode == 777) {
            if (containerView != null) {
                containerView.setVisibility(View.VISIBLE);
            }
            reloadRedeemPage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing goes through a confirmation dialog rather than finishing directly, the same
            // as the back key.
            case R.id.btn_close:
                ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(this, this);
                exitConfirmDialog.showDialog();
                break;
        }
    }

    /**
     * super is not called, so the back key never finishes the activity without the confirmation
     * dialog.
     */
    @Override
    public final void onBackPressed() {
        ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(this, this);
        exitConfirmDialog.showDialog();
    }
}
