/*
 * Hosts the universal login web page inside a DWebView and links it to native sign-in, then picks
 * the next screen once login ends. initView relies on contentBaseSize set in init, so init must
 * run first; initView then registers WebLoginJsBridge and calls loadLoginPage. Page scripts call
 * the bridge, which passes login JSON to handleLoginInfo. That method either hands a token to
 * UniversalTokenManager or starts a Facebook, Google or partner flow. Results return through
 * onActivityResult (request codes 900, 700, 701) and handleMessage (codes 10088, 200001, 200002),
 * which report to the page with callHandler and read the "action" extra. The methods share
 * loginProvider, pendingLoginInfo, smartLockPending, the two credential pairs and the
 * UpgradeFlowState singleton.
 */
package com.gallelio.pad.ui.activity.web;

import unnamed.TrackingDimensions2;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.dratatix.tv.lib.Interface.firebase.AnalyticsWebInterface;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.domain.vuclip.UniversalLoginInfo;
import com.dratatix.tv.lib.ga.entity.LogEventData;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.TvLoginActivity;
import com.gallelio.pad.ui.activity.UsageTermsActivity;
import com.gallelio.pad.ui.activity.vip.VipTransferActivity;
import com.gallelio.pad.v2.presentation.home.MainActivity;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.AppSettings;
import unnamed.AppUrlHelper;
import unnamed.Base64Util;
import unnamed.BooleanCallback;
import unnamed.DefaultLocales;
import unnamed.SsoLoginTask;
import unnamed.StartupManager;
import unnamed.EventLogger;
import unnamed.FacebookLoginCallback;
import unnamed.FacebookLoginHelper;
import unnamed.GooglePlayPayment;
import unnamed.JsCallback;
import unnamed.ResultCallback;
import unnamed.JsonUtils2;
import unnamed.JsonUtils3;
import unnamed.LoadingDialog;
import unnamed.LoginTimeoutRunnable;
import unnamed.LoginWebViewClient;
import unnamed.MailtoBridge;
import unnamed.BaseTask;
import unnamed.MessageHandler;
import unnamed.PartnerTrackingConfig;
import unnamed.PayPageLauncher;
import unnamed.PreferenceStore;
import unnamed.RemoteConfigManager2;
import unnamed.ResourceUtils;
import unnamed.SessionStore;
import unnamed.ShowLoadingRunnable;
import unnamed.SmartLockCallback;
import unnamed.StringUtils2;
import unnamed.TvPinBinder;
import unnamed.UniversalTokenManager;
import unnamed.UpgradeFlowState;
import unnamed.UserUtils;
import unnamed.WebViewUrls;

import wendu.dsbridge.DWebView;

public class WebLoginActivity extends GooglePlayPayment {

    /**
     * Passed to UniversalTokenManager, FacebookLoginCallback and TvPinBinder's caller side, and
     * used to post the two-second LoginTimeoutRunnable after every page load.
     */
    public final MessageHandler.WeakMessageHandler uiHandler = new MessageHandler.WeakMessageHandler(this);
    public LoadingDialog loadingDialog;
    public View loginContainer;
    public DWebView webView;
    public GoogleSignInClient googleSignInClient;
    /**
     * Screen height captured in init; initView sizes the login container from it, so a value of
     * zero would collapse the container.
     */
    public int contentBaseSize;
    public String baseUrl;
    /**
     * Set from the "type" of the latest login JSON, with "fb" rewritten to "Facebook".
     * notifyLoginResult reads it to choose which id to report, promptSmartLock2 reads it to skip
     * the one-tap prompt for Google, and the success branch records it as the login-method
     * dimension.
     */
    public String loginProvider;
    /**
     * Copied from the "eventLabel" extra; sendDataToWeb forwards it as registrationLoginEntry, and
     * every analytics call passes it along.
     */
    public String registrationReferrer;
    public static final int DUMMY_INDEX = 0;

    // SmartLock
    public SignInClient signInClient;
    /**
     * Credential the user picked in the one-tap chooser (request 700); the success branch compares
     * it with savedEmail and savedPassword to decide whether to offer saving.
     */
    public String smartLockEmail;
    public String smartLockPassword;
    /**
     * Credential the page asked to keep through saveCredentialToSmartLock; if either part is
     * empty, a successful login simply finishes.
     */
    public String savedEmail;
    public String savedPassword;

    /**
     * Login JSON parked by the bridge's updateUser. exitLogin replays it through handleLoginInfo
     * instead of closing. Success, failure and a parse exception in handleLoginInfo each reset it
     * to null, so it is replayed at most once per failure path.
     */
    public String pendingLoginInfo = null;
    /**
     * True from the moment a one-tap prompt is requested until its result or failure arrives.
     * While true, a second prompt is refused and the Google sign-in intent is not started, so the
     * two pickers never overlap.
     */
    public boolean smartLockPending = false;

