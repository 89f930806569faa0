/*
 * Click handler that, when its view is tapped, tells the bundle-transfer activity held by its host
 * to clear the session and finish.
 */
package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

public final class BundleTransferClickListener implements View.OnClickListener {

    public final BundleTransferHost host;

    public BundleTransferClickListener(BundleTransferHost bundleTransferHost) {
        this.host = bundleTransferHost;
    }

    @Override
    public void onClick(View v) {
        ViuBundleTransferActivity activity = this.host.activity;
        activity.clearSessionAndFinish();
    }
}
