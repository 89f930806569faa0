/*
 * Runnable that starts the bundle transfer activity through ResourceUtils when run.
 */
package unnamed;

import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

public final class ViuBundleTransferRunnable implements Runnable {
    @Override
    public final void run() {
        ResourceUtils.startActivity(ViuBundleTransferActivity.class);
    }
}
