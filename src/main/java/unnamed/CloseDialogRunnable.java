/*
 * A Runnable, so it can be posted to run later. When it runs, it closes the operator page's
 * current loading dialog.
 */
package unnamed;

import com.gallelio.pad.ui.activity.vip.EyeBundleActivity;

/** Closes the operator page's loading dialog. */
public final class CloseDialogRunnable implements Runnable {
    public final EyeBundleActivity activity;

    public CloseDialogRunnable(EyeBundleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dialog.closeDialog();
    }
}
