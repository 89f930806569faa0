package unnamed;

import com.gallelio.pad.ui.activity.vip.SubscriptionActivity;

/**
 * Shows the loading dialog while the token of a completed purchase is set; the token's answer
 * (200001 or 200002) closes it.
 */
public final class PurchaseSuccessTask implements Runnable {
    public final SubscriptionActivity activity;

    public PurchaseSuccessTask(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.showDialog();
    }
}
