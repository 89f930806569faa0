/*
 * Runs a subscription web page inside a WebView and connects it to native login, Google Play
 * purchase and restore, and analytics tracking. init reads pay_type from the intent, and initView
 * sizes the dialog-like container, configures the WebView, registers the JavaScript bridges and
 * calls loadPage, which either loads a fixed URL or POSTs the Base64 parameters from
 * buildEncryptedParams. The page reports its outcome through getParams or nt_upgrade into
 * handleReturnInfo, which either finishes with a result or starts token binding whose outcome
 * returns as handler message 200001 or 200002. Bridge methods post messages 500001 and 500002 to
 * the same handler to switch or reload pages, and share payType, loginData and currentSkuCode with
 * the activity. Back and the close button follow one rule driven by exitOnBack and
 * backToTopPending.
 */
package com.gallelio.pad.ui.activity.vip;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratatix.tv.lib.Interface.firebase.AnalyticsWebInterface;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.domain.subscription.SubscriptionDoIapResponse;
import com.dratatix.tv.lib.domain.vip.GPPSkuInfo;
import com.dratatix.tv.lib.domain.vip.VipCenterReturnInfo;
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.dratatix.tv.lib.view.vip.UrlWebView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.ConcurrentCustomVariableDict;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.CategoryActivity;
import com.gallelio.pad.ui.activity.FAQActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MessageHandler;
import unnamed.GooglePlayPayment;
import unnamed.UniversalTokenManager;
import unnamed.ResourceUtils;
import unnamed.Base64Util;
import unnamed.LoadingDialog;
import unnamed.AnalyticsEvents;
import unnamed.PayPageLauncher;
import unnamed.UserUtils;
import unnamed.WebViewUrls;
import unnamed.UserManagerState;
import unnamed.PartnerTrackingConfig;
import unnamed.HelpCenterLocales;
import unnamed.VipCenterWebViewClient;
import unnamed.AppSettings;
import unnamed.StringUtils2;
import unnamed.DefaultLocales;
import unnamed.BaseApplication;
import unnamed.TrackingDimensions2;
import unnamed.JsonUtils3;
import unnamed.MailtoBridge;
import unnamed.UpgradeFlowState;
import unnamed.ContentWindowState;
import unnamed.EventBus2;
import unnamed.NetworkUtils3;
import unnamed.EventDimensions;
import unnamed.TokenBindRunnable;
import unnamed.JsCallback;
import unnamed.PlayServicesChecker;
import unnamed.DimensionParser;
import unnamed.ResultCallback;

/**
 * vip 详情界面
 */
public class VipCenterActivity extends GooglePlayPayment implements View.OnClickListener {

    /**
     * Fallback pay_type read in init when the launching intent carries no such extra; it selects
     * the default subscription page.
     */
    public static final int DEFAULT_INDEX = 0;


    /**
     * 默认会员界面 0
     * Singtel 1
     * Google Play Card Payment   3
     * globe smart card payment  4
     * NowE card payment    5
     * tv upsell webpage    6
     */
    public int payType;

    /**
     * Set by message 500002; while true, the next back or close press reloads the entry page
     * through loadPage instead of walking web history, then clears itself.
     */
    public boolean backToTopPending = false; //web back stack is in the top

    /**
     * Set by loadPage whenever a page is POSTed; no code in this class resets it, so from then on
     * back and close always leave through exitWithTracking.
     */
    public boolean exitOnBack = false;

    /**
     * Set to true together with each back-to-top reload.
     */
    public boolean backPressHandled = false;
    /**
     * Raw argument from do_login, kept so it can be handed back to the page through cb_login once
     * the login screen returns in onActivityResult.
     */
    public String loginData;

    /**
     * Created in initView; loadPage null-checks it, but the back, close and bridge paths
     * dereference it directly and rely on initView having run.
     */
    public UrlWebView webView;

