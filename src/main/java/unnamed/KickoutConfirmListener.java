package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.HomeActivity;

/**
 * "OK" on the legacy home screen's kickout dialog: logs out, tells the screens the user state
 * changed, asks for a fresh guest token on the home screen's handler and lets the next kickout be
 * handled again.
 */
public final class KickoutConfirmListener implements View.OnClickListener {
    public final HomeActivity activity;

    public KickoutConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserUtils.logout();
        UserManagerState.Companion.sendUserStateBroadcast(8);
        new UniversalTokenFetcher(activity.uiHandler).requestToken();
        activity.isKickoutHandled = false;
    }
}
