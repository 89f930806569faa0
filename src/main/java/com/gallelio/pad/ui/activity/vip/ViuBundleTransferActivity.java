/*
 * Drives a partner bundle upgrade. The campaign name held in the shared UpgradeFlowState singleton
 * decides the route: a subscription or VIP centre screen, a partner bind request, a partner
 * profile lookup, or a login screen. init picks the route. Replies come back in two ways: as
 * Message codes through messageHandler into handleMessage, or as activity results under request
 * codes 999, 1010 and 1002 in onActivityResult. Both paths end in handleUserInfo, which applies a
 * universal token, or in clearSessionAndFinish, which completes the matching startup steps,
 * finishes the activity and wipes the shared flow, entrance and notification state.
 */
package com.gallelio.pad.ui.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.eye.EyeManager;
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.dratatix.tv.lib.view.dialog.VipBindResultDialog;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.TvLoginActivity;
import com.gallelio.pad.v2.presentation.home.MainActivity;

import unnamed.TvPinBinder;
import unnamed.UniversalTokenManager;
import unnamed.ResourceUtils;
import unnamed.LoadingDialog;
import unnamed.BindRequestTask;
import unnamed.MessageHandler;
import unnamed.MessageSender2;
import unnamed.AnalyticsReporter;
import unnamed.DuplicateBindListener;
import unnamed.DuplicateBindDismissListener;
import unnamed.EntranceTracker;
import unnamed.UserUtils;
import unnamed.AppBaseActivity;
import unnamed.CancelSwitchListener;
import unnamed.ConfirmSwitchListener;
import unnamed.DuplicateBindOkListener;
import unnamed.ReturnToHomeRunnable;
import unnamed.EyeProfileCallback;
import unnamed.PartnerTrackingConfig;
import unnamed.AppSettings;
import unnamed.StringUtils2;
import unnamed.BundleProfileListener;
import unnamed.BaseApplication;
import unnamed.TrackingDimensions2;
import unnamed.AreaUtils;
import unnamed.StartupManager;
import unnamed.UpgradeFlowState;
import unnamed.DismissDialogRunnable;
import unnamed.EventBus2;
import unnamed.BaseTask;