    /**
     * Created in init; shown while a purchase or account binding runs and closed by handler
     * messages 200001 and 200002.
     */
    public LoadingDialog loadingDialog;


    /**
     * Inflated without a parent in initView and used as the content view.
     */
    public View rootView;
    /**
     * Screen size captured in init from BaseApplication (index 0 width, index 1 height) and used
     * to size the container in initView.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Last URL chosen by loadPage, reported with the screen-exit event in exitWithTracking.
     */
    public String currentUrl;

    /**
     * Set by do_iap from the page's purchase request; later used as the plan-code dimension and as
     * the currentProductId extra of a Google Play success result.
     */
    public String currentSkuCode;
    /**
     * title and message come from handleReturnInfo and are copied into the success result intent
     * when message 200001 arrives.
     */
    public String title;
    public String message;

    /**
     * Writes the five subscription values into the global custom variables and then fires the
     * subscription-binding event under the HOME_UPGRADE_POP screen, so that event and later ones
     * carry these dimensions; handleReturnInfo calls it right after token binding is posted.
     */
    public static void trackSubscriptionDimensions(String paymentMethod, String subscriptionSku, String subscriptionPlanCode, String subscriptionOrderId, String entryPointAma) {
        BasicTracker.getGlobalCustomVariables().addDimension(Dimension.ENTRY_POINT, entryPointAma);
        BasicTracker.getGlobalCustomVariables().addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, paymentMethod);
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SUBSCRIPTION_SKU, subscriptionSku);
        BasicTracker.getGlobalCustomVariables().addDimension(Dimension.SUBSCRIPTION_PLAN_CODE, subscriptionPlanCode);
        BasicTracker.getGlobalCustomVariables().addDimension(Dimension.SUBSCRIPTION_ORDER_ID, subscriptionOrderId);
        TrackingDimensions2.createEventFacade().event_profileSubscriptionBinding(Screen.HOME_UPGRADE_POP
                .getValue());
    }

    @Override
    public final void onPurchaseProcessing() {
        if (loadingDialog != null) {
            ResourceUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.showDialog();
                }
            });
        }
    }


    /**
     * Builds one JSON object from platform, area, language, network, build number, Play Services
     * availability, device and session dimensions, upgrade referrers, the user's identity when
     * logged in, and campaign fields chosen by payType, then Base64-encodes its text. Any
     * exception while building is printed and the empty string is returned, so callers then POST
     * or hand out an empty body. loadPage uses the result as the POST body and get_encrypted_data
     * gives it to the page.
     */
    public final String buildEncryptedParams() {
        String encryptString = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", "android");
            jsonObject.put("platform_flag_label", BaseApplication.getPlatformFlag());
            jsonObject.put("area_id", AppSettings.INSTANCE.area);
            Locale locale = DefaultLocales.locale;
            jsonObject.put("language_flag_id", AppSettings.INSTANCE.currentLanguageId);
            // Network codes: 2 when Wi-Fi is connected, 1 for any other connection, 0 when nothing
            // is connected.
            int network_type = 0;
            if (NetworkUtils3.isAnyConnected()) {
                if (NetworkUtils3.isWifiConnected()) {
                    network_type = 2; // wifi
                } else {
                    network_type = 1; // 数据流量
                }
            } else {
                network_type = 0; //未知
            }
            jsonObject.put("network_type", network_type);
            jsonObject.put("build_number", BaseApplication.getAppVersionCode());
            jsonObject.put("isGoogleServiceAvailable", PlayServicesChecker.isAvailable());

            // The labeled break is needed because JSONObject.put overwrites: without it, payType 8
            // or 4 would store "deeplink" and then immediately be replaced by "others". Every
            // other payType reaches the put of "others".
            int_source:
            {
                switch (payType) {
                    case 8:
                        jsonObject.put("source", "deeplink");
                        break int_source;
                    case 4:
                        jsonObject.put("source", "deeplink");
                        break int_source;
                }
                jsonObject.put("source", "others");
            } // switch

            ConcurrentCustomVariableDict globalCustomVariables = BasicTracker.getGlobalCustomVariables();
            jsonObject.put("device_id", globalCustomVariables.getDimension(GlobalDimension.DEVICE_ID));
            jsonObject.put("device_model", globalCustomVariables.getDimension(GlobalDimension.DEVICE_MODEL));
            jsonObject.put("device_os_version", globalCustomVariables.getDimension(GlobalDimension.DEVICE_OS_VERSION));
            jsonObject.put("app_session_id", globalCustomVariables.getDimension(GlobalDimension.APP_SESSION_ID));
            jsonObject.put("activity_session_id", globalCustomVariables.getDimension(GlobalDimension.ACTIVITY_SESSION_ID));
            jsonObject.put("screen_session_id", globalCustomVariables.getDimension(GlobalDimension.SCREEN_SESSION_ID));
            jsonObject.put("device_type", globalCustomVariables.getDimension(GlobalDimension.DEVICE_TYPE));

            jsonObject.put("entry_point_ama", UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER);
            jsonObject.put("entry_point_gtm", UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER);
            UserInfo userInfo = BaseApplication.getUserInfo();
            // Identity keys are present only for a logged-in user; otherwise they are absent from
            // the JSON rather than empty.
            if (BaseApplication.userLoggedIn) {
                jsonObject.put("user_id", userInfo.getUserId());
                jsonObject.put("user_identity", userInfo.getToken());
                jsonObject.put("user_name", userInfo.getUserName());
                jsonObject.put("nickname", userInfo.getNickName());
            }
            // Adds campaign and product keys per payType; for example payType 4 ends with source
            // deeplink, campaign_name globe and product subscription, while payType 3 and other
            // unlisted values fall to default and get only product.
            switch (payType) {
                case 1:
                    // Singtel (payType 1) adds the jwt extra from the intent only when it is
                    // non-empty, and sets no product key.
                    String jwt = getIntent().getStringExtra("singtel_jwt");
                    if (!StringUtils2.isEmpty(jwt)) {
                        jsonObject.put("jwt", jwt);
                    }
                    break;
                case 2:
                    jsonObject.put("product", "subscription");
                    break;
                case 4:
                    jsonObject.put("campaign_name", "globe");
                    jsonObject.put("product", "subscription");
                    break;
                case 6:
                    jsonObject.put("campaign_name", "tv_upsell");
                    jsonObject.put("product", "subscription");
                    break;
                case 5:
                    jsonObject.put("campaign_name", "nowe");
                    jsonObject.put("product", "subscription");
                    jsonObject.put("authPrivacy", UpgradeFlowState.INSTANCE.authPrivacy);
                    break;
                case 15:
                    jsonObject.put("campaign_name", "smart");
                    jsonObject.put("product", "subscription");
                    break;
                case 10:
                    jsonObject.put("campaign_name", "tvonboarding");
                    jsonObject.put("product", "subscription");
                    break;
                case 7:
                    jsonObject.put("campaign_name", "selection");
                    jsonObject.put("product", "subscription");
                    break;
                case 8:
                    jsonObject.put("campaign_name", "kksim");
                    jsonObject.put("product", "subscription");
                    break;
                case 9:
                    jsonObject.put("campaign_name", "appredeem");
                    jsonObject.put("product", "subscription");
                    // The redeem code is attached only when one is stored; an empty code leaves
                    // the key out.
                    if (!StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.REDEEM_CODE)) {
                        jsonObject.put("code", UpgradeFlowState.INSTANCE.REDEEM_CODE);
                    }

                    break;
                case 12:
                    jsonObject.put("campaign_name", "ais_hard_bundle");
                    jsonObject.put("product", "subscription");
                    // The partner hard-bundle case copies its partner user, operator, SKU and UUID
                    // values straight from UpgradeFlowState without emptiness checks.
                    jsonObject.put("partner_user_id", UpgradeFlowState.INSTANCE.PARTNER_USER_ID);
                    jsonObject.put("operators_flag_id", UpgradeFlowState.INSTANCE.operatorId);
                    jsonObject.put("sku_id", UpgradeFlowState.INSTANCE.SKU_ID);
                    jsonObject.put("uuid", UpgradeFlowState.INSTANCE.UUID);
                    break;
                case 11:
                    String campaignName = ContentWindowState.INSTANCE.campaignName;
                    // Falls back to csl_seamless when no campaign name is stored in
                    // ContentWindowState.
                    jsonObject.put("campaign_name", StringUtils2.isEmpty(campaignName) ? "csl_seamless" : campaignName);
                    jsonObject.put("product", "subscription");
                    break;
                case 0:
                    jsonObject.put("product", "subscription");
                    // For the default page a stored campaign name is forwarded, and a redeem code
                    // is forwarded only together with a campaign name, never on its own.
                    if (!StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.campaign_name)) {
                        jsonObject.put("campaign_name", UpgradeFlowState.INSTANCE.campaign_name);
                        if (!StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.REDEEM_CODE)) {
                            jsonObject.put("code", UpgradeFlowState.INSTANCE.REDEEM_CODE);
                        }
                    }
                    break;
                default:
                    jsonObject.put("product", "subscription");
                    break;
            }
            jsonObject.toString();
            encryptString = Base64Util.encode(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptString;
    }


    /**
     * Message handler bound to this activity; it is given to the token manager during binding and
     * used by JSBridge, and the codes sent to it are the ones switched on in handleMessage.
     */
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200001:
                UserManagerState.Companion.sendUserStateBroadcast(5);
                loadingDialog.closeDialog();
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("message", message);
                switch (payType) {
                    case 1:
                        intent.putExtra("type", "Singtel");
                        break;
                    case 0:
                        intent.putExtra("type", "Normal");
                        break;
                    case 3:
                        intent.putExtra("type", "Google Play");
                        intent.putExtra("currentProductId", currentSkuCode);
                        // orderId is filled from the inherited cachedUserId field.
                        intent.putExtra("orderId", cachedUserId);
                        break;
                }
                // Only payType 1 or 5 with LOGIN_FOR_BIND set opens the pay page before this
                // activity finishes.
                if ((payType == 1 || payType == 5) && UpgradeFlowState.INSTANCE.LOGIN_FOR_BIND) {
                    PayPageLauncher.launch();
                }
                // Result 0 marks success on this path, while failures use -1 or the page's own
                // status code, so callers must compare against these numbers.
                setResult(0, intent);
                finish();
                break;
            case 200002:
                loadingDialog.closeDialog();
                Intent failedIntent = new Intent();
                failedIntent.putExtra("title", ResourceUtils.getString(R.string.vip_bind_refresh_user_failed_title));
                failedIntent.putExtra("message", ResourceUtils.getString(R.string.vip_bind_refresh_user_failed_desc));
                setResult(-1, failedIntent);
                finish();
                break;
            case 500001:
                // switch to the redeem page
                payType = 9;
                loadPage();
                break;
            case 500002:
                // Set before reloading so the following back or close press reloads the entry page
                // again rather than walking history.
                backToTopPending = true;
                loadPage();
                break;
        }
    }

    /**
     * payTypes 13, 6, 7 and 10 all load the page-13 URL with a plain GET and 14 loads its own URL;
     * every other payType POSTs the Base64 parameters to the URL built from payType and switches
     * back into exit-on-back mode. For the GET pages the campaign fields from buildEncryptedParams
     * reach the page only if it calls get_encrypted_data.
     */
    public final void loadPage() {
        if (webView != null) {
            String url;
            // some pages are loaded directly, the others are posted with the encrypted params
            switch (payType) {
                case 13:
                case 6:
                case 7:
                case 10:
                    url = WebViewUrls.buildUrlForPage(13);
                    webView.loadUrl(url);
                    break;
                case 14:
                    url = WebViewUrls.buildUrlForPage(14);
                    webView.loadUrl(url);
                    break;

                default:
                    exitOnBack = true;
                    url = WebViewUrls.buildUrlForPage(payType);
                    // The body is Base64 text, which is ASCII, so getBytes gives the same bytes
                    // under any default charset.
                    webView.postUrl(url, buildEncryptedParams().getBytes());
            }
            // Kept for the exit event; it is only updated when the WebView exists.
            currentUrl = url;
        }
    }

    @Override
    public final void init() {

        // Sensor-landscape is forced only below Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();
        DefaultLocales.setLanguage(AppSettings.INSTANCE.currentLanguageId);
        // Read here so initView's title choice and the first loadPage already see the requested
        // page type.
        payType = getIntent().getIntExtra("pay_type", DEFAULT_INDEX);
        loadingDialog = new LoadingDialog(this);
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @Override
    public final void initView() {
        // 创建一个不包含父容器的view
        rootView = View.inflate(this, R.layout.activity_vip_center, null);
        setContentView(rootView);
        View container = findViewById(R.id.ll_container);
        container.getLayoutParams().width = (int) (screenWidth * 0.9);
        container.getLayoutParams().height = (int) (screenHeight - screenWidth * 0.1);
        container.findViewById(R.id.btn_close).setOnClickListener(this);
        // Only payType 11 replaces the header title.
        if (11 == payType) {
            ((TextView) container.findViewById(R.id.tv_title)).setText(R.string.csl_seamless_content_windowing_upgrade_webview_title);
        }

        webView = (UrlWebView) rootView.findViewById(R.id.wv_details);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page and for all three bridges registered below.
        webSettings.setJavaScriptEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        webSettings.setSavePassword(false);

        // webView相关的设置
        webSettings.setUseWideViewPort(true); //许WebView支持HTML的＂viewport＂标签
        webSettings.setLoadWithOverviewMode(true);//设置WebView是否以概览模式加载页面，即按宽度缩小内容以适合屏幕
        webSettings.setTextZoom(100);//设置文字大小,100%
        webSettings.setDomStorageEnabled(true); //支持使用H5页面缓存

        // Remote WebView debugging is turned on only in debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);
        // getParams is reachable from the page under the name AndroidWebView; JSBridge is added
        // through UrlWebView's addJavascriptObject with a null namespace, and the analytics bridge
        // under AnalyticsWebInterface.
        webView.addJavascriptInterface(new VipJavaScriptInterface(), "AndroidWebView");
        JSBridge jsBridge = new JSBridge();
        // Must be assigned before any page script runs, because several bridge methods go through
        // this field and would fail with it unset.
        jsBridge.activity = this;
        webView.addJavascriptObject(jsBridge, null);
        webView.addJavascriptInterface(new AnalyticsWebInterface(this), "AnalyticsWebInterface");

        webView.requestFocus();

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The client is installed before loadPage so the very first load already passes through
        // it.
        webView.setWebViewClient(new VipCenterWebViewClient(this));
        loadPage();
    }

    /**
     * Exposes getParams to page script; like any JavascriptInterface method it runs on a WebView
     * background thread, which is why handleReturnInfo posts its dialog work to the UI thread.
     */
    public class VipJavaScriptInterface {

        @JavascriptInterface
        public void getParams(String returnInfo) {
            handleReturnInfo(returnInfo);
        }
    }

    /**
     * Parses the page's JSON result, stores title, message and route, then decides the outcome: a
     * non-zero status code finishes with that code, a zero code with no user_identity finishes
     * with -1, and a zero code with an identity posts a token-binding task whose result later
     * arrives as handler message 200001 or 200002. Parse errors or missing status or data objects
     * are caught and leave the activity open.
     */
    public final void handleReturnInfo(String returnInfo) {
        // An empty or null string is ignored, so the page can call again.
        if (StringUtils2.isEmpty(returnInfo)) {
            return;
        }
        try {
            VipCenterReturnInfo vipCenterReturnInfo = JsonUtils3.parseJson(VipCenterReturnInfo.class, returnInfo, null);
            int code = vipCenterReturnInfo.status.code;
            VipCenterReturnInfo.Data data = vipCenterReturnInfo.data;
            message = data.description;
            title = data.title;
            UpgradeFlowState.INSTANCE.route = data.route;

            Intent resultIntent = new Intent();
            resultIntent.putExtra("message", message);
            resultIntent.putExtra("title", title);

            // The page's status code becomes the result code unchanged; for example a status code
            // of 3 yields setResult(3).
            if (code != 0) { //fail
                setResult(code, resultIntent);
                finish();
            } else {
                ResourceUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.showDialog();
                    }
                });
                String user_identity = vipCenterReturnInfo.data.user_identity;
                if (StringUtils2.isEmpty(user_identity)) {
                    setResult(-1, resultIntent);
                    finish();
                } else {
                    UserUtils.deleteHeadFile();
                    // Binding runs outside this method; the handler passed in is how its outcome
                    // returns to handleMessage, while the loading dialog stays visible until then.
                    EventBus2.getInstance().post(new TokenBindRunnable(new UniversalTokenManager(handler), user_identity));
                    trackSubscriptionDimensions(data.payment_method, data.subscription_sku, data.subscription_sku_code, data.subscription_transaction_id, data.entry_point_ama);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 888) {
            webView.callHandler("cb_login", new Object[]{loginData}, new ResultCallback() {
                @Override
                public void onResult(Object data) {

                }
            });
        }
    }

    @Override
    public final void onBackPressed() {
        if (exitOnBack) {
            exitWithTracking();
        } else if (backToTopPending) {
            // The flag is cleared after reloading so only one press is spent on the reload.
            loadPage();
            backToTopPending = false;
            backPressHandled = true;
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                exitWithTracking();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                if (exitOnBack) {
                    exitWithTracking();
                } else if (backToTopPending) {
                    loadPage();
                    backToTopPending = false;
                    backPressHandled = true;
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        exitWithTracking();
                    }
                }
                break;
        }
    }

    /**
     * Records a DROPOFF partner action and a screen-exit event with currentUrl before finishing;
     * back and close exits go through here, while do_back's finish does not.
     */
    public final void exitWithTracking() {
        TrackingDimensions2.setDimensionString(Dimension.PARTNER_TRIGGER_POINT, PartnerTrackingConfig.INSTANCE.partner_trigger_point);
        TrackingDimensions2.setDimensionString(Dimension.PARTNER_TRIGGER_ACTION, "DROPOFF");
        TrackingDimensions2.createEventFacade().event_systemScreenExit(Screen.SUBSCRIPTION_SCREEN, currentUrl);
        finish();
    }

    /**
     * Methods the page calls by name through UrlWebView. They run off the UI thread, so work that
     * touches views is posted through runOnUiThread or the handler, and each method reads its
     * argument in the shape noted below.
     */
    public final class JSBridge extends MailtoBridge {
        public VipCenterActivity activity;

        @JavascriptInterface
        public String get_token(Object data) {
            return UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN;
        }

        @JavascriptInterface
        public void go_stacktop(Object data) {
            try {
                activity.handler.sendEmptyMessage(500002);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void do_back(Object data, JsCallback<String> callback) {
            callback.onResult(data + " [ do_back called ] ");
            ResourceUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void go_to_faq_cancel_subscription_page(Object data){
            try {
                HelpCenterLocales.showHelpCenterWithLabel(VipCenterActivity.this,"How to cancel viu paid service");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void go_to_redeem_page(Object data) {
            try {
                activity.handler.sendEmptyMessage(500001);
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void go_to_category_page(Object data) {
            try {
                ResourceUtils.startActivityByClass(CategoryActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void do_login(Object data, JsCallback<String> callback) {
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    webView.callHandler("close_loading", (Object[]) null);
                    timer.cancel();
                }
            };
            timer.schedule(task, 2000);
            activity.loginData = (String)data ;
            callback.onResult("" + data);
            if (BaseApplication.userLoggedIn) {
                webView.callHandler("cb_login", new Object[]{activity.loginData}, new ResultCallback() {
                    @Override
                    public void onResult(Object data) {
                    }
                });
            } else {
                Intent intent = new Intent(BaseApplication.appContext, CommonNavGraphActivity.class);
                intent.putExtra("destination_extra", "ul_nav_graph");
                intent.putExtra("eventLabel", "SUBSCRIPTION_UPGRADE_NOW");
                startActivityForResult(intent, 1001);
                AnalyticsEvents.logTriggerPointLogin(Screen.SUBSCRIPTION_SCREEN.getValue(), "SUBSCRIPTION_UPGRADE_NOW");
            }
        }

        @JavascriptInterface
        public void do_iap(Object data, JsCallback<String> callback) {
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    webView.callHandler("close_loading", (Object[]) null);
                    timer.cancel();
                }
            };
            timer.schedule(task, 2000);

            try {
                JSONObject jsonObject = new JSONObject((String) data);
                String json = jsonObject.toString();
                Gson gson = new Gson();
                SubscriptionDoIapResponse doIapResponse = gson.fromJson(json, SubscriptionDoIapResponse.class);
                String paymentToken = doIapResponse.getPaymentToken();
                String skuCode = doIapResponse.getSkuCode();
                String productType = doIapResponse.getProductType();
                String originSkuCode = doIapResponse.getOriginSkuCode();
                String paymentMode = doIapResponse.getPaymentMode();
                String subscriptionSku = doIapResponse.getSubscriptionSku();
                String subscriptionPlanCode = doIapResponse.getSubscriptionPlanCode();

                currentSkuCode = skuCode;

                TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PAYMENT_METHOD ,"Google Play");
                TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PLAN_CODE, currentSkuCode);

                String entryPointAma;
                // When no referrer is stored the entry point is "Subscription"; otherwise the
                // stored referrer is used as is.
                if (StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER)) {
                    entryPointAma = "Subscription";
                } else {
                    entryPointAma = UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER;
                }

                TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, entryPointAma);
                activity.startPurchase(skuCode, paymentToken, originSkuCode, paymentMode);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void do_restore_iap(Object data, JsCallback<String> callback) {
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    webView.callHandler("close_loading", (Object[]) null);
                    timer.cancel();
                }
            };
            timer.schedule(task, 2000);
            try {
                JSONObject jsonObject = new JSONObject((String) data);
                String json = jsonObject.toString();
                String payment_token = jsonObject.getString("payment_token");
                JSONArray skuArray = jsonObject.getJSONArray("sku_code");
                Gson gson = new Gson();
                List<GPPSkuInfo> sku = gson.fromJson(skuArray.toString(), new TypeToken<List<GPPSkuInfo>>() {
                }.getType());
                if (null != sku) {
                    sku.toString();
                }

                TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "Google Play");
                TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PLAN_CODE, currentSkuCode);

                String entryPointAma;
                if (StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER)) {
                    entryPointAma = "Subscription";
                } else {
                    entryPointAma = UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER;
                }

                TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, entryPointAma);
                TrackingDimensions2.createEventFacade().event_profileSubscriptionInit(Screen.SUBSCRIPTION_SCREEN);
                onRestoreButtonClicked(payment_token, sku);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public String get_encrypted_data(Object data) {
            return activity.buildEncryptedParams();

        }

        @JavascriptInterface
        public String get_user_data(Object data) {
            HashMap<String, String> map = new HashMap<>();
            UpgradeFlowState upgradeFlowState;
            if (BaseApplication.userLoggedIn) {
                UserInfo userInfo = BaseApplication.getUserInfo();
                map.put("user_id", String.valueOf(UserUtils.getUserId()));
                map.put("username", userInfo.getUserName());
                map.put("nickname", userInfo.getNickName());
                map.put("identity", userInfo.getToken());
                map.put("has_free_trial", String.valueOf(userInfo.getHasFreeTrial()));
                map.put("user_level", String.valueOf(UserUtils.getUserLevel()));
                map.put("operators_flag_id", String.valueOf(userInfo.getOperatorId()));
                map.put("operator_number", userInfo.getVipNum());
                upgradeFlowState = UpgradeFlowState.INSTANCE;
                map.put("entry_point_ama", upgradeFlowState.AMA_UPGRADE_REFERRER);
                map.put("entry_point_ga", upgradeFlowState.GA_UPGRADE_REFERRER);
            } else {
                map.put("user_id", "0");
                map.put("username", null);
                map.put("nickname", null);
                map.put("identity", null);
                map.put("has_free_trial", "");
                map.put("user_level", String.valueOf(UserUtils.getUserLevel()));
                upgradeFlowState = UpgradeFlowState.INSTANCE;
                map.put("operators_flag_id", String.valueOf(upgradeFlowState.operatorId));
                map.put("operator_number", "");
                map.put("entry_point_ama", upgradeFlowState.AMA_UPGRADE_REFERRER);
                map.put("entry_point_ga", upgradeFlowState.GA_UPGRADE_REFERRER);
            }
            map.put("token", upgradeFlowState.UNIVERSAL_TOKEN);
            return new JSONObject(map).toString();
        }

        @JavascriptInterface
        public void nt_upgrade(Object data) {
            try {
                handleReturnInfo((String) data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void go_to_tnc_page(Object data) {
            try {
                Intent intent = new Intent(BaseApplication.appContext, FAQActivity.class);
                intent.putExtra("FAQ_TYPE", 3);
                ResourceUtils.startActivityByIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void go_to_tnc_cancel_subscription_page(Object data) {
            try {
                Intent intent = new Intent(BaseApplication.appContext, FAQActivity.class);
                intent.putExtra("FAQ_TYPE", 4);
                ResourceUtils.startActivityByIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void go_to_faq_smart_tv_page(Object data) {
            try {
                HelpCenterLocales.showHelpCenterWithLabel(VipCenterActivity.this,"SmartTV Tips");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void open_external_browser(Object data) {
            try {
                String url = new JSONObject((String) data).getString("url");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                ResourceUtils.startActivityByIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // data = "{"name":"", "category":"", "action":"", "label":"", "dimension":{}}"
        @JavascriptInterface
        public void logEvent(Object data) {
            try {
                Objects.toString(data);
                JSONObject jsonObject = new JSONObject((String) data);
                String name;
                if (jsonObject.has("name")) {
                    name = jsonObject.getString("name");
                } else {
                    name = Screen.SUBSCRIPTION_SCREEN.getValue();
                }
                String category;
                if (jsonObject.has("category")) {
                    category = jsonObject.getString("category");
                } else {
                    category = "NULL";
                }
                String action;
                if (jsonObject.has("action")) {
                    action = jsonObject.getString("action");
                } else {
                    action = "NULL";
                }
                String label;
                if (jsonObject.has("label")) {
                    label = jsonObject.getString("label");
                } else {
                    label = action;
                }
                EventDimensions dimensionMap;
                if (jsonObject.has("dimension")) {
                    dimensionMap = DimensionParser.parse(jsonObject.getJSONObject("dimension").toString());
                } else {
                    dimensionMap = null;
                }
                TrackingDimensions2.createEventFacade().pushCustomEventWithGlobalParams(name ,category, label ,"NULL" ,dimensionMap);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
