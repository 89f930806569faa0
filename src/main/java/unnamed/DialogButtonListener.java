/*
 * Forwards a click on any dialog button to the static b$1 method of the stored cg0 owner; which
 * button was pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final ads_mobile_sdk.cg0 owner;

    public DialogButtonListener(ads_mobile_sdk.cg0 owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ads_mobile_sdk.cg0.b$1(this.owner);
    }
}
