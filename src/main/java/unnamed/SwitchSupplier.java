/*
 * Supplier that returns the result of one of nine no-argument calls chosen by the selector: 0 to 7
 * each pick a fixed call, and any other value, negatives included, falls through to e0.N().
 */
package unnamed;

import com.braze.Braze;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.Banner;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.e0;

import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0<Object> {
    public final int selector;

    public SwitchSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The selector is fixed at construction, so every invoke on one instance takes the same
        // branch.
        switch (this.selector) {
            case 0:
                return Banner.b();
            case 1:
                return Braze.S();
            case 2:
                return Braze.m0();
            case 3:
                return ((BrazeGeofenceManager.Companion) null).a();
            case 4:
                return BrazeNotificationUtils.I();
            case 5:
                return InAppMessageBase.b();
            case 6:
                return com.braze.events.a.J();
            case 7:
                return com.braze.models.inappmessage.b.a();
            default:
                return e0.N();
        }
    }


}
