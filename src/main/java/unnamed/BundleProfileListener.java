/*
 * Reacts to the result of a profile fetch for the bundle transfer screen. A failure clears the
 * session and finishes the activity. On success, the profile's tos flag and whether the user is
 * premium-or-above with user type 7 decide between three outcomes: finishing, opening
 * EyeBundleActivity for a result, or showing an expiry dialog. All screen actions go through the
 * stored activity.
 */
package unnamed;

import android.content.Intent;

import com.dratatix.tv.lib.eye.BasicProfile;
import com.dratatix.tv.lib.eye.EyeManager;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.vip.EyeBundleActivity;
import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

public final class BundleProfileListener implements EyeManager.OnGetProfileListener {
    public final ViuBundleTransferActivity activity;

    public BundleProfileListener(ViuBundleTransferActivity viuBundleTransferActivity) {
        this.activity = viuBundleTransferActivity;
    }

    @Override
    public final void onGetProfileFailed() {
        int defaultValue = ViuBundleTransferActivity.DEFAULT_VALUE;
        this.activity.clearSessionAndFinish();
    }

    @Override
    public final void onGetProfileSuccess(BasicProfile basicProfile) {
        boolean tos = basicProfile.tos;
        final ViuBundleTransferActivity viuBundleTransferActivity = this.activity;
        // Without tos, a premium-or-above user of type 7 leaves at once. Any other user is sent to
        // the bundle screen with pay_type 17.
        if (!tos) {
            if (UserUtils.isPremiumOrAbove() && UserUtils.getUserType() == 7) {
                int defaultValue = ViuBundleTransferActivity.DEFAULT_VALUE;
                viuBundleTransferActivity.clearSessionAndFinish();
                return;
            } else {
                Intent intent = new Intent(BaseApplication.instance, EyeBundleActivity.class);
                intent.putExtra("pay_type", 17);
                // The activity's result handling must check request code 999 to see this screen's
                // outcome.
                ResourceUtils.startActivityForResult(viuBundleTransferActivity, intent, 999);
                return;
            }
        }
        // With tos set, the same user test shows the expiry dialog instead of leaving, and every
        // other user leaves.
        if (UserUtils.isPremiumOrAbove() && UserUtils.getUserType() == 7) {
            // Confirm is handled by ConfirmClickListener with this listener and kind 1. Cancel has
            // its own listener. The dialog is built and shown immediately.
            new ViuDialog.Builder(viuBundleTransferActivity).setTitle(ResourceUtils.getString(R.string.eye_expire_title)).setContent(ResourceUtils.getString(R.string.eye_expire_desc)).setConfirmButtonText(ResourceUtils.getString(R.string.ok)).setCancelListener(new CancelClickListener()).setConfirmListener(new ConfirmClickListener(this, 1)).build().showDialog();
        } else {
            int defaultValue = ViuBundleTransferActivity.DEFAULT_VALUE;
            viuBundleTransferActivity.clearSessionAndFinish();
        }
    }
}
