/*
 * Hosts a partner campaign's bundle page in a WebView and turns its custom links into login and
 * account-binding steps, whose outcome is returned to the caller as an activity result. initView
 * configures the WebView and posts an encrypted parameter string to the bundle URL chosen from
 * BundleState.campaignName. Binding goes through platform login, platform bind, user bind and
 * identity login requests. Each request reports back through the shared handler, and handleMessage
 * either starts the next request or finishes with a result code, title and message. The
 * statusCode, title and description fields carry the bind response through to that final result.
 */
package com.gallelio.pad.ui.activity.vip;

import unnamed.TrackingDimensions2;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.dratatix.tv.lib.ais.AisSdkManager;
import com.dratatix.tv.lib.bundle.BundleState;
import com.dratatix.tv.lib.config.UrlConfig;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.domain.vip.VipCenterReturnInfo;
import com.dratatix.tv.lib.handler.BaseHandler;
import com.dratatix.tv.lib.request.bundle.AisUserBindRequest;
import com.dratatix.tv.lib.request.bundle.EyeUserBindRequest;
import com.dratatix.tv.lib.request.bundle.PlatformBindRequest;
import com.dratatix.tv.lib.request.bundle.PlatformLoginRequest;
import com.dratatix.tv.lib.request.user.UserIdentityLoginRequest;
import com.dratatix.tv.lib.state.AppState;
import com.dratatix.tv.lib.state.LaunchState;
import com.dratatix.tv.lib.state.TrackingState;
import com.dratatix.tv.lib.ui.base.BaseMessageActivity;
import unnamed.BaseApplication;
import com.dratatix.tv.lib.utils.DebugLog;
import com.dratatix.tv.lib.utils.DialogUtils;
import unnamed.ResourceUtils;
import com.dratatix.tv.lib.utils.encryption.EncryptionUtils;
import com.dratatix.tv.lib.utils.locale.AreaUtils;
import com.dratatix.tv.lib.utils.locale.LanguageUtils;
import com.dratatix.tv.lib.utils.tracking.EventTracker;
import com.dratatix.tv.lib.utils.tracking.TrackingUtils;
import com.dratatix.tv.lib.web.WebPageHelper;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.UsageTermsActivity;
import com.gallelio.pad.ui.helper.AccountHelper;
import com.gallelio.pad.ui.view.dialog.LoadingDialog;

import org.json.JSONObject;

public class ViuBundleActivity extends BaseMessageActivity implements View.OnClickListener {

    private View container;
    private WebView webView;
    private int screenWidth;
    private String currentUrl;
    private int screenHeight;
    /**
     * Every request receives this handler, so all request outcomes arrive in handleMessage.
     */
    private BaseHandler.ActivityHandler handler = new BaseHandler.ActivityHandler(this);
    private LoadingDialog loadingDialog;
    /**
     * Filled from the latest bind response in cases 10006 and 10011. They are read again when the
     * identity login completes, so the final result reports the bind that led to it.
     */
    private int statusCode;
    private String title;
    private String description;

