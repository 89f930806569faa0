package unnamed;

import com.gallelio.pad.ui.activity.vip.EyeBundleActivity;

/** Closes the operator page's loading dialog once the page had time to load. */
public final class LoadTimeoutRunnable implements Runnable {
    public final EyeBundleActivity activity;

    public LoadTimeoutRunnable(EyeBundleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dialog != null) {
            activity.dialog.closeDialog();
        }
    }
}