    /**
     * Exit from login directly and do next thing
     */
    public final void exitLogin() {
        // Back, the close button and the page's closeLogin all end here. Pending info from
        // updateUser is processed instead of leaving. If that login then fails, the failure branch
        // clears the field and calls back here, and the second call finishes.
        if (!StringUtils2.isEmpty(pendingLoginInfo)) {
            handleLoginInfo(pendingLoginInfo);
            return;
        }

        // The activity finishes first; the two posted runnables complete the "ula" and "universal
        // login" startup steps half a second later, when the handler runs them.
        finish();
        new Handler().postDelayed(new LoginCompleteRunnable("ula"), 500);
        new Handler().postDelayed(new LoginCompleteRunnable("universal login"), 500);

        // Both extras fall back to defaults when absent: action -1 matches neither branch, and the
        // requested user level defaults to 2.
        int nextAction = getIntent().getIntExtra("action", -1);
        int requestUserLevel = getIntent().getIntExtra("requestUserLevel", 2);
        // Action 1 opens the pay page at the requested level, except during the "appredeem"
        // campaign; there the success branch opens VipTransferActivity instead.
        if (nextAction == 1) {
            if (!"appredeem".equals(UpgradeFlowState.INSTANCE.campaign_name)) {
                PayPageLauncher.launchWithLevel(requestUserLevel);
            }
        }

        if (nextAction == 6) {
            PayPageLauncher.launchUpgrade();
        }

        // The "appredeem" campaign mark is cleared on exit, so it only steers the flow that was in
        // progress.
        UpgradeFlowState upgradeFlowState = UpgradeFlowState.INSTANCE;
        if ("appredeem".equals(upgradeFlowState.campaign_name)) {
            upgradeFlowState.campaign_name = "";
        }
    }

