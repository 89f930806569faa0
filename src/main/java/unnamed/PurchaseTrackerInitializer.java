/*
 * A Runnable whose only action is to call the static b method of the initializeIfNotInitialized$2
 * class.
 */
package unnamed;

import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;

public final class PurchaseTrackerInitializer implements Runnable {
    @Override
    public final void run() {
        InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
    }
}
