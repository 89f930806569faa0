/*
 * Launches SubscriptionActivity with request code 999 as soon as its view is built and handles the
 * result in onActivityResult. Depending on the result, it returns home, finishes, or shows a bind
 * result dialog for success (result 0) or failure, then sets partner tracking dimensions and logs
 * a binding event. The dialog created in init decides what happens on close: it may open
 * TvLoginActivity and either relaunch subscription with pay_type 13 or end through
 * finishAndClearSession, which resets shared upgrade state.
 */
package com.gallelio.pad.ui.activity.vip;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.view.dialog.VipBindResultDialog;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.ui.activity.TvLoginActivity;

import unnamed.AnalyticsReporter;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.EntranceTracker;
import unnamed.PartnerTrackingConfig;
import unnamed.PreferenceStore;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.UpgradeFlowState;
import unnamed.UserUtils;

public class VipTransferActivity extends AppBaseActivity {

    /**
     * Created in init and shown by onActivityResult whenever the result has a title or message.
     */
    public VipBindResultDialog bindResultDialog;

    @Override
    public final void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();
        bindResultDialog = new VipBindResultDialog() {
            @Override
            public final void closeCurrentPage() {
                if (getIntent().getIntExtra("pay_type", 0) == 7
                        && UserUtils.isPremiumOrAbove()) {
                    ResourceUtils.startActivity(TvLoginActivity.class);
                }
                if ("subscribe".equals(UpgradeFlowState.INSTANCE.route)) {
                    Intent intent = new Intent(BaseApplication.instance, SubscriptionActivity.class);
                    intent.putExtra("pay_type", 13);
                    ResourceUtils
                            .startActivityForResult(VipTransferActivity.this, intent, 999);
                } else {
                    finishAndClearSession();
                }
            }
        };
    }

    @Override
    public final void initView() {
        super.initView();

        int payType = getIntent().getIntExtra("pay_type", 0);
        int actualPayType = payType;
        Intent intent = new Intent(BaseApplication.instance, SubscriptionActivity.class);

        // The "appredeem" campaign forces pay_type 9, so an intent with pay_type 1 under that
        // campaign forwards no singtel_jwt.
        if ("appredeem".equals(UpgradeFlowState.INSTANCE.campaign_name)){
            actualPayType = 9;
        }

        intent.putExtra("pay_type", actualPayType);
        if (actualPayType == 1) {
            intent.putExtra("singtel_jwt", getIntent().getStringExtra("singtel_jwt"));
        }
        ResourceUtils.startActivityForResult(this, intent, 999);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // A different request code or a null result intent ends the flow without a dialog.
        if (requestCode != 999 || null == resultIntent) {
            finishAndClearSession();
            return;
        }
        String title = resultIntent.getStringExtra("title");
        String message = resultIntent.getStringExtra("message");
        String type  = resultIntent.getStringExtra("type");
        String currentProductId = resultIntent.getStringExtra("currentProductId");
        String order_id = resultIntent.getStringExtra("orderId");
        String account_number = resultIntent.getStringExtra("account");
        // Blank message with "isOpenMainPage" false closes every activity and opens home, skipping
        // the dialog and tracking; so the next check can only see a blank message when that flag
        // is true.
        if (StringUtils2.isBlank(message) && !PreferenceStore.getBoolean("isOpenMainPage", false)) {
            AppBaseActivity.finishAll();
            BaseApplication.openHomeActivity(false);
            return;
        }
        if (StringUtils2.isBlank(title) && StringUtils2.isBlank(message)) {
            finishAndClearSession();
            return;
        }

        if (resultCode == 0) {
            bindResultDialog.show(true, message, title, VipTransferActivity.this);
            // Uses the intent's own pay_type, not the appredeem override: 5 is tracked as NowE and
            // 1 as Singtel, with sign type "NA".
            int payType = getIntent().getIntExtra("pay_type", 0);
            if (payType == 5 || payType == 1) {
                String signSource;
                String signType = "NA";
                if (payType == 5) {
                    signSource = "NowE";
                } else {
                    signSource = "Singtel";
                }

                UserInfo info = BaseApplication.getUserInfo();
                TrackingDimensions2.createEventFacade().screen_loginSuccessToast(info.getSocial_account_email(), signType, signSource);
            }

        } else {
            bindResultDialog.show(false, message, title, VipTransferActivity.this);
        }

        // Entry point is "Subscription" unless an upgrade referrer was recorded.
        String validEntryPoint = "Subscription";
        if (!StringUtils2.isBlank(UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER)) {
            validEntryPoint = UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER;
        }

        // These dimensions are set before the binding event in either branch.
        TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT,validEntryPoint);
        TrackingDimensions2.setDimensionString(Dimension.PARTNER_TRIGGER_ACTION,"BINDING");
        TrackingDimensions2.setDimensionString(Dimension.PARTNER_TRIGGER_POINT,
                PartnerTrackingConfig.INSTANCE.
                        partner_trigger_point);
        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER,account_number);
        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_TOKEN, EntranceTracker.INSTANCE.st_token);

        if (resultCode == 0) {

            String screenName = Screen.HOME.getValue();
            TrackingDimensions2.createEventFacade().event_profileSubscriptionBinding(screenName);

        } else {


            // A failure also records the result code and message as error dimensions before the
            // failure event.
            TrackingDimensions2.setDimensionInt(Dimension.ERROR_CODE, resultCode);
            TrackingDimensions2.setDimensionString(Dimension.ERROR_MESSAGE, message);
            String screenName = Screen.HOME.getValue();
            TrackingDimensions2.createEventFacade().event_profileSubscriptionBindingFailure(screenName);
        }


    }

    /**
     * Finishes, then clears EntranceTracker, UpgradeFlowState and the notification info, and 500
     * ms later completes the "universal login" step on the calling thread's looper.
     */
    public final void finishAndClearSession() {
        finish();
        // 清理session缓存
        EntranceTracker.clear();
        UpgradeFlowState.INSTANCE.clear();
        AnalyticsReporter.notificationInfo = null;
        new Handler().postDelayed(new UniversalLoginDismissTask(), 500L);
    }
}
