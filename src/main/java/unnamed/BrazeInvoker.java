/*
 * Wraps one of four argument-free static calls as a Kotlin Function0; the selector fixed at
 * construction picks which call each invoke makes.
 */
package unnamed;

import com.braze.Braze;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;

import kotlin.jvm.functions.Function0;

public final class BrazeInvoker implements Function0 {
    public final int selector;

    public BrazeInvoker(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return Braze.E();
            case 1:
                return BrazeGeofenceManager.g();
            case 2:
                return BrazeNotificationStyleFactory.Companion.b();
            // Any selector other than 0, 1 or 2, negatives included, falls through to this last
            // call.
            default:
                return BrazeWebViewActivity$createWebViewClient$1.b();
        }
    }
}
