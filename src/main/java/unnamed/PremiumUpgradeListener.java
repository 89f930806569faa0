package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.ResolutionItemClickListener;
import com.obmemex.media.data.tracking.client.viu.Screen;

/** "Upgrade now" on the premium-resolution alert of the download settings: opens the pay page. */
public final class PremiumUpgradeListener implements View.OnClickListener {
    public final ResolutionItemClickListener listener;

    public PremiumUpgradeListener(ResolutionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        TrackingDimensions2.createEventFacade().event_buttonClick(Screen.DOWNLOAD_SETTINGS, "Upgrade");
        PayPageLauncher.open();
    }
}
