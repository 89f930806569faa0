package unnamed;

import com.dratatix.tv.lib.function.parentallock.ParentalLockPswChangeDialog;

/**
 * Result of the PIN change dialog opened from ParentalLockFragment's change row: the row opens
 * again once the dialog has reported, whether the PIN was changed (100) or not (101).
 */
public final class PswChangeResultHandler implements ParentalLockPswChangeDialog.ParentalLockPswChangeResultListener {
    public final ParentalLockFragment fragment;

    public PswChangeResultHandler(ParentalLockFragment parentalLockFragment) {
        this.fragment = parentalLockFragment;
    }

    @Override
    public final void parentalLockPswChangeResult(int result) {
        this.fragment.suppressToggleListener = false;
    }
}
