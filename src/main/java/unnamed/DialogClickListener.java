/*
 * Click handler for a ParentalLockFragment that opens the password-change dialog when FeatureGate
 * reports the lock state, unless the fragment's suppressToggleListener flag is already set.
 */
package unnamed;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final ParentalLockFragment fragment;

    public DialogClickListener(ParentalLockFragment parentalLockFragment) {
        this.fragment = parentalLockFragment;
    }

    @Override
    public final void onClick(View view) {
        ParentalLockFragment parentalLockFragment = this.fragment;
        // While the flag is true, every click returns here without doing anything.
        if (parentalLockFragment.suppressToggleListener) {
            return;
        }
        if (FeatureGate.isLockState()) {
            // The flag is set before the dialog is shown, so later clicks are ignored while it
            // stays true.
            parentalLockFragment.suppressToggleListener = true;
            parentalLockFragment.pswChangeDialog.showDialog(parentalLockFragment.getActivity());
        }
    }
}
