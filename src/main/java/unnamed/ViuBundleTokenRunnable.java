/*
 * Stores the user's token as the universal token in the shared UpgradeFlowState and passes it to a
 * new UniversalTokenManager bound to the activity's message handler.
 */
package unnamed;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

public final class ViuBundleTokenRunnable implements Runnable {
    public final ViuBundleTransferActivity activity;

    public final UserInfo userInfo;

    public ViuBundleTokenRunnable(ViuBundleTransferActivity activity, UserInfo userInfo1) {
        this.activity = activity;
        userInfo = userInfo1;
    }

    @Override
    public final void run() {
        int defaultValue = ViuBundleTransferActivity.DEFAULT_VALUE;
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = userInfo.getToken();
        // This reads the shared field back instead of a local copy, so the manager receives the
        // value that was just stored there.
        new UniversalTokenManager(activity.messageHandler).setUniversalToken(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
    }
}