    @Override
    protected void init() {
        super.init();
        // The stored app language is applied before any layout or string is loaded.
        LanguageUtils.setLanguage(AppState.INSTANCE.language);
        loadingDialog = new LoadingDialog(this);
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @Override
    public void initView() {
        // The inflated root is kept in a field so initWebView can look up the WebView inside it.
        container = View.inflate(this, R.layout.activity_vip_center, null);
        setContentView(container);

        View view = findViewById(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (screenWidth * 0.9);
        layoutParams.height = (int) (screenHeight - screenWidth * 0.1);
        View closeBtn = view.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(this);
        // The WebView must be configured first, because loadBundleUrl posts nothing while webView
        // is null.
        initWebView();
        loadBundleUrl();
    }

    private void initWebView() {
        ///GET ID///
        webView = container.findViewById(R.id.wv_details);
        ///SET///
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        /*cookies in android webview*/
        CookieManager.getInstance().setAcceptCookie(true);
        webSettings.setSavePassword(false);
        /*推荐使用的窗口，使HTML的视图元标签的支持*/
        webSettings.setUseWideViewPort(true);
        /*缩放至屏幕的大小*/
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        ///REQUEST///
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        ///当点击超链接时，在此webview中显示///
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.error("ViuBundleActivity Load Web Url: " + url);
                currentUrl = url;
                if (url.startsWith("viu://bundle_bind")) {
                    Uri uri = Uri.parse(url);
                    String campaignName = uri.getQueryParameter("campaign_name");
                    handleCampaignBind(campaignName);
                } else if (url.startsWith("viu://ais_tnc")) {
                    openAisTerms();
                } else if (url.startsWith("viu://viu_tnc")) {
                    openAisTerms();
                } else if (url.startsWith("viu://viu_pic")) {
                    openPictureTerms();
                } else {
                    view.loadUrl(url);
                }
                // Returning true for every URL keeps the WebView from navigating by itself,
                // including after a custom action has run.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of proceeding, so that page
                // does not load.
                handler.cancel(); // Android默认的处理方式
            }
        });
    }

    private void openAisTerms() {
        Intent intent = new Intent(ResourceUtils.getContext(), UsageTermsActivity.class);
        // Both the ais_tnc and viu_tnc links reach this method, so they show the same terms_type 6
        // page.
        intent.putExtra("terms_type", 6);
        ResourceUtils.startActivity(intent);
    }

    private void openPictureTerms() {
        Intent intent = new Intent(ResourceUtils.getContext(), UsageTermsActivity.class);
        intent.putExtra("terms_type", 7);
        ResourceUtils.startActivity(intent);
    }

    private void handleCampaignBind(String campaignName) {
        // Campaign names other than eye and ais start nothing, and the page stays as it is.
        switch (campaignName) {
            case "eye":
                //Eye运营商绑定
                bindEyeAccount();
                break;
            case "ais":
                //AIS运营商绑定
                bindAisAccount();
                break;
        }
    }

    /**
     * Shows the loading dialog, then logs in on the eye platform using the bundle's eyeId and
     * userId. A guest goes straight to the login request. A logged-in user must first accept a
     * confirm dialog, which logs them out before the same request is sent. The result comes back
     * through handler.
     */
    private void bindEyeAccount() {
        loadingDialog.showDialog();
        final int userId = BundleState.INSTANCE.userId;
        final String accountId = String.valueOf(BundleState.INSTANCE.eyeId);
        if (!BaseApplication.userLoggedIn) {
            /*访客*/
            PlatformLoginRequest eyeLoginRequest = new PlatformLoginRequest(handler);
            eyeLoginRequest.login(accountId, userId, "eye");
        } else {
            DialogUtils.showConfirmDialog(this, ResourceUtils.getString(R.string.eye_change_user_desc), new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirmListener() {
                    AccountHelper.logout();
                    PlatformLoginRequest eyeLoginRequest = new PlatformLoginRequest(handler);
                    eyeLoginRequest.login(accountId, userId, "eye");
                }
            });
        }
    }

    private void bindAisAccount() {
        // When the transfer screen reports login state 1, binding proceeds directly. Any other
        // state first runs the SDK login, and on success a platform login is sent using the stored
        // aisId and userId.
        int type = ViuBundleTransferActivity.getAisLoginState();
        if (type == 1) {
            bindAisAfterLogin();
        } else {
            //直接拉起ais SDK
            AisSdkManager.getInstance().login(new AisSdkManager.AisCallback() {
                @Override
                public void onSuccess() {
                    dismissDialog();
                    int userId = BundleState.INSTANCE.userId;
                    String aisId = BundleState.INSTANCE.aisId;
                    PlatformLoginRequest aisLoginRequest = new PlatformLoginRequest(handler);
                    aisLoginRequest.login(aisId, userId, "ais");
                }

                @Override
                public void onError(String error) {
                    // The SDK error code is appended to the message, so error E1 gives "...
                    // (code:E1)". The caller then receives result -1 (RESULT_OK) with a title and
                    // message, and the error code is also logged to Answers as an AISSdkError
                    // event.
                    String errorMsg = ResourceUtils.getString(R.string.ais_phase2_deeplink_error_msg_desc) + "  (code:" + error + ")";
                    Intent intent = new Intent();
                    intent.putExtra("title", ResourceUtils.getString(R.string.ais_phase2_deeplink_error_msg_title));
                    intent.putExtra("message", errorMsg);
                    setResult(-1, intent);
                    finish();
                    Answers.getInstance().logCustom(new CustomEvent("AISSdkError").putCustomAttribute("ErrorCode", error));
                }
            });
        }
    }

    private void bindAisAfterLogin() {
        // A guest binds through the platform bind request using the stored ids, while a logged-in
        // user submits their own UserInfo to the ais user bind request.
        loadingDialog.showDialog();
        if (!BaseApplication.userLoggedIn) {
            /*访客*/
            bindWithPlatform("ais");
        } else {
            /*OTT账户*/
            UserInfo userInfo = BaseApplication.getUserInfo();
            submitUserBind(userInfo, "ais");
        }
    }

    private void bindWithPlatform(String campaignName) {
        // accountId stays empty for campaign names other than ais and eye, and the bind request is
        // still sent with it.
        String accountId = "";
        int userId = BundleState.INSTANCE.userId;
        switch (campaignName) {
            case "ais":
                accountId = BundleState.INSTANCE.aisId;
                break;
            case "eye":
                accountId = String.valueOf(BundleState.INSTANCE.eyeId);
                break;
        }
        PlatformBindRequest bindRequest = new PlatformBindRequest(handler);
        bindRequest.bind(accountId, userId, campaignName);
    }

    private void submitUserBind(UserInfo userInfo, String campaignName) {
        // Campaign names other than eye and ais send no request.
        switch (campaignName) {
            case "eye":
                EyeUserBindRequest submitEyeUserRequest = new EyeUserBindRequest(handler);
                submitEyeUserRequest.bind(userInfo);
                break;
            case "ais":
                AisUserBindRequest submitAisUserRequest = new AisUserBindRequest(handler);
                submitAisUserRequest.bind(userInfo);
                break;
        }
    }

    private void loadBundleUrl() {
        String url = null;
        String campaignName = BundleState.INSTANCE.campaignName;
        // eye has its own bundle URL; ais and every other name share the default bundle URL.
        switch (campaignName) {
            case "eye":
                url = UrlConfig.getInstance().getEyeBundleUrl();
                break;
            case "ais":
                url = UrlConfig.getInstance().getBundleUrl();
                break;
            default:
                url = UrlConfig.getInstance().getBundleUrl();
                break;
        }
        if (webView != null) {
            // currentUrl starts as the bundle URL, so closing before any link is followed still
            // reports a page.
            currentUrl = url;
            // The page is requested by POST with the encrypted parameters as the body. If building
            // or encrypting them throws, the body is empty.
            webView.postUrl(url, buildEncryptedParams().getBytes());
        }
    }

    /**
     * 构建web请求参数
     */
    private String buildEncryptedParams() {
        try {
            // Platform, platform label, area and language are always sent; campaign and source
            // follow, and user id and name are added only for a logged-in user.
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("platform", "android");
            paramsObj.put("platform_flag_label", BaseApplication.getPlatformFlagLabel());
            paramsObj.put("area_id", AreaUtils.getAreaId());
            paramsObj.put("language_flag_id", LanguageUtils.getLanguageFlagId());
            //传入运营商名称
            String campaignName = BundleState.INSTANCE.campaignName;
            // Only eye and ais add campaign_name and source. eye is always hard_bundle, while ais
            // switches to deep_link when the launch source is 10.
            switch (campaignName) {
                case "eye":
                    paramsObj.put("campaign_name", "eye");
                    paramsObj.put("source", "hard_bundle");
                    break;
                case "ais":
                    paramsObj.put("campaign_name", "ais");
                    // 10: opened from a deep link
                    if (LaunchState.INSTANCE.source == 10) {
                        paramsObj.put("source", "deep_link");
                    } else {
                        paramsObj.put("source", "hard_bundle");
                    }
                    break;
            }
            if (BaseApplication.userLoggedIn) {
                UserInfo userInfo = BaseApplication.getUserInfo();
                paramsObj.put("user_id", userInfo.getUserId());
                paramsObj.put("user_name", userInfo.getNickName());
            }
            DebugLog.info("ViuBundleActivity Web 请求参数" + paramsObj.toString());
            // The whole JSON text is encrypted as one string. Any exception from JSON building or
            // encryption falls through to the empty return below.
            String encryptedParams = EncryptionUtils.encrypt(paramsObj.toString());
            DebugLog.info("ViuBundleActivity Web 参数加密  " + encryptedParams);
            return encryptedParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Request failures close the dialog and end through finishWithCancel with code 102.
     * Intermediate successes start the next request, and the outcome of the bind and identity
     * login ends with the bind's own status code.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10001:
                //登陆成功（OTT）
                UserInfo userInfo = (UserInfo) msg.obj;
                Intent successIntent = new Intent();
                successIntent.putExtra("user_id", userInfo.getUserId());
                successIntent.putExtra("token", userInfo.getToken());
                setResult(101, successIntent);
                finish();
                break;
            case 10005:
                //临时账户注册失败
                DebugLog.error("ViuBundleActivity 获取临时账户失败");
                dismissDialog();
                finishWithCancel();
                break;
            // For eye, the temporary account goes straight to the platform bind. Any other
            // campaign reruns bindAisAfterLogin, which picks the guest or user bind from the
            // current login flag.
            case 10002:
                //临时账户注册成功
                if ("eye".equals(BundleState.INSTANCE.campaignName)) {
                    //Eye
                    bindWithPlatform(BundleState.INSTANCE.campaignName);
                } else {
                    //AIS
                    bindAisAfterLogin();
                }
                break;
            case 10003:
                //运营商登陆接口请求失败
                dismissDialog();
                finishWithCancel();
                break;
            case 10004:
                //运营商登陆成功
                UserInfo eyeUserInfo = (UserInfo) msg.obj;
                // The user bind is chosen by BundleState.platformName, not by campaignName.
                submitUserBind(eyeUserInfo, BundleState.INSTANCE.platformName);
                break;
            case 10007:
                //AIS绑定接口请求失败
                DebugLog.error("ViuBundleActivity AIS绑定接口请求失败");
                finishWithCancel();
                break;
            case 10006:
                //AIS绑定成功
                VipCenterReturnInfo info0 = (VipCenterReturnInfo) msg.obj;
                // The status and texts are stored for the later 200001 message. Status 0 continues
                // with an identity login using data.user_identity; any other status is returned to
                // the caller at once as the result code, with title and description as extras.
                statusCode = info0.status.code;
                title = info0.data.title;
                description = info0.data.description;
                if (statusCode == 0) {
                    String identity0 = info0.data.user_identity;
                    new UserIdentityLoginRequest(handler).loginByIdentity(identity0);
                } else {
                    //绑定失败
                    ResourceUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.closeDialog();
                            Intent cancelIntent = new Intent();
                            cancelIntent.putExtra("message", description);
                            cancelIntent.putExtra("title", title);
                            setResult(statusCode, cancelIntent);
                            finish();
                        }
                    });
                }
                break;
            case 10011:
                //Eye绑定成功
                VipCenterReturnInfo info1 = (VipCenterReturnInfo) msg.obj;
                // Handled the same way as the ais bind result in 10006: status 0 leads to identity
                // login, and anything else returns its status as the result.
                statusCode = info1.status.code;
                title = info1.data.title;
                description = info1.data.description;
                if (statusCode == 0) {
                    String identity1 = info1.data.user_identity;
                    new UserIdentityLoginRequest(handler).loginByIdentity(identity1);
                } else {
                    //绑定失败
                    ResourceUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.closeDialog();
                            Intent cancelIntent = new Intent();
                            cancelIntent.putExtra("message", description);
                            cancelIntent.putExtra("title", title);
                            setResult(statusCode, cancelIntent);
                            finish();
                        }
                    });
                }
                break;
            case 10012:
                //Eye绑定失败
                dismissDialog();
                DebugLog.error("ViuBundleActivity Eye绑定接口请求失败");
                finishWithCancel();
                break;
            case 200002:
                //会员付费绑定接口返回报错
                DebugLog.error("会员付费中心，登陆失败");
                dismissDialog();
                finishWithCancel();
                break;
            // The identity login succeeded. After AccountHelper.onLoginSuccess, the caller
            // receives the saved statusCode, title and description. statusCode is always 0 here,
            // because identity login is only started when the bind status is 0.
            case 200001:
                if ("eye".equals(BundleState.INSTANCE.campaignName)) {
                    // The success toast appears only for the eye campaign.
                    ResourceUtils.showToast(R.string.eye_login_success);
                }
                ResourceUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccountHelper.onLoginSuccess();
                        loadingDialog.closeDialog();
                        Intent cancelIntent = new Intent();
                        cancelIntent.putExtra("message", description);
                        cancelIntent.putExtra("title", title);
                        setResult(statusCode, cancelIntent);
                        //关闭当前页
                        finish();
                    }
                });
                break;
        }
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
        EventTracker.getInstance().trackEvent("Drop Off", "Close Browser", currentUrl);
        // The partner trigger point from TrackingState is recorded along with the DROPOFF action
        // before the subscription screen exit event.
        TrackingDimensions2.setDimension(Dimension.PARTNER_TRIGGER_POINT, TrackingState.INSTANCE.partnerTriggerPoint);
        TrackingDimensions2.setDimension(Dimension.PARTNER_TRIGGER_ACTION, "DROPOFF");
        /*track close system*/
        TrackingDimensions2.createEventFacade().event_systemScreenExit(Screen.SUBSCRIPTION_SCREEN, currentUrl);
        // Tracking uses currentUrl, while WebPageHelper receives the URL the WebView itself
        // reports.
        WebPageHelper.onPageClosed(webView.getUrl());
        finish();
    }

    private void dismissDialog() {
        // Closing is posted to the UI thread so this method can be called from handler and SDK
        // callbacks.
        if (loadingDialog != null) {
            ResourceUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.closeDialog();
                }
            });
        }
    }

    private void finishWithCancel() {
        // Result 102 is set before closeBrowser finishes the activity, so the failure cases that
        // call this method return 102 and still record the drop-off.
        setResult(102);
        closeBrowser();
    }
}