    /**
     * Builds the login page URL from the intent extras and loads it.
     */
    public final void loadLoginPage() {
        // The server base is read on every load, so a reload after a failed login picks up the
        // current server.
        baseUrl = AppUrlHelper.getCurrentServer().getWebUrl();
        String url;

        // Branches are tried in order: the JWT referrer, the second referrer value, then a
        // non-empty "path" extra, then the root or complete-registration page. For example, path
        // "reset" gives baseUrl + "/reset?platform=android".
        String refer = getIntent().getStringExtra("login_referrer");
        if ("JWT_login".equals(refer)) {
            String jwt = getIntent().getStringExtra("singtel_jwt");
            url = baseUrl + "/singtel-login/android?jwt=" + jwt;

        } else if ("starhub".equals(refer)) {
            url = baseUrl + "?platform=android&starhub_signin=1";

        } else if (!StringUtils2.isEmpty(getIntent().getStringExtra("path"))) {
            String loginPath = getIntent().getStringExtra("path");
            url = baseUrl + "/" + loginPath + "?platform=android";

        } else {
            boolean isCompleteRegister = "ul_complete_register".equals(refer);
            url = isCompleteRegister
                    ? baseUrl + "/complete-registration?platform=android"
                    : baseUrl + "/?platform=android";
        }

        // ULA gives &ula=xxx
        if (getIntent().hasExtra("ula")) {
            url += "&ula=" + getIntent().getStringExtra("ula");
        }

        // Binding with &bindAccount=1
        if (getIntent().getBooleanExtra("ul_binding_account", false)) {
            url += "&bindAccount=1";
        }

        if (webView != null) {
            webView.loadUrl(url);
        }

        // The timeout is posted after every load, including the reload in the failure branch.
        uiHandler.postDelayed(new LoginTimeoutRunnable(this), 2000);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            // Sends the Facebook profile held in BaseApplication's UserInfo to the page through
            // returnSocialLoginResult, so the page can finish the server-side login with the
            // access token.
            case 10088:
                UserInfo userInfo = BaseApplication.getUserInfo();
                JSONObject fbPara = new JSONObject();
                JsonUtils2.put(fbPara, "type", "fb");
                JsonUtils2.put(fbPara, "accessToken", userInfo.getAccessToken());
                JsonUtils2.put(fbPara, "userId", userInfo.getFacebookId());           // user id from fb java sdk
                JsonUtils2.put(fbPara, "email", userInfo.getEmail());
                JsonUtils2.put(fbPara, "gender", userInfo.getGender());
                JsonUtils2.put(fbPara, "name", userInfo.getNickName());
                webView.callHandler("returnSocialLoginResult", new Object[]{fbPara.toString()}, new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        Boolean success = (Boolean) result;
                    }
                });
                break;

            // The page is told first, and the pending info is dropped so a later exitLogin cannot
            // replay a login that already succeeded.
            case 200001:
                ResourceUtils.showToast(ResourceUtils.getString(R.string.login_success));
                notifyLoginResult(true);
                pendingLoginInfo = null;

                TrackingDimensions2.setDimensionString(Dimension.LOGIN_METHOD, loginProvider);
                SessionStore.saveUserId("" + BaseApplication.getUserInfo().getUserId());

                PartnerTrackingConfig partnerTrackingConfig = PartnerTrackingConfig.INSTANCE;
                if (partnerTrackingConfig.partner_trigger_point != null) {
                    TrackingDimensions2.setDimensionString(Dimension.PARTNER_TRIGGER_POINT, partnerTrackingConfig.partner_trigger_point);
                }

                if ("Facebook".equals(loginProvider)) {
                    String newUser = BaseApplication.getUserInfo().isNewUser() ? "True" : "False";
                    TrackingDimensions2.createEventFacade().screen_loginSuccessToast(BaseApplication.getUserInfo().getSocial_account_email(), newUser, "Facebook");
                }

                loadingDialog.closeDialog();
                // Result code 888 lets the calling screen tell a successful login apart from a
                // plain close.
                setResult(888);

                // A deep-link login switches the main screen's bottom navigation to the profile
                // tab; the cast assumes the active fragment activity is MainActivity.
                if (getIntent().getBooleanExtra("is_deeplink", false)) {
                    MainActivity mainActivity = (MainActivity) BaseApplication.activeFragment;
                    if (mainActivity != null) {
                        mainActivity.getViuBottomNavView().getBottomNav().setSelectedItemId(R.id.profile_menu_nav_graph);
                    }
                }

                int nextAction = getIntent().getIntExtra("action", -1);
                int requestUserLevel = getIntent().getIntExtra("requestUserLevel", 2);

                // Follow-up by action: 1 opens the pay page (or VipTransferActivity during
                // "appredeem"); 2 and 6 open the pay page; 3 opens TvLoginActivity; 4 opens
                // VipTransferActivity with pay_type 9; 5 binds the "code" extra as a TV PIN when
                // logged in; 7 is handled below.
                switch (nextAction) {
                    case 1:
                        if ("appredeem".equals(UpgradeFlowState.INSTANCE.campaign_name)) {
                            ResourceUtils.startActivity(VipTransferActivity.class);
                        } else {
                            PayPageLauncher.launchWithLevel(requestUserLevel);
                        }

                        break;

                    case 2:
                        PayPageLauncher.launch();
                        break;

                    case 3:
                        ResourceUtils.startActivity(TvLoginActivity.class);
                        break;

                    case 4:
                        Intent upgradeIntent = new Intent(BaseApplication.instance, VipTransferActivity.class);
                        upgradeIntent.putExtra("pay_type", 9);
                        ResourceUtils.startActivity(upgradeIntent);
                        break;

                    case 5:
                        if (BaseApplication.userLoggedIn) {
                            FragmentActivity mainActivity = BaseApplication.activeFragment;
                            String code = getIntent().getStringExtra("code");

                            if (mainActivity != null && !StringUtils2.isEmpty(code)) {
                                new TvPinBinder(((MainActivity) mainActivity).uiHandler).bindPinCode(code);
                            }
                        }
                        break;

                    case 6:
                        PayPageLauncher.launch();
                        break;

                    case 7:
                        // The pay page opens only when the TV upgrade user id equals the newly
                        // logged-in user; otherwise message 11006 goes to the main activity's
                        // handler. A null id always takes the message route.
                        String tvUserId = UpgradeFlowState.INSTANCE.TV_UPGRADE_USER_ID;
                        if (tvUserId != null && tvUserId.equals(String.valueOf(UserUtils.getUserId()))) {
                            PayPageLauncher.launch();
                        } else {
                            FragmentActivity mainActivity = BaseApplication.activeFragment;
                            if (mainActivity != null) {
                                Handler uiHandler = ((MainActivity) mainActivity).uiHandler;
                                if (uiHandler != null) {
                                    Message message = Message.obtain();
                                    message.what = 11006;
                                    message.obj = null;
                                    uiHandler.sendMessage(message);
                                }
                            }
                        }

                        break;

                    default:
                        break;
                }

                // The "universal login" step completes after half a second, while the "ula" step
                // below completes at once.
                new Handler().postDelayed(new LoginCompleteRunnable("universal login"), 500);
                BaseTask ulaDialog = StartupManager.findStep("ula");
                if (ulaDialog != null) {
                    ulaDialog.complete();
                }

                // With this flag set, the current startup step is cleared and the SSO login step
                // is dismissed, because the login it waited for has happened.
                if (BaseApplication.isNotificationsEnabled) {
                    BaseTask xxx = StartupManager.findStep("sso login");
                    if (xxx instanceof SsoLoginTask) {
                        StartupManager.current = null;
                        ((SsoLoginTask) xxx).dismiss();
                    }
                }

                // Saving decision. With no page credentials, finish. If no one-tap credential was
                // picked or its email differs, log an email login or registration and offer to
                // save. If the same email was picked, log a one-tap login; an identical password
                // finishes, while a changed password offers an update. Offered saves finish later
                // through request 701 or the save failure listener.
                if (StringUtils2.isEmpty(savedEmail) || StringUtils2.isEmpty(savedPassword)) {
                    finish();
                    break;
                }

                if (StringUtils2.isEmpty(smartLockEmail) || StringUtils2.isEmpty(smartLockPassword) || !savedEmail.equals(smartLockEmail)) {
                    if (BaseApplication.getUserInfo().isNewUser) {
                        TrackingDimensions2.createEventFacade().event_onetap_login("Registration Successful", "Email");
                    } else {
                        TrackingDimensions2.createEventFacade().event_onetap_login("Log In Successful", "Email");
                    }

                    savePassword2(savedEmail, savedPassword);
                    break;
                }

                TrackingDimensions2.createEventFacade().event_onetap_login("Log In Successful", "Google One Tap");
                if (savedEmail.equals(smartLockEmail) && savedPassword.equals(smartLockPassword)) {
                    finish();
                    break;
                }

                savePassword2(savedEmail, savedPassword);
                break;

            // On failure, parked updateUser info is dropped and exitLogin runs with nothing
            // pending, so it closes; otherwise the login page reloads with a toast.
            case 200002:
                notifyLoginResult(false);
                loadingDialog.closeDialog();

                if (!StringUtils2.isEmpty(pendingLoginInfo)) {
                    pendingLoginInfo = null;
                    exitLogin();
                    return;
                }

                loadLoginPage();
                ResourceUtils.showToast(R.string.login_page_login_failed);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the shared Facebook CallbackManager, created on demand. It
        // is the same instance handleLoginInfo registers FacebookLoginCallback on, so the Facebook
        // result reaches that callback whichever path creates it first.
        CallbackManager callbackManager = FacebookLoginHelper.callbackManager;
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            FacebookLoginHelper.callbackManager = callbackManager;
        }

        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Request 900 is the Google sign-in intent started by handleLoginInfo. The ID token, email
        // and display name go to the page, which completes the login.
        if (requestCode == 900) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                JSONObject googlePara = new JSONObject();
                JsonUtils2.put(googlePara, "type", "google");
                JsonUtils2.put(googlePara, "idToken", account.getIdToken());
                JsonUtils2.put(googlePara, "email", account.getEmail());
                JsonUtils2.put(googlePara, "name", account.getDisplayName());
                webView.callHandler("returnSocialLoginResult", new Object[]{googlePara.toString()}, new BooleanCallback());

                // The Google client is signed out as soon as the token is handed over, so no
                // Google account stays signed in on this client.
                googleSignInClient.signOut().addOnCompleteListener(AppBaseActivity.getCurrentActivity(), signOutTask -> { });
            } catch (ApiException e) {
                // A cancelled or failed Google sign-in sends nothing to the page; the page stays
                // as it was.
                int x = e.getStatusCode();
            }

        } else if (requestCode == 700) {  // Smart Lock (Retrieve)
            // Request 700 is the one-tap chooser from promptSmartLock2. The pending flag is
            // cleared before anything can throw, so a failed pick still allows a later prompt.
            smartLockPending = false;

            try {
                SignInCredential signInCredential = signInClient.getSignInCredentialFromIntent(data);
                smartLockEmail = signInCredential.getId();
                smartLockPassword = signInCredential.getPassword();

                // Only a complete pair is sent to the page through sendSmartLockCredential; an id
                // without a password is kept in the fields but not sent.
                if (!StringUtils2.isEmpty(smartLockEmail) && !StringUtils2.isEmpty(smartLockPassword)) {
                    JSONObject credentialPara = new JSONObject();
                    JsonUtils2.put(credentialPara, "email", smartLockEmail);
                    JsonUtils2.put(credentialPara, "password", smartLockPassword);
                    webView.callHandler("sendSmartLockCredential", new Object[]{credentialPara.toString()}, new SmartLockCallback());
                    TrackingDimensions2.createEventFacade().event_onetap_credentials_selected();
                }
            } catch (ApiException e) {
                e.printStackTrace();
                String msg = e.getMessage();
                // Only a user cancel is tracked; other status codes are printed and otherwise
                // ignored.
                if (e.getStatus().getStatusCode() == Status.RESULT_CANCELED.getStatusCode()) {
                    TrackingDimensions2.createEventFacade().event_onetap_popup_closed("user_cancel");
                }
            }
        } else if (requestCode == 701) {
            if (resultCode == RESULT_OK) {
                TrackingDimensions2.createEventFacade().event_onetap_save_pwd_popup_close(); // smartlock (save password)
            } else if (resultCode == RESULT_CANCELED) {
                TrackingDimensions2.createEventFacade().event_onetap_popup_closed("user_cancel");
            }

            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // With this flag set, back does nothing here; the close button is hidden too, leaving the
        // page's closeLogin as the way out.
        if (BaseApplication.isNotificationsEnabled) {
            return;
        }

        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exitLogin rather than a plain finish, so parked login info is
        // processed and the action-based follow-ups run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BaseApplication.isNotificationsEnabled) {
                return true;
            }

            exitLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void init() {
        super.init();

        // The app language is applied before any view is inflated, so the layout and loading
        // dialog use it.
        DefaultLocales.setLanguage(AppSettings.INSTANCE.currentLanguageId);
        loadingDialog = new LoadingDialog(this);

        int[] screen = BaseApplication.getScreenSize();
        // Index 1 of the screen size array is taken as the height; initView bases the container
        // size on it.
        contentBaseSize = screen[1]; // get height

        // The ID token request is what makes account.getIdToken() return a value for the page in
        // the request-900 branch.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);

        // Stays null when the extra is missing, and sendDataToWeb then omits
        // registrationLoginEntry.
        if (getIntent() != null && getIntent().hasExtra("eventLabel")) {
            registrationReferrer = getIntent().getStringExtra("eventLabel");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initView() {
        setContentView(R.layout.activity_web_login);

        // 根据屏幕适配边框大小
        loginContainer = findViewById(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = loginContainer.getLayoutParams();
        // The container takes 85% of the screen height, and its width is two thirds of that. For
        // example, height 1080 gives 918 by 612.
        layoutParams.height = (int) (contentBaseSize * 0.85);
        layoutParams.width = layoutParams.height * 2 / 3;

        View buttonClose = loginContainer.findViewById(R.id.btn_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLogin();
            }
        });

        // Hidden under the same flag that blocks back, so the user cannot dismiss the login from
        // native controls.
        if (BaseApplication.isNotificationsEnabled) {
            buttonClose.setVisibility(View.GONE);
        }

        TextView tvTitle = loginContainer.findViewById(R.id.tv_title);
        tvTitle.setText(ResourceUtils.getString(R.string.UniversalLoginTitle));
        tvTitle.setTextColor(ResourceUtils.getColor(R.color.black));

        webView = loginContainer.findViewById(R.id.wv_details);
        WebSettings webSettings = webView.getSettings();
        // The page needs JavaScript, cookies and DOM storage to run its login.
        webSettings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);

        // The WebView's own password saving is turned off; credential saving goes through
        // saveCredentialToSmartLock and savePassword2 instead.
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Fixed at 100% so the system font scale does not change the page's text size.
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);

        // 使用 Chrome 进行调试
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The bridge gets its activity reference before registration, because every bridge method
        // that calls back into the activity goes through that field. Registering with a null
        // namespace exposes the methods without a prefix.
        WebLoginJsBridge jsBridge = new WebLoginJsBridge();
        jsBridge.activity = this;
        webView.addJavascriptObject(jsBridge, null);

        webView.addJavascriptInterface(new AnalyticsWebInterface(this), "AnalyticsWebInterface");

        // 设置 webview 的焦点跟随
        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The client and both bridges are attached before the first load, so page scripts find
        // them from the start.
        webView.setWebViewClient(new LoginWebViewClient(this));
        loadLoginPage();
    }

    public final void notifyLoginResult(boolean isSuccess) {
        UserInfo userInfo = BaseApplication.getUserInfo();
        String viuId = Integer.toString(userInfo.getUserId());
        // Google and Facebook logins report the social account id; any other provider, or a null
        // provider, reports the numeric user id as text. "fb" was already rewritten to "Facebook"
        // in handleLoginInfo, so the case-insensitive check matches it.
        String userId = (loginProvider != null &&
                (loginProvider.equalsIgnoreCase("google")
                        || loginProvider.equalsIgnoreCase("facebook")))
                ? userInfo.getSocialAccountId()
                : viuId;

        JSONObject fbPara = new JSONObject();
        JsonUtils2.put(fbPara, "isSuccess", isSuccess);
        JsonUtils2.put(fbPara, "provider", loginProvider);
        JsonUtils2.put(fbPara, "userId", userId);
        // The page receives success, provider and id through returnLoginResult.
        webView.callHandler("returnLoginResult", new Object[]{fbPara.toString()}, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                Boolean success = (Boolean) result;
            }
        });
    }

    public final void handleLoginInfo(String loginInfo) {
        try {
            // Runs only while the activity is alive and the JSON is non-empty. If parsing yields
            // null, reading its type throws and the catch below takes over.
            if (!isFinishing() && !StringUtils2.isEmpty(loginInfo)) {
                UniversalLoginInfo statusData = JsonUtils3.parseJson(UniversalLoginInfo.class, loginInfo, null);

                String type = statusData.type;
                UpgradeFlowState upgradeFlowState = UpgradeFlowState.INSTANCE;
                // The auth-privacy value is copied on every call, even when no token comes with
                // the JSON.
                upgradeFlowState.authPrivacy = statusData.authPrivacy;
                String token = statusData.token;

                if (token != null && !token.isEmpty()) {
                    // A non-empty token is written both to UpgradeFlowState and to PreferenceStore
                    // under "UNIVERSAL_TOKEN".
                    PreferenceStore.save("UNIVERSAL_TOKEN", upgradeFlowState.UNIVERSAL_TOKEN = token);
                }

                loginProvider = type;
                boolean isTokenEmpty = StringUtils2.isEmpty(token);

                // A token means the web login is done; otherwise start the requested provider's login
                if (!isTokenEmpty) {
                    // Bridge calls arrive on a WebView background thread, so the loading dialog is
                    // shown through the main thread before the token is handed over.
                    ResourceUtils.runOnMainThread(new ShowLoadingRunnable(this));
                    new UniversalTokenManager(uiHandler).setUniversalToken(token);
                    return;
                }

                // The Facebook callback is registered on the shared CallbackManager before login
                // starts; the login result comes back through onActivityResult.
                if ("fb".equals(type)) {
                    loginProvider = "Facebook";

                    TrackingDimensions2.createEventFacade().screen_facebookLogin();
                    loginProvider = "Facebook";

                    FacebookLoginHelper facebookLoginHelper = FacebookLoginHelper.getInstance();
                    facebookLoginHelper.userInfo = BaseApplication.getUserInfo();
                    FacebookLoginCallback facebookCallback = new FacebookLoginCallback(facebookLoginHelper, uiHandler);
                    LoginManager loginManager = LoginManager.getInstance();
                    CallbackManager callbackManager = FacebookLoginHelper.callbackManager;
                    if (callbackManager == null) {
                        callbackManager = CallbackManager.Factory.create();
                        FacebookLoginHelper.callbackManager = callbackManager;
                    }
                    loginManager.registerCallback(callbackManager, facebookCallback);
                    LoginManager.getInstance().logInWithReadPermissions(this, facebookLoginHelper.permissions);
                } else if ("google".equals(type)) {
                    // The Google picker is not started while a one-tap prompt is still open.
                    if (!smartLockPending) {
                        startActivityForResult(googleSignInClient.getSignInIntent(), 900);
                    }
                } else if ("singtel".equals(type)) {
                    startSingtelSubscription();

                } else if ("nowe".equals(type)) {
                    startNowESubscription();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage();
            // Any failure drops the parked info, so exitLogin closes next time instead of
            // replaying JSON that cannot be processed.
            pendingLoginInfo = null;
        }
    }

    // Offers to save the credentials to Smart Lock
    public final void savePassword2(final String email, final String password) {
        // Offers the page's credential to the system save dialog. A successful request opens the
        // dialog as request 701, whose result finishes the activity; a failed request finishes the
        // activity at once.
        SignInPassword signInPassword = new SignInPassword(email, password);
        SavePasswordRequest request = SavePasswordRequest.builder().setSignInPassword(signInPassword).build();
        Identity.getCredentialSavingClient(this)
                .savePassword(request)
                .addOnSuccessListener(new OnSuccessListener<SavePasswordResult>() {
                    @Override
                    public void onSuccess(SavePasswordResult savePasswordResult) {
                        try {
                            startIntentSenderForResult(
                                    savePasswordResult.getPendingIntent().getIntentSender(),
                                    701,
                                    null,
                                    0,
                                    0,
                                    0,
                                    null);

                            TrackingDimensions2.createEventFacade().event_onetap_save_pwd_popup();
                        } catch (IntentSender.SendIntentException e) {
                            e.getMessage();
                            e.printStackTrace();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        String msg = e.getMessage();
                        finish();
                    }
                });
    }

    public final void promptSmartLock2(Object referrer) {
        // No one-tap prompt for a Google login, and none while one is already open.
        if (((loginProvider != null) && loginProvider.equalsIgnoreCase("google"))
                || smartLockPending) {
            return;
        }

        // The flag is set before the asynchronous request, so a second call that arrives meanwhile
        // is refused.
        smartLockPending = true;
        signInClient = Identity.getSignInClient(this);
        // Only saved passwords are offered, and auto-select is off, so the user always picks the
        // account explicitly.
        BeginSignInRequest beginSignInRequest = BeginSignInRequest.builder().setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build())
                .setAutoSelectEnabled(false)
                .build();
        Task<BeginSignInResult> beginSignInTask = signInClient.beginSignIn(beginSignInRequest);
        beginSignInTask.addOnSuccessListener(this, new OnSuccessListener<BeginSignInResult>() {
            @Override
            public void onSuccess(BeginSignInResult result) {
                try {
                    // The chooser opens as request 700; its result is read in onActivityResult.
                    startIntentSenderForResult(result.getPendingIntent().getIntentSender(), 700, null, 0, 0, 0);

                    AnalyticsLogging.logJsonEvent(referrer, registrationReferrer, true, true);
                    TrackingDimensions2.createEventFacade().event_onetap_select_credentials_show();
                } catch (IntentSender.SendIntentException e) {
                    String msg = e.getLocalizedMessage();
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                String msg = e.getLocalizedMessage();
                // A failed request clears the flag so the page can ask again.
                smartLockPending = false;
            }
        });
    }

    /**
     * Builds one JSON object of session and configuration data and sends it to the page through
     * the "sendData" handler.
     */
    public final void sendDataToWeb() {
        JSONObject json = new JSONObject();
        UpgradeFlowState upgradeFlowState = UpgradeFlowState.INSTANCE;
        JsonUtils2.put(json, "token", upgradeFlowState.UNIVERSAL_TOKEN);
        JsonUtils2.put(json, "osVersion", Build.VERSION.SDK_INT);
        JsonUtils2.put(json, "language", AppSettings.INSTANCE.currentLanguageId);
        JsonUtils2.put(json, "area", AppSettings.INSTANCE.area);
        JsonUtils2.put(json, "direction", ResourceUtils.isRtl() ? "rtl" : "ltr");
        JsonUtils2.put(json, "appSessionId", BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.APP_SESSION_ID));

        // Features...inject to web, based on configs
        RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.INSTANCE;
        // Remote-config values are sent as they stand; the page applies them.
        JsonUtils2.put(json, "pdpa_optin", remoteConfigManager.pdpaOptin);
        JsonUtils2.put(json, "isVuclipApp", 0);
        JsonUtils2.put(json, "isNewDataTracking", Boolean.TRUE);

        if (!StringUtils2.isEmpty(registrationReferrer)) {
            JsonUtils2.put(json, "registrationLoginEntry", registrationReferrer);
        }

        // 小于 0 表示 没有 config data
        if (remoteConfigManager.mandatory_email_verification >= 0) {
            JsonUtils2.put(json, "mandatory_email_verification", remoteConfigManager.mandatory_email_verification);
        }

        // ULA bind with SSO
        if (BaseApplication.isNotificationsEnabled && !StringUtils2.isEmpty(upgradeFlowState.ssoPartnerJson)) {
            try {
                JSONObject myLit = new JSONObject(upgradeFlowState.ssoPartnerJson);
                JsonUtils2.put(json, "partnerBinding", myLit);
            } catch (Exception e) {
                e.printStackTrace();
                String myE = e.getMessage();
            }
        }

        // TV to mobile page for sso binding
        if (!StringUtils2.isEmpty(upgradeFlowState.ssoTVPairingJson)) {
            try {
                JSONObject myLit = new JSONObject(upgradeFlowState.ssoTVPairingJson);
                JsonUtils2.put(json, "partnerBinding", myLit);
            } catch (Exception e) {
                e.printStackTrace();
                String myE = e.getMessage();
            }

            // 往后台发送之后清除
            UpgradeFlowState.INSTANCE.ssoTVPairingJson = "";
        }

        webView.callHandler("sendData", new Object[]{json.toString()}, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                Boolean success = (Boolean) result;
            }
        });
    }

    /**
     * SINGTEL
     */
    public final void startSingtelSubscription() {
        // Records the partner payment method and trigger point, marks the login as a bind for
        // actions 1 and 6, opens VipTransferActivity with pay_type 1 and closes the login.
        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "Singtel");
        PartnerTrackingConfig.INSTANCE.partner_trigger_point = "VIU_APP_ST_BTN";
        TrackingDimensions2.createEventFacade().event_profileSubscription(Screen.LOGIN);

        int nextAction = getIntent().getIntExtra("action", -1);
        if (nextAction == 1 || nextAction == 6) {
            UpgradeFlowState.INSTANCE.LOGIN_FOR_BIND = true;
        }

        Intent intent = new Intent(BaseApplication.instance, VipTransferActivity.class);
        intent.putExtra("pay_type", 1);
        ResourceUtils.startActivity(intent);
        finish();
    }

    /**
     * NOWE
     */
    public final void startNowESubscription() {
        // Same steps as the method above, except that pay_type is 5 and the trigger point goes
        // straight into the tracking dimension rather than PartnerTrackingConfig.
        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "NowE");
        TrackingDimensions2.setDimensionString(Dimension.PARTNER_TRIGGER_POINT, "VIU_APP_ST_BTN");
        TrackingDimensions2.createEventFacade().event_profileSubscription(Screen.LOGIN);

        int nextAction = getIntent().getIntExtra("action", -1);
        if (nextAction == 1 || nextAction == 6) {
            UpgradeFlowState.INSTANCE.LOGIN_FOR_BIND = true;
        }

        Intent intent = new Intent(BaseApplication.instance, VipTransferActivity.class);
        intent.putExtra("pay_type", 5);
        ResourceUtils.startActivity(intent);
        finish();
    }

    // Closes the dialog registered under the given tag
    private static final class LoginCompleteRunnable implements Runnable {
        private final String dialogTag;

        LoginCompleteRunnable(String dialogTag) {
            this.dialogTag = dialogTag;
        }

        @Override
        public void run() {
            BaseTask dialog = StartupManager.findStep(dialogTag);
            if (dialog != null) {
                dialog.complete();
            }
        }
    }

    @SuppressWarnings("unused")
    public final class WebLoginJsBridge extends MailtoBridge {
        /**
         * Assigned in initView right after construction; the bridge methods that call back into
         * the activity depend on it.
         */
        public WebLoginActivity activity;

        @JavascriptInterface
        public String get_encrypted_data(Object param) {
            String encrypted = "";

            try {
                String originalParams = (String) param;
                JSONObject jsonObject = new JSONObject((String) param);

                jsonObject.put("platform", "android");
                jsonObject.put("platform_flag_label", BaseApplication.getPlatformFlag());
                jsonObject.put("area_id", AppSettings.INSTANCE.area);
                jsonObject.put("language_flag_id", AppSettings.INSTANCE.currentLanguageId);
                jsonObject.put("device_id", BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.DEVICE_ID));

                UpgradeFlowState upgradeFlowState = UpgradeFlowState.INSTANCE;
                jsonObject.put("entry_point_ama", upgradeFlowState.AMA_UPGRADE_REFERRER);
                jsonObject.put("entry_point_gtm", upgradeFlowState.GA_UPGRADE_REFERRER);

                encrypted = Base64Util.encode(jsonObject.toString());
                String encrypted2 = jsonObject.toString();
                return encrypted;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @JavascriptInterface
        public void doLogin(Object referrer, JsCallback<String> handler) {
            String x = Objects.toString(referrer);
            activity.handleLoginInfo((String) referrer);
        }

        @JavascriptInterface
        public void callSocialLoginSdk(Object referrer, JsCallback<String> handler) {
            String xx = Objects.toString(referrer);
            activity.handleLoginInfo((String) referrer);
        }

        @JavascriptInterface
        public void updateUser(Object referrer, JsCallback<String> handler) {
            String xx = Objects.toString(referrer);
            // Parks the JSON for exitLogin and stores any token it carries, without starting a
            // login.
            pendingLoginInfo = (String) referrer;

            try {
                UniversalLoginInfo statusData = JsonUtils3.parseJson(UniversalLoginInfo.class, (String) referrer, null);
                if (statusData != null) {
                    String token = statusData.token;
                    if (token != null && !token.isEmpty()) {
                        PreferenceStore.save("UNIVERSAL_TOKEN", UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = statusData.token);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void doLog(Object referrer, JsCallback<String> handler) {
            String xx = Objects.toString(referrer);
        }

        @JavascriptInterface
        public void closeLogin(Object referrer) {
            activity.exitLogin();
        }

        @JavascriptInterface
        public void doOpen(Object referrer) {
            String xxx = Objects.toString(referrer);

            try {
                JSONObject openData = new JSONObject((String) referrer);
                String type = openData.getString("type");
                String url = openData.getString("url");
                String title = "";
                if (openData.has("title")) {
                    title = openData.getString("title");
                }

                if ("webview".equals(type)) {
                    Intent intent = new Intent(BaseApplication.instance, DoOpenWebActivity.class);
                    intent.putExtra("DO_OPEN_URL", url);
                    intent.putExtra("DO_OPEN_TITLE", title);
                    ResourceUtils.startActivity(intent);

                } else {
                    Intent viewIntent = new Intent();
                    viewIntent.setAction(Intent.ACTION_VIEW);
                    viewIntent.setData(Uri.parse(url));
                    ResourceUtils.startActivity(viewIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void logEvent(Object referrer) {
            try {
                String xxx = Objects.toString(referrer);
                // The payload is read with Gson as LogEventData and passed to EventLogger;
                // malformed JSON is caught and dropped.
                LogEventData data = new Gson().fromJson(referrer.toString(), LogEventData.class);
                EventLogger.send(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void logGtmEvent(Object referrer) {
            try {
                String xxx = Objects.toString(referrer);
                AnalyticsLogging.logJsonEvent(referrer, registrationReferrer, true, false);
            } catch (Exception e) {
                e.printStackTrace();
                String myE = e.getMessage();
            }
        }

        @JavascriptInterface
        public void logGtmScreen(Object referrer) {
            try {
                String xxx = Objects.toString(referrer);
                AnalyticsLogging.logJsonScreenView(referrer, registrationReferrer, true, false);
            } catch (Exception e) {
                e.printStackTrace();
                String myE = e.getMessage();
            }
        }

        @JavascriptInterface
        public void logClickstreamEvent(Object referrer) {
            try {
                String xxx = Objects.toString(referrer);
                AnalyticsLogging.logJsonEvent(referrer, registrationReferrer, false, true);
            } catch (Exception e) {
                e.printStackTrace();
                String myE = e.getMessage();
            }
        }

        @JavascriptInterface
        public void logClickstreamScreenView(Object referrer) {
            try {
                String xxx = Objects.toString(referrer);
                AnalyticsLogging.logJsonScreenView(referrer, registrationReferrer, false, true);
            } catch (Exception e) {
                e.printStackTrace();
                String myE = e.getMessage();
            }
        }

        @JavascriptInterface
        public void gotoPicsPage(Object referrer) {
            try {
                Intent tncIntent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
                tncIntent.putExtra("terms_type", 5);
                ResourceUtils.startActivity(tncIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void completeRegistrationSuccess(Object referrer) {
            // Shows the loading dialog on the main thread, then resubmits whatever universal token
            // is stored in UpgradeFlowState, which is normally the one saved earlier by
            // handleLoginInfo or updateUser.
            ResourceUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    activity.loadingDialog.showDialog();
                }
            });

            new UniversalTokenManager(activity.uiHandler).setUniversalToken(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
        }

        @JavascriptInterface
        public void saveCredentialToSmartLock(Object referrer) {
            try {
                // If "email" is present but "password" is missing, the email is already stored
                // when the exception stops the method.
                JSONObject json = new JSONObject((String) referrer);
                activity.savedEmail = json.getString("email");
                activity.savedPassword = json.getString("password");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void promptSmartLock(Object referrer) {
            try {
                String xxx = Objects.toString(referrer);
                // The page decides when to prompt; promptSmartLock2 itself applies the Google and
                // pending-flag checks.
                activity.promptSmartLock2(referrer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gotoTncPageWithTab(Object referrer) {
            try {
                JSONObject json = new JSONObject((String) referrer);
                if (json.has("tab")) {
                    // The requested tab is stored in WebViewUrls.lastRequestCode before
                    // UsageTermsActivity opens with terms_type 6; without a "tab" key the previous
                    // value stays.
                    WebViewUrls.lastRequestCode = json.getInt("tab");
                }

                Intent tncIntent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
                tncIntent.putExtra("terms_type", 6);
                ResourceUtils.startActivity(tncIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
