/*
 * Dismiss listener that calls set(false) on the k field of its cg0 owner whenever a dialog closes;
 * the dialog argument is not read.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final ads_mobile_sdk.cg0 owner;

    public DialogDismissListener(ads_mobile_sdk.cg0 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.k.set(false);
    }
}
