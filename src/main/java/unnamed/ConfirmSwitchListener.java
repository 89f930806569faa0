package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

/**
 * Switches to the account the bundle was bound to: its token becomes the universal token, and the
 * answer comes back to the screen as 200001 or 200002.
 */
public final class ConfirmSwitchListener implements View.OnClickListener {
    public final ViuBundleTransferActivity activity;
    public final UserInfo user;

    public ConfirmSwitchListener(ViuBundleTransferActivity activity, UserInfo user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.showDialog();
        new UniversalTokenManager(activity.messageHandler).setUniversalToken(user.getToken());
    }
}
