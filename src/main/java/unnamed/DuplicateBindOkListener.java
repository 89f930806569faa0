package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

/** The OK button of the notice that the account already holds a plan: the bundle flow ends. */
public final class DuplicateBindOkListener implements View.OnClickListener {
    public final ViuBundleTransferActivity activity;

    public DuplicateBindOkListener(ViuBundleTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSessionAndFinish();
    }
}
