/*
 * Hosts a web subscription page in a sized container and connects it to native purchase, restore,
 * login and tracking code. init reads the pay type and screen size, and initView builds the page
 * URL from the pay type and the shared UpgradeFlowState, loads it and registers JsBridge, whose
 * annotated methods the page calls. Payment callbacks and bridge calls report back to the page
 * through webView.callHandler with handler names such as iapResult, subBindingResult, cb_login,
 * sendData and close_loading. Setting the universal token leads to handleMessage, which closes the
 * loading dialog and finishes with a result code. NavigationWebViewClient keeps a page counter and
 * a back stack, and handleBackPress reads them to decide how far to step back or whether to
 * finish.
 */
package com.gallelio.pad.ui.activity.vip;

import unnamed.TrackingDimensions2;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.domain.apigateway.SubscriptionReturnInfo;
import com.dratatix.tv.lib.domain.subscription.SubscriptionDoIapResponse;
import com.dratatix.tv.lib.domain.vip.VipCenterReturnInfo;
import com.dratatix.tv.lib.domain.vuclip.GetStatusInfo;
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.dratatix.tv.lib.view.vip.UrlWebView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.ConcurrentCustomVariableDict;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.CategoryActivity;
import com.gallelio.pad.ui.activity.UsageTermsActivity;
import com.gallelio.pad.ui.activity.web.DoOpenWebActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EventDimensions;
import unnamed.UpgradeFlowState;
import unnamed.PreferenceStore;
import unnamed.SessionStatus;
import unnamed.LoginRequiredEvent;
import unnamed.VersionFormatter;
import unnamed.UniversalTokenManager;
import unnamed.ResourceUtils;
import unnamed.Base64Util;
import unnamed.LoadingDialog;
import unnamed.MessageHandler;
import unnamed.AnalyticsEvents;
import unnamed.JsCallback;
import unnamed.LoadingTimeoutTask;
import unnamed.ValidationFailureTask;
import unnamed.SubscriptionActivityHolder;
import unnamed.PurchaseSuccessTask;
import unnamed.UserUtils;
import unnamed.ActivityRegistry;
import unnamed.AnalyticsLogging;
import unnamed.PlayServicesChecker;
import unnamed.AppBaseActivity;
import unnamed.GooglePlayPayment;
import unnamed.DimensionParser;
import unnamed.SubscriptionStatusTask;
import unnamed.SubscriptionStatusChecker;
import unnamed.AppUrlHelper;
import unnamed.AppSettings;
import unnamed.StringUtils2;
import unnamed.DefaultLocales;
import unnamed.BaseApplication;
import unnamed.JsonUtils2;
import unnamed.JsonUtils3;
import unnamed.MailtoBridge;
import unnamed.AppStartupHelper;
import unnamed.EventBus2;
import unnamed.NetworkUtils3;
import unnamed.ResultCallback;

public class SubscriptionActivity extends GooglePlayPayment implements View.OnClickListener {

    public static final int defaultCode = 0;

