/*
 * Dialog click listener that passes its captured owner, counter and three ints to the static
 * cg0.a, ignoring the dialog and the button. All fields are final, so every click passes the same
 * values.
 */
package unnamed;

import android.content.DialogInterface;

import ads_mobile_sdk.cg0;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final cg0 owner;
    public final AtomicInteger counter;
    public final int arg1;
    public final int arg2;
    public final int arg3;

    public ConfirmDialogListener(cg0 owner, AtomicInteger counter, int arg1, int arg2, int arg3) {
        this.owner = owner;
        this.counter = counter;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cg0.a(owner, counter, arg1, arg2, arg3);
    }
}
