package unnamed;

import android.view.Gravity;
import android.view.View;

import com.gallelio.pad.ui.activity.HomeActivity;

public final class NavDrawerToggleListener implements View.OnClickListener {
    public final HomeActivity activity;

    public NavDrawerToggleListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        HomeActivity activity = this.activity;
        // The second tooltip is closed only when no dialog is pending.
        if (activity.headerView.getTooltip_2() != null && StartupManager.steps.isEmpty()) {
            activity.headerView.getTooltip_2().closeNow();
        }
        // Without a start drawer, fails with the gravity name added to
        // the message "No drawer view found with gravity ".
        activity.drawerLayout.openDrawer(Gravity.START);
    }
}
