/*
 * Shows a redeem failure dialog on the current activity, choosing its text from the status that
 * the last redeem request left in RedeemState.
 */
package unnamed;

import com.dratatix.tv.lib.view.dialog.VipBindResultDialog;
import com.gallelio.pad.R;

public final class RedeemErrorDialogTask implements Runnable {
    @Override
    public final void run() {
        final VipBindResultDialog redeemErrorDialog = new RedeemErrorDialog();
        // Only status AC005 gets the expired title and detail; every other status gets the
        // invalid-code text.
        if (StringUtils2.isEqual("AC005", RedeemState.status)) {
            redeemErrorDialog.show(false, ResourceUtils.getString(R.string.redeem_code_expired_detail), ResourceUtils.getString(R.string.redeem_code_expired_title), AppBaseActivity.getCurrentActivity());
        }
        else {
            redeemErrorDialog.show(false, ResourceUtils.getString(R.string.redeem_code_invalid_detail), ResourceUtils.getString(R.string.redeem_code_invalid_title), AppBaseActivity.getCurrentActivity());
        }
    }
}
