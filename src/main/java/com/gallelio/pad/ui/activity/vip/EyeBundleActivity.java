/*
 * Web-based sign-up screen shown as a panel sized from the screen. It loads a server page into a
 * JavaScript-enabled WebView whose bridge returns a Base64 tracking payload. Login results reach
 * handleMessage as JSON strings. handleLoginResult stores the token on success and fills
 * resultCode, resultTitle and resultMessage, which the 200001 branch later returns to the caller.
 * Each failure path returns result 102 and logs a drop-off exit through exitWithDropoff.
 */
package com.gallelio.pad.ui.activity.vip;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dratatix.tv.lib.view.vip.UrlWebView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.ConcurrentCustomVariableDict;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.AppUrlHelper;
import unnamed.Base64Util;
import unnamed.BaseApplication;
import unnamed.CloseDialogRunnable;
import unnamed.DefaultLocales;
import unnamed.EyeWebViewClient;
import unnamed.GooglePlayPayment;
import unnamed.PlayServicesChecker;
import unnamed.JsonUtils2;
import unnamed.LoadingDialog;
import unnamed.LoadTimeoutRunnable;
import unnamed.MailtoBridge;
import unnamed.MessageHandler;
import unnamed.NetworkUtils3;
import unnamed.PartnerTrackingConfig;
import unnamed.PreferenceStore;
import unnamed.ResourceUtils;
import unnamed.UniversalTokenManager;
import unnamed.UpgradeFlowState;
import unnamed.UserManagerState;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.VersionFormatter;

