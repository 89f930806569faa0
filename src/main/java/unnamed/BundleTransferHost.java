package unnamed;

import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

/** Holds the bundle transfer screen for a listener that ends its flow. */
public final class BundleTransferHost {
    public final ViuBundleTransferActivity activity;

    public BundleTransferHost(ViuBundleTransferActivity activity) {
        this.activity = activity;
    }
}
