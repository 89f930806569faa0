package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.gallelio.pad.ui.activity.HomeActivity;

/**
 * Keeps the legacy home screen's isDrawerOpen in step with its side menu, which back (onKeyDown)
 * reads to close the menu before asking to exit.
 */
public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final HomeActivity activity;

    public DrawerStateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.isDrawerOpen = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.isDrawerOpen = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