public class EyeBundleActivity extends GooglePlayPayment implements View.OnClickListener {
    public View rootView;
    public UrlWebView webView;
    /**
     * 0 after a successful login, otherwise the server's code; returned through setResult.
     */
    public int resultCode;
    /**
     * The page URL, sent with the screen-exit event in exitWithDropoff.
     */
    public String currentUrl;
    public LoadingDialog dialog;
    public int screenWidth, screenHeight;
    public String resultMessage, resultTitle;
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);

    @Override
    public final void init() {
        super.init();
        DefaultLocales.setLanguage(AppSettings.INSTANCE.currentLanguageId);
        dialog = new LoadingDialog(this);
        // getScreenSize() is read as width at index 0 and height at index 1.
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @Override
    public final void initView() {
        rootView = View.inflate(this, R.layout.activity_vip_center, null);
        setContentView(rootView);
        View v = findViewById(R.id.ll_container);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Width is 90% of the screen and height is the screen height minus 10% of the width; on
        // 1280x800 that gives 1152x672.
        params.width = (int) (screenWidth * 0.9);
        params.height = (int) (screenHeight - screenWidth * 0.1);
        v.findViewById(R.id.btn_close).setOnClickListener(this);
        webView = (UrlWebView) rootView.findViewById(R.id.wv_details);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to call the bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        // Remote WebView debugging is only enabled for debuggable builds.
        if ((ApplicationInfo.FLAG_DEBUGGABLE & getApplicationInfo().flags) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        JsBridge jsBridge = new JsBridge();
        // The bridge is registered with a null namespace.
        webView.addJavascriptObject(jsBridge, null);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new EyeWebViewClient(this));

        String url = AppUrlHelper.getCurrentServer().getApiBase().concat("/misc/eye3?platform=android");
        if (webView != null) {
            currentUrl = url;
            webView.loadUrl(url);
            LoadTimeoutRunnable runnable = new LoadTimeoutRunnable(this);
            // A LoadTimeoutRunnable is posted 2000 ms after the load starts.
            handler.postDelayed(runnable, 2000);
        }
    }

    public final class JsBridge extends MailtoBridge {

        @JavascriptInterface
        public String get_encrypted_data(Object msg) {
            // The incoming argument is not used; the page always gets a fresh Base64 encoding of
            // buildTrackingParams().
            String data = buildTrackingParams();
            String source = Base64Util.encode(data);
            buildTrackingParams();
            return source;
        }
    }

    /**
     * Builds a JSON snapshot of platform, area, language, network, build and device/session
     * tracking values, plus the upgrade-flow entry points and fixed campaign "eye" and source
     * "hard_bundle". Device and session fields come from the tracker's global custom variables.
     */
    public static String buildTrackingParams() {
        JSONObject object = new JSONObject();
        JsonUtils2.put(object, "platform", "android");
        JsonUtils2.put(object, "platform_flag_label", BaseApplication.getPlatformFlag());
        AppSettings settings = AppSettings.INSTANCE;
        JsonUtils2.put(object, "area_id", settings.area);
        Locale locale = DefaultLocales.locale;
        JsonUtils2.put(object, "language_flag_id", settings.currentLanguageId);
        JsonUtils2.put(object, "isGoogleServiceAvailable", PlayServicesChecker.isAvailable());
        // network_type is 0 with no connection, 2 on Wi-Fi, and 1 on any other connection.
        int network_type = 0;
        if (NetworkUtils3.isAnyConnected()) {
            network_type = NetworkUtils3.isWifiConnected() ? 2 : 1;
        }
        JsonUtils2.put(object, "network_type", network_type);
        JsonUtils2.put(object, "build_number", BaseApplication.getAppVersionCode());
        ConcurrentCustomVariableDict globalCustomVariable = BasicTracker.getGlobalCustomVariables();
        JsonUtils2.put(object, "device_id", globalCustomVariable.getDimension(GlobalDimension.DEVICE_ID));
        JsonUtils2.put(object, "device_model", globalCustomVariable.getDimension(GlobalDimension.DEVICE_MODEL));
        JsonUtils2.put(object, "device_os_version", globalCustomVariable.getDimension(GlobalDimension.DEVICE_OS_VERSION));
        JsonUtils2.put(object, "app_session_id", globalCustomVariable.getDimension(GlobalDimension.APP_SESSION_ID));
        JsonUtils2.put(object, "activity_session_id", globalCustomVariable.getDimension(GlobalDimension.ACTIVITY_SESSION_ID));
        JsonUtils2.put(object, "screen_session_id", globalCustomVariable.getDimension(GlobalDimension.SCREEN_SESSION_ID));
        JsonUtils2.put(object, "device_type", globalCustomVariable.getDimension(GlobalDimension.DEVICE_TYPE));

        UpgradeFlowState upgradeFlowState = UpgradeFlowState.INSTANCE;
        JsonUtils2.put(object, "entry_point_ama", upgradeFlowState.AMA_UPGRADE_REFERRER);
        JsonUtils2.put(object, "entry_point_gtm", upgradeFlowState.GA_UPGRADE_REFERRER);
        JsonUtils2.put(object, "entry_point_ga", upgradeFlowState.GA_UPGRADE_REFERRER);

        JsonUtils2.put(object, "dataTrackingDeviceId", globalCustomVariable.getDimension(GlobalDimension.DEVICE_ID));
        JsonUtils2.put(object, "osVersion", "" + Build.VERSION.SDK_INT);
        JsonUtils2.put(object, "appVersion", VersionFormatter.format(BaseApplication.instance));
        JsonUtils2.put(object, "buildVersion", BaseApplication.getAppVersionCode());
        JsonUtils2.put(object, "campaign_name", "eye");
        JsonUtils2.put(object, "source", "hard_bundle");
        return object.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                exitWithDropoff();
                break;
        }
    }

    /**
     * The tracking payload goes into "data" as a JSON string, not a nested object, so the page
     * must parse it a second time. The whole object is then sent through the "sendData" web
     * handler.
     */
    public final void sendDataToWeb() {
        JSONObject jsonObject = new JSONObject();
        UpgradeFlowState upgradeFlowState = UpgradeFlowState.INSTANCE;
        JsonUtils2.put(jsonObject, "token", upgradeFlowState.UNIVERSAL_TOKEN);
        JsonUtils2.put(jsonObject, "isLogin", BaseApplication.userLoggedIn ? 1 : 0);
        JsonUtils2.put(jsonObject, "isNewDataTracking", Boolean.TRUE);
        JsonUtils2.put(jsonObject, "data", buildTrackingParams());
        String text = jsonObject.toString();
        jsonObject.toString();
        webView.callHandler("sendData", new Object[]{text}, new BooleanResultCallback());
    }

    @Override
    public final void onBackPressed() {
        exitWithDropoff();
    }

    /**
     * Records the partner trigger point and a DROPOFF action, logs the subscription-screen exit
     * with the current URL, and finishes. The close button, back key and every failure path end
     * here.
     */
    public final void exitWithDropoff() {
        PartnerTrackingConfig config = PartnerTrackingConfig.INSTANCE;
        TrackingDimensions2.setDimensionString(Dimension.PARTNER_TRIGGER_POINT, config.partner_trigger_point);
        TrackingDimensions2.setDimensionString(Dimension.PARTNER_TRIGGER_ACTION, "DROPOFF");
        TrackingDimensions2.createEventFacade().event_systemScreenExit(Screen.SUBSCRIPTION_SCREEN, currentUrl);
        finish();
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // 10011 and 10012 both carry the server reply string; 10012 also closes the loading
            // dialog first. A null reply returns 102 and drops off.
            case 10011:
                String resultStr = (String) message.obj;
                if (resultStr == null) {
                    setResult(102);
                    exitWithDropoff();
                    return;
                }
                handleLoginResult(resultStr);
                break;
            case 10012:
                if (dialog != null) {
                    ResourceUtils.runOnMainThread(new CloseDialogRunnable(this));
                }
                String result = (String) message.obj;
                if (result == null) {
                    setResult(102);
                    exitWithDropoff();
                    return;
                }
                handleLoginResult(result);
                break;

            // The UI work is posted to the main thread: it broadcasts user state 5, closes the
            // dialog, and returns the resultCode, title and message stored by handleLoginResult.
            case 200001:
                ResourceUtils.showToast(R.string.eye_login_success);
                ResourceUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        UserManagerState.Companion.sendUserStateBroadcast(5);
                        dialog.closeDialog();
                        Intent intent1 = new Intent();
                        intent1.putExtra("message", resultMessage);
                        intent1.putExtra("title", resultTitle);
                        setResult(resultCode, intent1);
                        finish();
                    }
                });
                break;
            // Closes the dialog if present and returns 102 through the drop-off exit.
            case 200002:
                if (dialog != null) {
                    ResourceUtils.runOnMainThread(new CloseDialogRunnable(this));
                }
                setResult(102);
                exitWithDropoff();
                break;
        }
    }

    /**
     * Parses the reply. A login counts as successful only when status is 1 and code is 20000,
     * 40003 or 40005. Example:
     * {"status":1,"code":40003,"token":"t","data":{"title":..,"description":..}} sets resultCode 0
     * and stores "t". On success the activity stays open and finishes later in the 200001 branch.
     * Any other reply finishes at once with the server code.
     */
    public final void handleLoginResult(String resultStr) {
        try {
            if (resultStr == null) {
                setResult(102);
                exitWithDropoff();
                return;
            }
            JSONObject object = new JSONObject(resultStr);
            // data.title and data.description, code and status are all required; a missing one
            // throws into the catch and gives 102.
            JSONObject data = object.getJSONObject("data");
            resultTitle = data.getString("title");
            resultMessage = data.getString("description");
            int innerCode = object.getInt("code");
            int status = object.getInt("status");
            if (status == 1 && (innerCode == 20000 || innerCode == 40003 || innerCode == 40005)) {
                resultCode = 0;
                String token;
                // A present, non-empty alternativeToken takes precedence over token.
                if (!object.has("alternativeToken") || StringUtils2.isEmpty(object.getString("alternativeToken"))) {
                    token = object.getString("token");
                } else {
                    token = object.getString("alternativeToken");
                }
                // The token is kept in memory and in preferences, and handed to
                // UniversalTokenManager along with this activity's handler.
                UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
                PreferenceStore.putString("UNIVERSAL_TOKEN", token);
                new UniversalTokenManager(handler).setUniversalToken(token);
            } else {
                resultCode = object.getInt("code");

                Intent intent1 = new Intent();
                intent1.putExtra("message", resultMessage);
                intent1.putExtra("title", resultTitle);
                setResult(resultCode, intent1);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(102);
            exitWithDropoff();
        }
    }
}
