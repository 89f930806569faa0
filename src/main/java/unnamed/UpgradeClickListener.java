/*
 * Click handler for an upgrade button. It stores the referrer in UpgradeFlowState and in the
 * entry-point dimension, records the click and the subscription interest, sets a partner trigger
 * point, and then opens the upgrade page.
 */
package unnamed;

import android.view.View;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;

public final class UpgradeClickListener implements View.OnClickListener {

    public final String referrer;
    public final AppBaseActivity activity;

    public UpgradeClickListener(String referrer, AppBaseActivity activity) {
        this.referrer = referrer;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpgradeFlowState upgradeFlowState = UpgradeFlowState.INSTANCE;
        String referrer = this.referrer;
        // The AMA and GA referrer fields both get the same value.
        upgradeFlowState.AMA_UPGRADE_REFERRER = referrer;
        upgradeFlowState.GA_UPGRADE_REFERRER = referrer;
        TrackingDimensions2.createEventFacade().event_buttonClick(Screen.UPGRADE_ALERT_REACHED_DOWNLOAD_CAPACITY, "Upgrade");
        PartnerTrackingConfig.INSTANCE.partner_trigger_point = "VIU_APP_CONTENT_WIN_DOWNLOAD_VOD";
        TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, referrer);
        AppBaseActivity appBaseActivity = this.activity;
        // Activities that implement TrackingDimensions2.Clock2 supply a millisecond value; all
        // others report -1.
        if (appBaseActivity instanceof TrackingDimensions2.Clock2) {
            TrackingDimensions2.Clock2 clock = (TrackingDimensions2.Clock2) appBaseActivity;
            TrackingEvents.trackVideoSubscriptionInterest(Screen.VIDEO_PLAYER, clock.getMillis());
        } else {
            TrackingEvents.trackVideoSubscriptionInterest(Screen.VIDEO_PLAYER, -1L);
        }
        // The page opens only after all the tracking state above is written.
        PayPageLauncher.openUpgradePage();
    }
}
