/*
 * Handles the Download screen's upgrade click by logging a button event and a profile-subscription
 * event, setting the partner trigger point to the download-limit value, and then opening the pay
 * page.
 */
package com.gallelio.pad.ui.activity;

import android.view.View;

import com.obmemex.media.data.tracking.client.viu.Screen;

import unnamed.PartnerTrackingConfig;
import unnamed.PayPageLauncher;
import unnamed.TrackingDimensions2;
import unnamed.TrackingEvents;

/**
 * 前往VIP升级购买页面
 */
public final class UpgradeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        TrackingDimensions2.createEventFacade().event_buttonClick(Screen.DOWNLOAD, "Upgrade");
        TrackingEvents.trackProfileSubscription(Screen.DOWNLOAD);

        // Set before PayPageLauncher.open(), so the value is already in place when the pay page
        // opens.
        PartnerTrackingConfig.INSTANCE.partner_trigger_point = "VIU_APP_DOWNLOAD_LIMIT";

        PayPageLauncher.open();
    }
}
