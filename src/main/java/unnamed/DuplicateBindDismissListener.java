package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

/** The OK button of the notice that the account already holds a plan: the bundle flow ends. */
public final class DuplicateBindDismissListener implements View.OnClickListener {
    public final ViuBundleTransferActivity activity;
    public final int kind;

    public DuplicateBindDismissListener(ViuBundleTransferActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.clearSessionAndFinish();
    }
}