public class ViuBundleTransferActivity extends AppBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Given to the bind request and to UniversalTokenManager so they can report back; their
     * replies reach handleMessage as the numeric codes switched on there.
     */
    public final MessageHandler.WeakMessageHandler messageHandler = new MessageHandler.WeakMessageHandler(this);
    /**
     * Created in init; its closeCurrentPage either reopens the subscription screen or ends the
     * flow, depending on the shared route.
     */
    public VipBindResultDialog resultDialog;
    /**
     * Shown only while the ais bind request is pending; hidden through dismissProgress on every
     * reply path that dismisses it.
     */
    public LoadingDialog progressDialog;

    @Override
    public final void handleMessage(Message msg) {
        // Base handling runs before the codes below, so the superclass still sees every message.
        super.handleMessage(msg);
        switch (msg.what) {
            // Asks for the subscription screen. Pay type 12 is added only for the ais campaign,
            // matching the non-bound ais branch in init.
            case 10002:
                dismissProgress();
                Intent subscribeIntent = new Intent(BaseApplication.context, SubscriptionActivity.class);
                if ("ais_hard_bundle".equals(UpgradeFlowState.INSTANCE.campaign_name)) {
                    subscribeIntent.putExtra("pay_type", 12);
                }
                ResourceUtils.startActivityForResult(this, subscribeIntent, 999);
                break;
            // Binding success reported by the token step: record the event and end the flow.
            case 200001:
                TrackingDimensions2.createEventFacade().event_profileSubscriptionBinding(Screen.HOME.getValue());
                clearSessionAndFinish();
                break;
            // Binding failure. When entranceReference is 10, the flow leaves through
            // ReturnToHomeRunnable instead of clearing the session here.
            case 10003:
                dismissProgress();
                TrackingDimensions2.createEventFacade().event_profileSubscriptionBindingFailure(Screen.HOME.getValue());
                if (EntranceTracker.INSTANCE.entranceReference == 10) {
                    ResourceUtils.runOnUiThread(new ReturnToHomeRunnable(this));
                } else {
                    clearSessionAndFinish();
                }
                break;

            // The sender must put a UserInfo in obj; the cast fails on any other object.
            case 10001: {
                UserInfo user = (UserInfo) msg.obj;
                handleUserInfo(user);
                break;
            }
            // Same outcome as 10003, but the progress dialog is not dismissed on this path.
            case 200002: {
                TrackingDimensions2.createEventFacade().event_profileSubscriptionBindingFailure(Screen.HOME.getValue());
                if (EntranceTracker.INSTANCE.entranceReference == 10) {
                    ResourceUtils.runOnUiThread(new ReturnToHomeRunnable(this));
                } else {
                    clearSessionAndFinish();
                }
                break;
            }
        }
    }

    @Override
    public final void init() {
        // Sensor landscape is requested here only below Android O; from O onward this code leaves
        // orientation unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);// 横屏显示
        }
        super.init();

        resultDialog = new VipBindResultDialog(){
            @Override
            public final void closeCurrentPage(){
                // For the "subscribe" route, closing the result dialog opens the subscription
                // screen with pay type 13 under request code 999, so its result comes back through
                // onActivityResult.
                if ("subscribe".equals(UpgradeFlowState.INSTANCE.route)) {
                    Intent subscribeIntent = new Intent(BaseApplication.context, SubscriptionActivity.class);
                    subscribeIntent.putExtra("pay_type", 13);
                    ResourceUtils.startActivityForResult(ViuBundleTransferActivity.this,subscribeIntent, 999);
                } else {
                    clearSessionAndFinish();
                }
            }
        };
        progressDialog = new LoadingDialog(this);

        // Everything below depends on the campaign name; an empty one ends the flow at once.
        String campaignName = UpgradeFlowState.INSTANCE.campaign_name;
        if (StringUtils2.isEmpty(campaignName)) {
            clearSessionAndFinish();
            return;
        }
        switch (campaignName) {
            case "ais_hard_bundle":
                // The ais route runs only when the entrance reference is not 10 and the "ais hard
                // bundle" startup step exists with state 3; any other combination finishes.
                BaseTask aisStep = StartupManager.findStep("ais hard bundle");
                if (EntranceTracker.INSTANCE.entranceReference == 10 || aisStep == null ||
                        aisStep.state != 3) {
                    clearSessionAndFinish();
                    return;
                }
                // Users who are already premium or above have nothing to bind, so the flow ends.
                if (UserUtils.isPremiumOrAbove()) {
                    clearSessionAndFinish();
                    return;
                }
                UpgradeFlowState userState = UpgradeFlowState.INSTANCE;
                // Example: with bind status 1 the spinner is shown and a BindRequestTask carrying
                // partner user id, SKU id and 1 is posted. Its reply (10001 with a UserInfo, or a
                // failure code) comes back through messageHandler. Any other status goes straight
                // to the subscription screen.
                if (userState.AIS_BIND_STATUS == 1) {
                    progressDialog.showDialog();
                    EventBus2.getInstance().post(new BindRequestTask(new MessageSender2(messageHandler), userState.PARTNER_USER_ID,userState.SKU_ID,1));
                } else {
                    Intent subscribeIntent = new Intent(BaseApplication.context, SubscriptionActivity.class);
                    subscribeIntent.putExtra("pay_type", 12);
                    ResourceUtils.startActivityForResult(this, subscribeIntent, 999);
                }

                break;
            // The TV code route always opens the subscription screen with pay type 10. A
            // successful result later binds the stored TV PIN in onActivityResult.
            case "TV_CODE":
                Intent subscribeIntent = new Intent(BaseApplication.context, SubscriptionActivity.class);
                subscribeIntent.putExtra("pay_type", 10);
                ResourceUtils.startActivityForResult(this, subscribeIntent, 999);
                break;
            case "eye":
                // Premium users end the flow unless their user type is 7. Everyone else gets the
                // partner profile lookup, whose callback and listener are both built on this
                // activity.
                if (UserUtils.isPremiumOrAbove() && UserUtils.getUserType() !=7) {
                    clearSessionAndFinish();
                } else {
                    EyeManager.getInstance().getUserProfile(ViuBundleTransferActivity.this, new EyeProfileCallback(ViuBundleTransferActivity.this) ,new BundleProfileListener(this));
                }
                break;
            case "kksim":
                // This route applies only in area 1. Premium users see the duplicate-bind dialog,
                // whose confirm listener gets 2; others open the VIP centre with pay type 8.
                if (AppSettings.INSTANCE.area == 1) {
                    if (UserUtils.isPremiumOrAbove()) {
                        new ViuDialog.Builder(this)
                                .setTitle(ResourceUtils.getString(R.string.telco_duplicated_bind_title))
                                .setContent(ResourceUtils.getString(R.string.telco_duplicated_bind_msg))
                                .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                                .setConfirmListener(new DuplicateBindListener(this, 2))
                                .build()
                                .showDialog();
                    } else {
                        Intent kktvIntent = new Intent(BaseApplication.context, VipCenterActivity.class);
                        kktvIntent.putExtra("pay_type", 8);
                        ResourceUtils.startActivityForResult(this, kktvIntent, 999);
                    }
                } else {
                    clearSessionAndFinish();
                }
                break;
            case "globe":
                // The globe route needs the special area, otherwise the flow ends.
                if(!AreaUtils.isSpecialArea()){
                    clearSessionAndFinish();
                    return;
                }
                if (UserUtils.isPremiumOrAbove()) {
                    new ViuDialog.Builder(this)
                            .setTitle(ResourceUtils.getString(R.string.telco_duplicated_bind_title))
                            .setContent(ResourceUtils.getString(R.string.telco_duplicated_bind_msg))
                            .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                            .setConfirmListener(new DuplicateBindOkListener(this))
                            .build()
                            .showDialog();
                    // A premium user here counts as a binding failure, logged as soon as the
                    // duplicate dialog is shown.
                    TrackingDimensions2.createEventFacade().event_profileSubscriptionBindingFailure(Screen.HOME.getValue());
                } else {
                    Intent globeIntent = new Intent(BaseApplication.context, VipCenterActivity.class);
                    globeIntent.putExtra("pay_type", 4);
                    ResourceUtils.startActivityForResult(this, globeIntent, 999);
                }
                break;
            // In area 2 the login nav graph is opened with a "starhub" referrer. Both branches
            // finish at once, so no login result comes back to this activity.
            case "starhub":
                if (AppSettings.INSTANCE.area == 2) {
                    Intent tvLoginIntent = new Intent(BaseApplication.context, CommonNavGraphActivity.class);
                    tvLoginIntent.putExtra("destination_extra", "ul_nav_graph");
                    tvLoginIntent.putExtra("login_referrer", "starhub");
                    ResourceUtils.startActivity(tvLoginIntent);
                    clearSessionAndFinish();
                } else {
                    clearSessionAndFinish();
                }
                break;
            // Same gate as globe. The duplicate dialog uses a dismiss listener with 1, and no
            // failure event is logged; non-premium users get pay type 15.
            case "smart":
                if(!AreaUtils.isSpecialArea()){
                    clearSessionAndFinish();
                    return;
                }
                if (UserUtils.isPremiumOrAbove()) {
                    new ViuDialog.Builder(this)
                            .setTitle(ResourceUtils.getString(R.string.telco_duplicated_bind_title))
                            .setContent(ResourceUtils.getString(R.string.telco_duplicated_bind_msg))
                            .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                            .setConfirmListener(new DuplicateBindDismissListener(this,1))
                            .build()
                            .showDialog();
                } else {
                    Intent globeIntent = new Intent(BaseApplication.context, VipCenterActivity.class);
                    globeIntent.putExtra("pay_type", 15);
                    ResourceUtils.startActivityForResult(this, globeIntent, 999);
                }
                break;
            // Unknown campaign names end the flow.
            default:
                clearSessionAndFinish();
                break;
        }
    }

    public final void dismissProgress(){
        // The null check covers calls made before init has created the dialog. The actual
        // dismissal is handed to ResourceUtils.runOnUiThread rather than done inline.
        if (progressDialog != null){
            ResourceUtils.runOnUiThread(new DismissDialogRunnable(this));
        }
    }

    /**
     * Shared exit for every route: completes the matching startup step, finishes, then clears the
     * shared state.
     */
    public final void clearSessionAndFinish() {
        dismissProgress();
        BaseTask hardBundleStep = StartupManager.findStep("ais hard bundle");
        // Completing the step lets whatever waits on the ais startup step move on. It must run
        // before UpgradeFlowState is cleared, because the check reads campaign_name.
        if ("ais_hard_bundle".equals(UpgradeFlowState.INSTANCE.campaign_name) && hardBundleStep != null) {
            hardBundleStep.complete();
        }
        BaseTask eyeBundleStep = StartupManager.findStep("eye hard bundle");
        // Same rule for the eye campaign: the step is completed only if it exists and the campaign
        // still reads "eye".
        if ("eye".equals(UpgradeFlowState.INSTANCE.campaign_name) && eyeBundleStep != null) {
            eyeBundleStep.complete();
        }
        finish();
        EntranceTracker.clear();
        // Clearing comes last so the campaign checks above still see the flow's values.
        UpgradeFlowState.INSTANCE.clear();
        AnalyticsReporter.notificationInfo = null;
    }

    /**
     * Applies the account returned by a bind or subscription. Example: logged in as user 5 on the
     * ais campaign, an incoming user 5 stores the token and passes it to UniversalTokenManager,
     * which replies through messageHandler. An incoming user 8 instead gets the switch-account
     * dialog, and both of its listeners hold that user.
     */
    public final void handleUserInfo(UserInfo user) {
        if (BaseApplication.userLoggedIn) {
            // 账号已登录
            if (EntranceTracker.INSTANCE.entranceReference == 10 || "ais_hard_bundle".equals(UpgradeFlowState.INSTANCE.campaign_name)) {
                if (UserUtils.getUserId() == user.getUserId()) {
                    // 原来登录的账号即是要绑定方案的账号
                    UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = user.getToken();
                    new UniversalTokenManager(messageHandler).setUniversalToken(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                } else {
                    // The spinner is dismissed before the switch dialog so it does not stay up
                    // behind it.
                    dismissProgress();
                    new ViuDialog.Builder(
                            this)
                            .setTitle(ResourceUtils.getString(R.string.telco_used_link_title))
                            .setContent(ResourceUtils.getString(R.string.telco_used_link_msg))
                            .setCancelButtonText(ResourceUtils.getString(R.string.common_cancel))
                            .setConfirmButtonText(ResourceUtils.getString(R.string.account_switch_now))
                            .setCancelListener(new CancelSwitchListener(this, user))
                            .setConfirmListener(new ConfirmSwitchListener(this, user))
                            .build()
                            .showDialog();
                }

            } else {
                clearSessionAndFinish();
            }
        } else {
            // With no logged-in account there is nothing to compare, so the incoming token is
            // applied directly.
            UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = user.getToken();
            new UniversalTokenManager(messageHandler).setUniversalToken(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 102 from the subscription screen is a failure that returns home. It is checked
        // first because the generic 999 handling below would otherwise take it.
        if (requestCode == 999) {
            if (resultCode == 102) {
                String paymentMethod = Screen.HOME.getValue();
                TrackingDimensions2.createEventFacade().event_profileSubscriptionBindingFailure(paymentMethod);
                ResourceUtils.runOnUiThread(new ReturnToHomeRunnable(this));
                return;
            }
        }
        if (requestCode == 1010) {
            // A successful 1010 result must carry "authtoken", which is handed to EyeManager;
            // anything else ends the flow.
            if (resultCode == Activity.RESULT_OK && intent.hasExtra("authtoken")) {
                String eyeToken = intent.getStringExtra("authtoken");
                EyeManager.getInstance().onGotToken(eyeToken);
                return;
            } else {
                clearSessionAndFinish();
            }
        }

        // Request 1002 reports the account choice back to EyeManager on success; any other result
        // ends the flow.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                EyeManager.getInstance().onChooseAccountSuccess();
                return;
            } else {
                clearSessionAndFinish();
            }
        }

        // Request 999 results need an intent for the extras read below; without one the flow ends
        // in the final else.
        if (requestCode == 999 && intent != null) {
            // Result 101 carries an account: user_id (0 if absent) and token are wrapped in a
            // UserInfo and go through the same path as a bind reply.
            if (resultCode == 101) {
                UserInfo user = new UserInfo();
                user.setUserId(intent.getIntExtra("user_id", 0));
                user.setToken(intent.getStringExtra("token"));
                handleUserInfo(user);
                return;
            }
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            // With neither title nor message there is nothing to show, so the flow ends without a
            // result dialog.
            if (StringUtils2.isEmpty(message) &&
                    StringUtils2.isEmpty(title)) {
                clearSessionAndFinish();
                return;
            }
            // The entry point defaults to "Subscription" and is replaced only by a non-empty AMA
            // upgrade referrer. These dimensions are set before the binding events below are
            // logged.
            String trackerValue = "Subscription";
            UpgradeFlowState flowState = UpgradeFlowState.INSTANCE;
            if (!StringUtils2.isEmpty(flowState.AMA_UPGRADE_REFERRER)) {
                trackerValue = flowState.AMA_UPGRADE_REFERRER;
            }
            TrackingDimensions2.setDimension(Dimension.ENTRY_POINT, trackerValue);
            TrackingDimensions2.setDimension(Dimension.PARTNER_TRIGGER_ACTION, "BINDING");
            TrackingDimensions2.setDimension(Dimension.PARTNER_TRIGGER_POINT, PartnerTrackingConfig.INSTANCE.partner_trigger_point);
            TrackingDimensions2.setDimension(Dimension.SUBSCRIPTION_TOKEN, EntranceTracker.INSTANCE.st_token);

            // success
            if (resultCode == 0) {
                resultDialog.show(true, message, title, this);
                TrackingDimensions2.createEventFacade().event_profileSubscriptionBinding(Screen.HOME.getValue());

            } else {
                resultDialog.show(false, message, title, this);
                String paymentMethod = Screen.HOME.getValue();
                TrackingDimensions2.createEventFacade().event_profileSubscriptionBindingFailure(paymentMethod);
            }
            // After a successful TV code subscription the stored PIN is bound. If there is no
            // current activity or no PIN, the TV login screen opens instead.
            if ("TV_CODE".equals(UpgradeFlowState.INSTANCE.campaign_name) && resultCode == 0) {
                FragmentActivity currentActivity = BaseApplication.currentActivity;
                String tvPin = UpgradeFlowState.INSTANCE.TV_PIN_CODE;
                if (currentActivity == null || StringUtils2.isEmpty(tvPin)) {
                    ResourceUtils.startActivityOf(TvLoginActivity.class);
                } else {
                    // The cast requires the current activity to be a MainActivity, whose uiHandler
                    // receives the PIN binding result.
                    MainActivity activity = (MainActivity) currentActivity;
                    new TvPinBinder(activity.uiHandler).bindPinCode(tvPin);
                }
            }
        } else {
            clearSessionAndFinish();
        }
    }
}
