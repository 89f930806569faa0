package unnamed;

import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

/** Ends the bundle flow and goes back to the home screen. */
public final class ReturnToHomeRunnable implements Runnable {
    public final ViuBundleTransferActivity activity;

    public ReturnToHomeRunnable(ViuBundleTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearSessionAndFinish();
        BaseApplication.openHomeActivity(false);
    }
}
