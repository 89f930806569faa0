package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

/** Declines to switch to the account the bundle was bound to: the bundle flow ends. */
public final class CancelSwitchListener implements View.OnClickListener {
    public final ViuBundleTransferActivity activity;
    public final UserInfo user;

    public CancelSwitchListener(ViuBundleTransferActivity activity, UserInfo user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        activity.clearSessionAndFinish();
    }
}
