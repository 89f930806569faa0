package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ads_mobile_sdk.cg0 dialog;

    public DialogCancelListener(ads_mobile_sdk.cg0 owner) {
        this.dialog = owner;
    }

    /**
     * Forwards the owner to cg0.b; the DialogInterface argument is ignored.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ads_mobile_sdk.cg0.b(this.dialog);
    }
}
