/*
 * Shows the API-check dialog on the current activity; VipRedeemCodeTask posts it to the UI thread.
 */
package unnamed;

import com.gallelio.pad.R;

public final class RedeemApiCheckDialogTask implements Runnable {
    @Override
    public final void run() {
        new RedeemApiCheckDialog().show(false, ResourceUtils.getString(R.string.redeem_code_api_check_detail), ResourceUtils.getString(R.string.redeem_code_api_check_title), AppBaseActivity.getCurrentActivity());
    }
}
