package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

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
        DrawerLayout drawerLayout = activity.drawerLayout;
        // 8388611 is Gravity.START. Without a start drawer, fails with the gravity name added to
        // the message "No drawer view found with gravity ".
        drawerLayout.openDrawer(8388611);
    }
}
