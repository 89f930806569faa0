/*
 * Shows a TV upsell panel sized to half the screen width and 85% of its height, with a close
 * button and an upgrade button. The upgrade click sets the upgrade referrers for non-premium
 * users, always sets the ENTRY_POINT dimension, and finishes this screen. It then opens the
 * transfer screen with pay_type 7 for a logged-in user, or the login nav graph with the request
 * extras for a logged-out user. onResume logs the screen name and a TV introduction event.
 */
package com.gallelio.pad.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.vip.VipTransferActivity;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;
import unnamed.TrackingDimensions2;
import unnamed.UpgradeFlowState;
import unnamed.UserUtils;

public class TvUpSellActivity extends AppBaseActivity {

    @Override
    public final void init() {
        // Orientation is forced only below API 26 (O).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        super.init();
    }

    @Override
    public final void initView() {
        super.initView();

        setContentView(R.layout.activity_tv_upsell);

        View contentLayout = findViewById(R.id.ll_content);

        // Index 0 is the width and index 1 the height. A 1920x1080 screen gives a panel 960 wide
        // and 918 tall.
        int screenWidth = BaseApplication.getScreenSize()[0];
        int screenHeight = BaseApplication.getScreenSize()[1];
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = screenWidth / 2;
        layoutParams.height = (int) (screenHeight * 0.85);

        View closeButton = findViewById(R.id.btn_back);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Referrers are set and the upgrade event is logged only for users below premium;
                // the entry point is set for every user.
                if (!UserUtils.isPremiumOrAbove()) {
                    UpgradeFlowState upgradeFlowState = UpgradeFlowState.INSTANCE;
                    upgradeFlowState.AMA_UPGRADE_REFERRER = "MEMBER_CENTER_CONNECT_TV";
                    upgradeFlowState.GA_UPGRADE_REFERRER = "MEMBER_CENTER_CONNECT_TV";

                    TrackingDimensions2.createEventFacade().event_smart_tv_upgrade();
                }

                BasicTracker.getGlobalCustomVariables().addDimension(Dimension.ENTRY_POINT, "PAIR_YOUR_TV");

                // Finishing is requested before the next screen starts; both intents are built on
                // the application instance, not on this activity.
                finish();

                if (BaseApplication.userLoggedIn) {
                    Intent intent = new Intent(BaseApplication.instance, VipTransferActivity.class);
                    intent.putExtra("pay_type", 7);
                    ResourceUtils.startActivity(intent);
                } else {
                    // For a logged-out user this opens the login nav graph with action 3 and a
                    // requested user level of 2, and the login trigger point is logged.
                    Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                    intent.putExtra("destination_extra", "ul_nav_graph");
                    intent.putExtra("action", 3);
                    intent.putExtra("requestUserLevel", 2);
                    intent.putExtra("eventLabel", "CONNECT_TV_ENJOY_TV_ACCESS");
                    ResourceUtils.startActivity(intent);

                    AnalyticsEvents.logTriggerPointLogin("Connect TV", "CONNECT_TV_ENJOY_TV_ACCESS");
                }
            }
        };

        View upgradeButton = findViewById(R.id.btn_upgrade);
        upgradeButton.setOnClickListener(listener);
    }

    @Override
    public final void onResume() {
        super.onResume();

        AnalyticsEvents.logScreenName("Pair TV - Premium Feature");
        AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.TVIntroduction());
    }
}
