package unnamed;

import com.android.billingclient.api.BillingClient;

/**
 * State of the silent restore of a purchase that was started but not confirmed. reset() drops
 * it, once a purchase ends one way or the other.
 */
public final class SilentRestoreManager {
    public static BillingClient billingClient;

    public static void reset() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        billingClient = null;
    }
}