    /**
     * Weak handler bound to this activity. Each UniversalTokenManager gets it, and it also runs
     * the 2000 ms LoadingTimeoutTask; handleMessage reacts only to codes 200001 and 200002.
     */
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);

    /**
     * Filled by handleSubscriptionResult on code 200 and by purchaseCompleted. Sent back as the
     * title extra when the activity finishes with result 0 or -1.
     */
    public String resultTitle = "";
    /**
     * Paired with resultTitle and sent back as the message extra in the same two result intents.
     */
    public String resultMessage = "";

    public View rootView;
    public UrlWebView webView;
    /**
     * Read from the pay_type extra, which defaults to 0. Values 0, 4, 8, 9, 12 and 15 have their
     * own branches in initView and buildTrackingJson; any other value loads the package page built
     * from UpgradeFlowState.
     */
    public int payType;
    /**
     * Both screen sizes are read in init from BaseApplication.getScreenSize() and used only to
     * size the container in initView.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Created in init. The purchase and restore callbacks null-check it, but handleMessage closes
     * it without a check, so init must have run before any token result arrives.
     */
    public LoadingDialog loadingDialog;
    /**
     * Last payload sent by do_login or do_complete_registration. It is echoed to the page through
     * cb_login once the user is logged in, either at once or from onActivityResult.
     */
    public String loginPayload;
    // true when the page is one of the fixed misc pages, false for the package page
    public boolean isStandardUrl = false;
    /**
     * Kept as a field so that handleBackPress can read and reset its back stack and page counter.
     */
    public NavigationWebViewClient navClient;

    /**
     * Called when purchase result is received
     *
     * @param transactionId transactionId
     * @param isSuccess     isSuccess
     */
    @Override
    public final void onPurchaseResult(final String transactionId, final boolean isSuccess) {
        // Sends {"isSuccess":..,"transactionId":..} to the page through the iapResult handler.
        // sendBindingResult builds the same shape for a different handler name.
        JSONObject json = new JSONObject();
        JsonUtils2.put(json, "isSuccess", isSuccess);
        JsonUtils2.put(json, "transactionId", transactionId);
        webView.callHandler("iapResult", new Object[]{json.toString()});
    }

    /**
     * Called when purchase result is processing
     */
    @Override
    public final void onPurchaseProcessing() {
        // The dialog is shown through runOnMain so that the UI call runs on the main thread,
        // whatever thread reports processing. Nothing happens when init has not created the dialog
        // yet.
        if (loadingDialog != null) {
            ResourceUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.showDialog();
                }
            });
        }
    }

    /**
     * Called when no receipt is found
     */
    @Override
    public final void onRestoreFailed() {
        // The loading dialog is closed on the calling thread, but the no-receipt alert is built
        // and shown through runOnMain.
        if (loadingDialog != null) {
            loadingDialog.closeDialog();
        }
        // No receipt found
        ResourceUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                new ViuDialog.Builder(SubscriptionActivity.this)
                        .setTitle(ResourceUtils.getString(R.string.IAP_no_receipt_alert_title))
                        .setContent(ResourceUtils.getString(R.string.IAP_no_receipt_alert_message))
                        .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                        .build().showDialog();
            }
        });
    }

    @Override
    public final void onRestoreResult(final SubscriptionReturnInfo info) {
        // Closes the dialog on the main thread and passes info to handleSubscriptionResult, which
        // deals with a null info and with non-200 codes. onRestoreSucceeded below does exactly the
        // same.
        ResourceUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.closeDialog();
                }
                handleSubscriptionResult(info);
            }
        });
    }

    @Override
    public final void onRestoreSucceeded(final SubscriptionReturnInfo info) {
        // Same steps as onRestoreResult, so success and plain results take one path.
        ResourceUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.closeDialog();
                }
                handleSubscriptionResult(info);
            }
        });
    }

    /**
     * BuildTrackingJson
     *
     * @return BuildTrackingJson
     */
    public final String buildTrackingJson() {
        // Builds a flat JSON of platform, device, session, entry point, user and campaign fields.
        // get_encrypted_data returns it Base64-encoded, and sendDataToWeb nests it as a string
        // under "data". A call can also clear UpgradeFlowState.TV_UPGRADE_ACTION, so the result is
        // not the same on every call.
        final JSONObject jsonObject = new JSONObject();
        // Hidden campaign partner ids come from preferences with an empty default. The key is
        // added only when a value is present.
        String referrer = PreferenceStore.getString("sp_key_hide_campaign", "");
        if (!StringUtils2.isEmpty(referrer)) {
            JsonUtils2.put(jsonObject, "subHiddenPartnerIds", referrer);
        }
        JsonUtils2.put(jsonObject, "platform", "android");
        JsonUtils2.put(jsonObject, "platform_flag_label", BaseApplication.getPlatformFlag());
        JsonUtils2.put(jsonObject, "area_id", AppSettings.INSTANCE.area);
        JsonUtils2.put(jsonObject, "language_flag_id", AppSettings.INSTANCE.currentLanguageId);
        JsonUtils2.put(jsonObject, "isGoogleServiceAvailable", PlayServicesChecker.isAvailable());
        // Network type is 0 with no connection, 2 on Wi-Fi and 1 on any other connection. For
        // example, mobile data only gives isAnyConnected true and isWifiConnected false, so the
        // value is 1.
        JsonUtils2.put(jsonObject, "network_type", NetworkUtils3.isAnyConnected() ? NetworkUtils3.isWifiConnected() ? 2 : 1 : 0);
        JsonUtils2.put(jsonObject, "build_number", BaseApplication.getAppVersionCode());
        // 4: globe, 8: kksim, 15: smart
        if (payType == 4 || payType == 8 || payType == 15) {
            JsonUtils2.put(jsonObject, "source", "deeplink");
        } else {
            JsonUtils2.put(jsonObject, "source", "others");
        }

        final ConcurrentCustomVariableDict global = BasicTracker.getGlobalCustomVariables();
        JsonUtils2.put(jsonObject, "device_id", global.getDimension(GlobalDimension.DEVICE_ID));
        JsonUtils2.put(jsonObject, "device_model", global.getDimension(GlobalDimension.DEVICE_MODEL));
        JsonUtils2.put(jsonObject, "device_os_version", global.getDimension(GlobalDimension.DEVICE_OS_VERSION));
        JsonUtils2.put(jsonObject, "app_session_id", global.getDimension(GlobalDimension.APP_SESSION_ID));
        JsonUtils2.put(jsonObject, "activity_session_id", global.getDimension(GlobalDimension.ACTIVITY_SESSION_ID));
        JsonUtils2.put(jsonObject, "screen_session_id", global.getDimension(GlobalDimension.SCREEN_SESSION_ID));
        JsonUtils2.put(jsonObject, "device_type", global.getDimension(GlobalDimension.DEVICE_TYPE));
        // Three entry point keys are written; the gtm and ga keys both take GA_UPGRADE_REFERRER.
        JsonUtils2.put(jsonObject, "entry_point_ama", UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER);
        JsonUtils2.put(jsonObject, "entry_point_gtm", UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER);
        JsonUtils2.put(jsonObject, "entry_point_ga", UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER);

        // The device id is written a second time under this key, so the page can read it by either
        // name.
        JsonUtils2.put(jsonObject, "dataTrackingDeviceId", global.getDimension(GlobalDimension.DEVICE_ID));

        // The SDK level is sent as a string, for example "33". buildVersion repeats the version
        // code that build_number already carries.
        JsonUtils2.put(jsonObject, "osVersion", Build.VERSION.SDK_INT + "");
        JsonUtils2.put(jsonObject, "appVersion", VersionFormatter.format(BaseApplication.instance));
        JsonUtils2.put(jsonObject, "buildVersion", BaseApplication.getAppVersionCode());
        // The action is included only for the two TV upgrade values, and it is then cleared. The
        // first call after setting it carries the action, and later calls, including the next
        // onPageFinished, do not.
        final String action = UpgradeFlowState.INSTANCE.TV_UPGRADE_ACTION;
        if ("tvupgrade_premium".equals(action) || "tvupgrade_premium_plus".equals(action)) {
            JsonUtils2.put(jsonObject, "action", action);
            UpgradeFlowState.INSTANCE.TV_UPGRADE_ACTION = "";
        }

        // User info is fetched always but written only for a logged-in user, so guests have no
        // user_id, user_name or nickname keys.
        final UserInfo userInfo = BaseApplication.getUserInfo();
        if (BaseApplication.userLoggedIn) {
            JsonUtils2.put(jsonObject, "user_id", userInfo.getUserId());
            JsonUtils2.put(jsonObject, "user_name", userInfo.getUserName());
            JsonUtils2.put(jsonObject, "nickname", userInfo.getNickName());
        }

        // Every branch sets product to subscription. With pay type 0, campaign_name is added only
        // when UpgradeFlowState has one, and code only inside that case. Pay type 9 adds code
        // without needing a campaign. Pay type 12 also copies the partner user, operator, SKU and
        // UUID fields from UpgradeFlowState.
        if (payType == 0) {
            JsonUtils2.put(jsonObject, "product", "subscription");
            if (!StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.campaign_name)) {
                JsonUtils2.put(jsonObject, "campaign_name", UpgradeFlowState.INSTANCE.campaign_name);
                if (!StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.REDEEM_CODE)) {
                    JsonUtils2.put(jsonObject, "code", UpgradeFlowState.INSTANCE.REDEEM_CODE);
                }
            }
        } else if (payType == 4) {
            JsonUtils2.put(jsonObject, "campaign_name", "globe");
            JsonUtils2.put(jsonObject, "product", "subscription");
        } else if (payType == 15) {
            JsonUtils2.put(jsonObject, "campaign_name", "smart");
            JsonUtils2.put(jsonObject, "product", "subscription");
        } else if (payType == 8) {
            JsonUtils2.put(jsonObject, "campaign_name", "kksim");
            JsonUtils2.put(jsonObject, "product", "subscription");
        } else if (payType == 9) {
            JsonUtils2.put(jsonObject, "campaign_name", "appredeem");
            JsonUtils2.put(jsonObject, "product", "subscription");
            if (!StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.REDEEM_CODE)) {
                JsonUtils2.put(jsonObject, "code", UpgradeFlowState.INSTANCE.REDEEM_CODE);
            }
        } else if (payType == 12) {
            JsonUtils2.put(jsonObject, "campaign_name", "ais_hard_bundle");
            JsonUtils2.put(jsonObject, "product", "subscription");
            JsonUtils2.put(jsonObject, "partner_user_id", UpgradeFlowState.INSTANCE.PARTNER_USER_ID);
            JsonUtils2.put(jsonObject, "operators_flag_id", UpgradeFlowState.INSTANCE.operatorId);
            JsonUtils2.put(jsonObject, "sku_id", UpgradeFlowState.INSTANCE.SKU_ID);
            JsonUtils2.put(jsonObject, "uuid", UpgradeFlowState.INSTANCE.UUID);
        } else {
            JsonUtils2.put(jsonObject, "product", "subscription");
        }

        return jsonObject.toString();
    }

    /**
     * Handle subscription result
     *
     * @param info info
     */
    public final void handleSubscriptionResult(SubscriptionReturnInfo info) {
        // A null info shows the generic failure dialog and logs a binding failure event. The page
        // then gets isSuccess false with a null transactionId.
        if (info == null) {
            new ViuDialog.Builder(SubscriptionActivity.this)
                    .setContent(ResourceUtils.getString(R.string.purchase_failed_notification))
                    .setConfirmButtonText(ResourceUtils.getString(R.string.btn_understood))
                    .build().showDialog();
            String action = Screen.SUBSCRIPTION_DETAIL_SCREEN.getValue();
            TrackingDimensions2.createEventFacade().event_profileSubscriptionBindingFailure(action);
            sendBindingResult(null, false);
            return;

        }
        // Code 200
        if (info.code == 200) {
            resultTitle = info.data.title;
            resultMessage = info.data.description;
            // Set universal token
            if (!BaseApplication.userLoggedIn) {
                // For a guest, a status check is posted as a SubscriptionStatusTask on EventBus2.
                // Both its callbacks set the universal token, so the token is set once the check
                // ends, whichever way it ends. A logged-in user gets the token set at once.
                SubscriptionStatusChecker request = new SubscriptionStatusChecker();
                SubscriptionStatusChecker.Callback callback = new SubscriptionStatusChecker.Callback() {
                    @Override
                    public void onSuccess(GetStatusInfo statusInfo) {
                        new UniversalTokenManager(handler).setUniversalToken(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                    }

                    @Override
                    public void onFailure() {
                        new UniversalTokenManager(handler).setUniversalToken(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                    }
                };

                EventBus2.getInstance().post(new SubscriptionStatusTask(request, callback));

            } else {
                new UniversalTokenManager(handler).setUniversalToken(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
            }
            // Success goes to the page right away, before the token result reaches handleMessage
            // and finishes the activity.
            sendBindingResult(info.data.transactionId, true);
        } else {
            // The server's own title and description are shown only when data exists and both
            // strings are non-empty. Otherwise the generic failure text is shown.
            if (info.data == null || StringUtils2.isEmpty(info.data.title) || StringUtils2.isEmpty(info.data.description)) {
                new ViuDialog.Builder(SubscriptionActivity.this)
                        .setContent(ResourceUtils.getString(R.string.purchase_failed_notification))
                        .setConfirmButtonText(ResourceUtils.getString(R.string.btn_understood))
                        .build().showDialog();

            } else {
                new ViuDialog.Builder(this)
                        .setTitle(info.data.title)
                        .setContent(info.data.description)
                        .setConfirmButtonText(ResourceUtils.getString(R.string.btn_understood))
                        .build().showDialog();
            }
            // Every non-200 code ends like the null case: a failure event and isSuccess false with
            // a null transactionId sent to the page.
            String action = Screen.SUBSCRIPTION_DETAIL_SCREEN.getValue();
            TrackingDimensions2.createEventFacade().event_profileSubscriptionBindingFailure(action);
            sendBindingResult(null, false);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // The base class handles the message first; this class then reacts only to the two token
        // codes.
        super.handleMessage(msg);
        switch (msg.what) {
            case 200001:
                // setting the universal token failed
                ResourceUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Closed through runOnMain so that the dialog is touched on the main
                        // thread even if the message was handled elsewhere.
                        loadingDialog.closeDialog();
                    }
                });
                // Finishes with result code 0 and the stored title and message as extras, so the
                // caller receives the texts from the server or the page.
                Intent intent = new Intent();
                intent.putExtra("title", resultTitle);
                intent.putExtra("message", resultMessage);
                setResult(0, intent);
                finish();
                break;
            case 200002:
                // setting the universal token succeeded
                ResourceUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.closeDialog();
                    }
                });
                // Finishes with result code 102 and no data intent.
                setResult(102);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Init
     */
    @Override
    public final void init() {
        // Sets the fields that initView later reads: payType, screenWidth, screenHeight and
        // loadingDialog. Those reads depend on this method having run first.
        super.init();
        DefaultLocales.setLanguage(AppSettings.INSTANCE.currentLanguageId);

        loadingDialog = new LoadingDialog(this);
        payType = getIntent().getIntExtra("pay_type", 0);
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];

        // The global error dimensions are reset to "-1" and "NULL" each time this screen
        // initialises.
        BasicTracker.getGlobalCustomVariables().addDimension(Dimension.ERROR_CODE, "-1");
        BasicTracker.getGlobalCustomVariables().addDimension(Dimension.ERROR_MESSAGE, "NULL");
    }

    /**
     * Init view
     */
    @Override
    public final void initView() {

        rootView = View.inflate(this, R.layout.activity_vip_center, null);
        setContentView(rootView);
        View view = rootView.findViewById(R.id.ll_container);
        // The container takes 90% of the screen width and the screen height minus 10% of the
        // width. For 1920x1080 that is 1728 wide and 1080 - 192 = 888 high.
        view.getLayoutParams().width = (int) (screenWidth * 0.9);
        view.getLayoutParams().height = (int) (screenHeight - screenWidth * 0.1);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        webView = rootView.findViewById(R.id.wv_details);

        WebSettings webSettings = webView.getSettings();
        // Starts true and is cleared only in the package-page branch below, then copied to
        // isStandardUrl.
        boolean standardUrl = true;
        webSettings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A fixed text zoom of 100 keeps page text the same size under any system font scale.
        webSettings.setTextZoom(100);

        webSettings.setDomStorageEnabled(true);

        // WebView remote debugging is turned on only when the app is built debuggable.
        if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The bridge gets this activity before registration; its methods use the field to set
        // results, shared fields and finish.
        JsBridge jsBridge = new JsBridge();
        jsBridge.activity = this;
        webView.addJavascriptObject(jsBridge, null);

        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        navClient = new NavigationWebViewClient();
        webView.setWebViewClient(navClient);

        // The holder wraps this activity for the LoadingTimeoutTask posted at the end of the
        // method.
        SubscriptionActivityHolder holder = new SubscriptionActivityHolder(this);

        // Only the scheme and authority of the configured subscription URL are kept; its own path
        // and query are replaced below.
        Uri.Builder uri = new Uri.Builder();
        Uri baseUri = Uri.parse(AppUrlHelper.getCurrentServer().getSubscriptionUrl());
        uri.scheme(baseUri.getScheme());
        uri.authority(baseUri.getAuthority());
        // Fixed pages: type 4 loads misc/globe, 15 misc/smart and 8 misc/kksim, while 0, 12 and 9
        // all load misc/proxy. appendPath escapes the inner slash, and the Uri.decode below turns
        // it back into one.
        if (payType == 4) {
            uri.appendPath("misc/globe");
        } else if (payType == 15) {
            uri.appendPath("misc/smart");
        } else if (payType == 8) {
            uri.appendPath("misc/kksim");
        } else if (payType == 0) {
            uri.appendPath("misc/proxy");//proxy page
        } else if (payType == 12) {
            uri.appendPath("misc/proxy");//proxy page
        } else if (payType == 9) {
            uri.appendPath("misc/proxy");//proxy page
        } else {
            // Any other pay type copies the path and query of VUCLIP_PACKAGE_URL. The leading
            // slash is stripped because appendPath adds its own separator; for example, /pkg/a?x=1
            // gives path pkg/a and query x=1. When the URL is empty, no path is added.
            if (!StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.VUCLIP_PACKAGE_URL)) {
                Uri packUri = Uri.parse(UpgradeFlowState.INSTANCE.VUCLIP_PACKAGE_URL);
                String path = packUri.getEncodedPath();
                if (path != null && path.startsWith("/")) {
                    path = packUri.getEncodedPath().substring(1);
                }
                uri.appendPath(path);
                uri.query(packUri.getEncodedQuery());
            }
            // Optional parameters are added after the copied query. The numeric ids are added only
            // when positive, and the strings only when non-empty.
            if (!StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.pageOption_sub2)) {
                uri.appendQueryParameter("page_option", UpgradeFlowState.INSTANCE.pageOption_sub2);
            }
            if (UpgradeFlowState.INSTANCE.operatorId_sub2 > 0) {
                uri.appendQueryParameter("operator_flag_id", String.valueOf(UpgradeFlowState.INSTANCE.operatorId_sub2));
            }
            if (UpgradeFlowState.INSTANCE.productId_sub2 > 0) {
                uri.appendQueryParameter("product_id", String.valueOf(UpgradeFlowState.INSTANCE.productId_sub2));
            }
            if (!StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.partner_id)) {
                uri.appendQueryParameter("partner_id", UpgradeFlowState.INSTANCE.partner_id);
            }
            if (!StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.package_id)) {
                uri.appendQueryParameter("package_id", UpgradeFlowState.INSTANCE.package_id);
            }
            // Marks the page as the package page, so handleBackPress may step back through WebView
            // history before finishing.
            standardUrl = false;
        }

        // Every URL, fixed or package, ends with platform=android.
        uri.appendQueryParameter("platform", "android");

        // Decoding the whole built URL turns the escaped slashes from appendPath back into path
        // separators. It also decodes any escapes in the copied query.
        final String finalUrl = Uri.decode(uri.build().toString());
        isStandardUrl = standardUrl;
        // Load url
        if (webView != null) {
            webView.loadUrl(finalUrl);
        }

        // The timeout task runs 2000 ms after the load starts, through the weak handler.
        LoadingTimeoutTask closer = new LoadingTimeoutTask(holder);
        handler.postDelayed(closer, 2000L);
    }


    /**
     * js method class
     */
    public final class JsBridge extends MailtoBridge {
        /**
         * Assigned by initView right after construction. Some bridge methods use
         * SubscriptionActivity.this instead, which is the same instance because the bridge is
         * created inside this activity.
         */
        public SubscriptionActivity activity;

        @JavascriptInterface
        public void purchaseCompleted(Object data, final JsCallback<String> callback) {

            try {
                // The page must send a JSON string with success, title and content. A missing key
                // or a non-String argument throws, the error is recorded, and nothing else
                // happens.
                JSONObject jsonObject = new JSONObject((String) data);
                boolean isSuccess = jsonObject.getBoolean("success");
                activity.resultTitle = jsonObject.getString("title");
                activity.resultMessage = jsonObject.getString("content");
                if (isSuccess) {
                    // A non-empty token replaces the in-memory universal token and is also saved
                    // under UNIVERSAL_TOKEN in preferences. The token is then set again through
                    // UniversalTokenManager, whose result ends in handleMessage.
                    if (jsonObject.has("token") && !StringUtils2.isEmpty(jsonObject.getString("token"))) {
                        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = jsonObject.getString("token");
                        PreferenceStore.putString("UNIVERSAL_TOKEN", jsonObject.getString("token"));
                    }
                    UpgradeFlowState.INSTANCE.addGPBTrackingDimension(null);
                    ResourceUtils.runOnMain(new PurchaseSuccessTask(activity));
                    new UniversalTokenManager(activity.handler).setUniversalToken(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                } else {
                    // A failed purchase finishes at once with result -1 and the page's title and
                    // content as extras.
                    Intent intent = new Intent();
                    intent.putExtra("title", activity.resultTitle);
                    intent.putExtra("message", activity.resultMessage);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
        }

        @JavascriptInterface
        public void go_to_category_page(Object data) {
            try {
                // The page argument is ignored; any error from starting CategoryActivity is only
                // recorded.
                ResourceUtils.startActivityClass(CategoryActivity.class);
            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
        }

        @JavascriptInterface
        public void go_to_pic_page(Object data) {
            try {
                // Opens UsageTermsActivity with terms_type 7; go_to_tnc_page opens the same screen
                // with 6.
                Intent intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
                intent.putExtra("terms_type", 7);
                ResourceUtils.startActivity(intent);
            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
        }

        @JavascriptInterface
        public void go_to_tnc_page(Object data) {
            try {
                Intent intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
                intent.putExtra("terms_type", 6);
                ResourceUtils.startActivity(intent);
            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
        }

        /**
         * do open
         *
         * @param o json with type, url and optional title
         */
        @JavascriptInterface
        public void doOpen(Object data) {
            try {
                JSONObject jsonObject = new JSONObject((String) data);
                // type and url are required and title is optional, defaulting to an empty string.
                // Type webview opens DoOpenWebActivity. Any other type hands the URL to the system
                // with ACTION_VIEW. Errors, such as a missing key or no activity to handle the
                // intent, are only printed.
                String type = jsonObject.getString("type");
                String url = jsonObject.getString("url");
                String title = "";
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                }
                if ("webview".equals(type)) {
                    Intent intent = new Intent(BaseApplication.instance, DoOpenWebActivity.class);
                    intent.putExtra("DO_OPEN_URL", url);
                    intent.putExtra("DO_OPEN_TITLE", title);
                    ResourceUtils.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    ResourceUtils.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void doRestore(Object o, final JsCallback<String> callback) {
            try {
                // Starts the payment base class's purchase check, then logs the restore click
                // event; callback is not called.
                checkExistingPurchases();
                TrackingDimensions2.createEventFacade().event_1viu_restore_purchase_clicked();
            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
        }

        @JavascriptInterface
        public void doIAP(Object o, final JsCallback<String> callback) {
            try {
                // The page JSON is re-serialized and mapped onto SubscriptionDoIapResponse with
                // Gson. A null SKU code returns silently, and no purchase starts.
                JSONObject jsonObject = new JSONObject((String) o);
                Gson gson = new Gson();
                final SubscriptionDoIapResponse response = gson.fromJson(jsonObject.toString(), SubscriptionDoIapResponse.class);

                if (null == response.getSkuCode()) {
                    return;
                }

                final String subSkuCode = response.getSkuCode();
                final String originSubSkuCode = response.getOriginSkuCode();
                response.getProductType();
                final String paymentType = response.getPaymentMode();

                // Tracking dimensions are set before the purchase starts: payment method Google
                // Play, plan code from the SKU, and entry point from the AMA referrer, or
                // "Subscription" when that is empty.
                TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "Google Play");
                TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PLAN_CODE, subSkuCode);

                String currentEntryPoint = StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER) ? "Subscription" : UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER;
                TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, currentEntryPoint);
                // The purchase uses the SKU code, an empty second argument, the original SKU code
                // and the payment mode from the page.
                activity.startPurchase(subSkuCode, "", originSubSkuCode, paymentType);

            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
        }

        @JavascriptInterface
        public void open_proxy_page(Object data) {
            try {
                // campaign_name is required. It is stored in shared state before
                // ViuBundleTransferActivity starts, and this activity is finished on the main
                // handler 500 ms after the start request.
                JSONObject jsonObject = new JSONObject((String) data);
                final String campaignName = jsonObject.getString("campaign_name");
                UpgradeFlowState.INSTANCE.campaign_name = campaignName;
                ResourceUtils.startActivityClass(ViuBundleTransferActivity.class);
                Runnable deal = new Runnable() {
                    @Override
                    public void run() {
                        SubscriptionActivity.this.finish();
                    }
                };
                BaseApplication.mainHandler.postDelayed(deal, 500L);
            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
        }

        @JavascriptInterface
        public String get_encrypted_data(Object object) {
            // Returns Base64 of buildTrackingJson, so each call can also clear the one-time TV
            // upgrade action.
            return Base64Util.encode(buildTrackingJson());
        }

        @JavascriptInterface
        public String get_user_data(Object o) {
            // Logged-in users get their own ids, level, trial flag, operator and number. Guests
            // get user_id "0", an empty trial flag and number, and the operator from
            // UpgradeFlowState. Both carry the entry points and the current universal token.
            Map<String, String> resultJson = new HashMap<>();
            if (BaseApplication.userLoggedIn) {
                UserInfo userInfo = BaseApplication.getUserInfo();
                resultJson.put("user_id", String.valueOf(UserUtils.getUserId()));
                resultJson.put("username", userInfo.getUserName());
                resultJson.put("nickname", userInfo.getNickName());
                resultJson.put("has_free_trial", String.valueOf(userInfo.getHasFreeTrial()));
                resultJson.put("user_level", String.valueOf(UserUtils.getUserLevel()));
                resultJson.put("operators_flag_id", String.valueOf(userInfo.getOperatorId()));
                resultJson.put("operator_number", userInfo.getVipNum());
                resultJson.put("entry_point_ama", UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER);
                resultJson.put("entry_point_ga", UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER);
            } else {
                resultJson.put("user_id", "0");
                resultJson.put("username", null);
                resultJson.put("nickname", null);
                resultJson.put("has_free_trial", "");
                resultJson.put("user_level", String.valueOf(UserUtils.getUserLevel()));
                resultJson.put("operators_flag_id", String.valueOf(UpgradeFlowState.INSTANCE.operatorId));
                resultJson.put("operator_number", "");
                resultJson.put("entry_point_ama", UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER);
                resultJson.put("entry_point_ga", UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER);
            }
            resultJson.put("token", UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
            return new JSONObject(resultJson).toString();
        }

        @JavascriptInterface
        public String get_token(Object o) {
            // Returns the in-memory universal token as it stands, which purchaseCompleted may have
            // replaced.
            return UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN;
        }

        @JavascriptInterface
        public void validateTokenFailed(Object o) {
            try {
                // Sets the shared session status to 2 and schedules ValidationFailureTask 5000 ms
                // later. new Handler() binds to the looper of the thread that runs this call.
                SessionStatus.INSTANCE.status = 2;
                new Handler().postDelayed(new ValidationFailureTask(SubscriptionActivity.this), 5000L);
            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
        }

        @JavascriptInterface
        public void logEvent(Object object) {
            try {
                JSONObject jsonObj = new JSONObject((String) object);
                // Defaults: name is the subscription screen value, category and action are "NULL",
                // and label falls back to action. For example, {"action":"tap"} logs label "tap"
                // under the subscription screen name.
                String name = Screen.SUBSCRIPTION_SCREEN.getValue();
                if (jsonObj.has("name")) {
                    name = jsonObj.getString("name");
                }
                String category = "NULL";
                if (jsonObj.has("category")) {
                    category = jsonObj.getString("category");
                }
                String action = "NULL";
                if (jsonObj.has("action")) {
                    action = jsonObj.getString("action");
                }
                String label = action;
                if (jsonObj.has("label")) {
                    label = jsonObj.getString("label");
                }

                EventDimensions dimensions = null;
                // The optional dimension object is parsed for the event. Its three subscription
                // keys are also copied into the global dimensions, so they stay set after this
                // event.
                if (jsonObj.has("dimension")) {
                    final JSONObject jsonDim = jsonObj.getJSONObject("dimension");
                    dimensions = DimensionParser.parse(jsonDim.toString());
                    if (jsonDim.has("subscription_payment_method")) {
                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PAYMENT_METHOD, jsonDim.getString("subscription_payment_method"));
                    }
                    if (jsonDim.has("subscription_sku")) {
                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_SKU, jsonDim.getString("subscription_sku"));
                    }
                    if (jsonDim.has("subscription_plan_code")) {
                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PLAN_CODE, jsonDim.getString("subscription_plan_code"));
                    }
                }
                TrackingDimensions2.createEventFacade().pushCustomEventWithGlobalParams(name, category, label, "NULL", dimensions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void logGtmEvent(Object object) {
            try {
                // The raw string is logged first, before any parsing, so a malformed payload is
                // still forwarded to AnalyticsLogging before the parse throws.
                AnalyticsLogging.logJsonEvent(object, null, true, false);
                JSONObject jsonObj = new JSONObject((String) object);
                if (jsonObj.has("eventDimensions")) {
                    final JSONArray jsonArray = jsonObj.getJSONArray("eventDimensions");
                    // Dimensions are applied only for subscription_upgrade_click events that carry
                    // an eventDimensions array.
                    if (jsonObj.has("eventName") && "subscription_upgrade_click".equals(jsonObj.getString("eventName"))) {
                        applyTrackingArray(jsonArray);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }

        @JavascriptInterface
        public void logGtmScreen(Object object) {
            try {
                // Logs the screen view, then applies the dimensions whenever both dimensions and
                // contentGroup exist. Only the Home and Plan Detail titles also fire
                // event_subscription_page.
                AnalyticsLogging.logJsonScreenView(object, null, true, false);
                JSONObject jsonObj = new JSONObject((String) object);
                if (jsonObj.has("dimensions")) {
                    final JSONArray jsonArray = jsonObj.getJSONArray("dimensions");
                    if (jsonObj.has("contentGroup")) {
                        final String pageTitle = jsonObj.getString("contentGroup");
                        applyTrackingArray(jsonArray);
                        if ("Subscription - Home".equals(pageTitle)) {
                            TrackingDimensions2.createEventFacade().event_subscription_page(pageTitle);
                        }

                        if ("Subscription - Plan Detail".equals(pageTitle)) {
                            TrackingDimensions2.createEventFacade().event_subscription_page(pageTitle);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }

        @JavascriptInterface
        public void do_login(Object object, final JsCallback<String> callback) {
            // A one-shot timer calls close_loading on the page after 2000 ms, whatever happens to
            // the login, and cancels itself when it fires.
            final Timer loadingTimer = new Timer();
            loadingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    loadingTimer.cancel();
                    SubscriptionActivity.this.webView.callHandler("close_loading", (Object[]) null);
                }
            }, 2000L);

            String path = "";
            try {
                // payload and path are both optional. A parse failure is recorded, and the login
                // flow still continues with the old payload and an empty path.
                JSONObject jsonObject = new JSONObject((String) object);
                if (jsonObject.has("payload")) {
                    activity.loginPayload = jsonObject.getString("payload");
                }
                if (jsonObject.has("path")) {
                    path = jsonObject.getString("path");
                }
            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
            // The original argument is echoed to the page; a null argument gives the string
            // "null".
            callback.onResult("" + object);
            // A logged-in user gets cb_login at once with the stored payload. Otherwise the login
            // graph opens with request code 1001, and onActivityResult sends cb_login when it
            // returns 888.
            if (BaseApplication.userLoggedIn) {
                //the user login
                SubscriptionActivity.this.webView.callHandler("cb_login", new Object[]{activity.loginPayload}, new ResultCallback() {
                    @Override
                    public void onResult(Object ret) {
                    }
                });
            } else {
                //trigger login page
                Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                intent.putExtra("destination_extra", "ul_nav_graph");
                intent.putExtra("eventLabel", "SUBSCRIPTION_UPGRADE_NOW");
                if (!StringUtils2.isEmpty(path)) {
                    intent.putExtra("path", path);
                }
                SubscriptionActivity.this.startActivityForResult(intent, 1001);
                AnalyticsEvents.logTriggerPointLogin(Screen.SUBSCRIPTION_SCREEN.getValue(),
                        "SUBSCRIPTION_UPGRADE_NOW");
            }
        }

        @JavascriptInterface
        public void do_complete_registration(Object object, final JsCallback<String> callback) {
            try {
                JSONObject jsonObject = new JSONObject((String) object);
                if (jsonObject.has("payload")) {
                    activity.loginPayload = jsonObject.getString("payload");
                }
            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
            // The registration screen opens only for a logged-in user of type 6. It uses request
            // code 1001, so a result of 888 also triggers cb_login.
            if (BaseApplication.userLoggedIn) {
                //user register
                if (UserUtils.getUserType() == 6) {
                    Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                    intent.putExtra("destination_extra", "ul_nav_graph");
                    intent.putExtra("login_referrer", "ul_complete_register");
                    SubscriptionActivity.this.startActivityForResult(intent, 1001);
                }
            }
        }

        @JavascriptInterface
        public void logClickstreamScreenView(Object object) {
            try {
                // Passes the opposite flag pair from the GTM methods (false, true) to the shared
                // AnalyticsLogging entry point.
                AnalyticsLogging.logJsonScreenView(object, null, false, true);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }

        @JavascriptInterface
        public void logClickstreamEvent(Object object) {
            try {
                // Event counterpart of logClickstreamScreenView, with the same flag pair.
                AnalyticsLogging.logJsonEvent(object, null, false, true);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }

        @JavascriptInterface
        public void subscriptionBindingData(Object object) {
            try {
                // The page's JSON is parsed into VipCenterReturnInfo.Data and stored in
                // UpgradeFlowState; a parse failure is only printed.
                VipCenterReturnInfo.Data data = JsonUtils3.parseJson(VipCenterReturnInfo.Data.class, (String) object, null);
                UpgradeFlowState.INSTANCE.subscriptionBindingData = data;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void applyTrackingArray(final JSONArray dimensionArray) {
            try {

                // An empty array returns early. Only six keys are recognised, and others are
                // skipped. A non-object element throws, which stops the rest of the loop.
                if (dimensionArray.length() <= 0) {
                    return;
                }
                // Entries look like {"key":"plan_name","value":"..."}
                for (int i = 0; i < dimensionArray.length(); ++i) {
                    JSONObject object1 = (JSONObject) dimensionArray.get(i);
                    if (object1 != null && object1.has("key") && object1.has("value")) {
                        if ("plan_name".equals(object1.getString("key"))) {
                            TrackingEventFacade.setPlanName(object1.getString("value"));
                        } else if ("package_id".equals(object1.getString("key"))) {
                            TrackingEventFacade.setPackageId(object1.getString("value"));
                        } else if ("package_name".equals(object1.getString("key"))) {
                            TrackingEventFacade.setPackageName(object1.getString("value"));
                        } else if ("partner_id".equals(object1.getString("key"))) {
                            TrackingEventFacade.setPartnerId(object1.getString("value"));
                        } else if ("partner_name".equals(object1.getString("key"))) {
                            TrackingEventFacade.setPartnerName(object1.getString("value"));
                        } else if ("subs_entry".equals(object1.getString("key"))) {
                            TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, object1.getString("value"));
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }//end js bridge

    /**
     * send binding result
     *
     * @param transactionId transaction id
     * @param success       success or not
     */
    public final void sendBindingResult(String transactionId, boolean success) {
        // Same payload shape as onPurchaseResult, sent to the subBindingResult handler; failures
        // send a null transactionId.
        JSONObject json = new JSONObject();
        JsonUtils2.put(json, "isSuccess", success);
        JsonUtils2.put(json, "transactionId", transactionId);
        webView.callHandler("subBindingResult", new Object[]{json.toString()});
    } //end method

    /**
     * on activity result
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Update login status
        if (requestCode == 1001 && resultCode == 888) {
            webView.callHandler("cb_login", new Object[]{loginPayload}, new ResultCallback() {
                @Override
                public void onResult(Object ret) {
                }
            });
        }
    }

    public final void sendDataToWeb() {
        // Sent after every finished page load. isLogin is 1 or 0, and data is the unencoded
        // tracking JSON nested as a string, so the first load also uses up any TV upgrade action.
        JSONObject json = new JSONObject();
        JsonUtils2.put(json, "token", UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
        JsonUtils2.put(json, "isLogin", BaseApplication.userLoggedIn ? 1 : 0);
        JsonUtils2.put(json, "isNewDataTracking", Boolean.TRUE);
        JsonUtils2.put(json, "data", buildTrackingJson());
        webView.callHandler("sendData", new Object[]{json.toString()}, new ResultCallback() {
            @Override
            public void onResult(Object ret) {
                Boolean isSuccess = (Boolean) ret;
            }
        });
    }

    /**
     * navigation web view client
     */
    public final class NavigationWebViewClient extends WebViewClient {
        /**
         * Holds snapshots of pageCount taken when the WebView loads a URL itself; handleBackPress
         * reads only the oldest one.
         */
        public final Stack<Integer> backStack = new Stack<>();
        /**
         * Starts at 1 and grows with each overridden navigation; handleBackPress resets it to the
         * snapshot it goes back to.
         */
        public int pageCount = 1;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("tel:")) {// Use system dial
                    ResourceUtils.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                // Open in external browser
                if (url.startsWith("viu://open_browser")) {
                    String actionUrl = Uri.parse(url).getQueryParameter("url");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(actionUrl);
                    intent.setData(contentUrl);
                    ResourceUtils.startActivity(intent);
                    return true;
                }

                // Other URLs raise pageCount. With a known hit-test type the client loads the URL
                // itself and returns true. With an unknown type it pushes pageCount - 1 and
                // returns false. For example, a first unknown-type load moves pageCount from 1 to
                // 2 and pushes 1.
                pageCount++;
                WebView.HitTestResult result = view.getHitTestResult();
                int type = result.getType();
                if (type != WebView.HitTestResult.UNKNOWN_TYPE) {
                    view.loadUrl(url);
                } else {
                    backStack.push(pageCount - 1);
                    return false;
                }
            } catch (Exception e) {
                AppStartupHelper.recordCrash(e, e);
            }
            // Also reached after a caught exception, so a failing override cancels that
            // navigation.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load; no page with a certificate error is shown.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pushes token, login state and tracking data to the page after every load, including
            // loads inside the page.
            sendDataToWeb();
        }
    }

    @Override
    public final void onBackPressed() {
        // The system back key and the close button share handleBackPress.
        handleBackPress();
    } //end method

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            handleBackPress();
        }
    }

    /**
     * handle back press
     */
    public final void handleBackPress() {
        // With a snapshot stored, it steps back by the oldest snapshot, resets pageCount to it and
        // clears the stack; for example, a stack of 1 then 3 goes back one entry. With no
        // snapshot, only the package page steps back through history; the fixed pages and an empty
        // history finish.
        if (navClient != null && webView != null) {
            int backSize = 0;
            if (navClient.backStack.size() == 0) {
                backSize = 0;
            } else {
                Integer pageCount = navClient.backStack.firstElement();
                backSize = pageCount;
                navClient.pageCount = backSize;
                navClient.backStack.clear();
            }
            if (backSize > 0) {
                int size = webView.copyBackForwardList().getSize(); //Return back list size
                webView.goBackOrForward(backSize * (-1));
            } else {
                if (webView.canGoBack() && !isStandardUrl) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        } else {
            // Without a client or WebView there is nothing to step back through, so the activity
            // just finishes.
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // After teardown, an invalid session finishes activities through AppBaseActivity.finishAll
        // with the main activity class name. It then posts LoginRequiredEvent on the default
        // EventBus.
        if (SessionStatus.INSTANCE.invalid()) {
            AppBaseActivity.finishAll(ActivityRegistry.INSTANCE.mainActivityClz.getName());
            EventBus.getDefault().post(new LoginRequiredEvent());
        }
    }
}
