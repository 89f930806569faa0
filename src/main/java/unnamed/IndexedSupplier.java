/*
 * A zero-argument function that returns the result of one of four static calls, chosen by the
 * index given at construction.
 */
package unnamed;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {
    public final int index;

    public IndexedSupplier(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeInAppMessageManager.A();
            case 1:
                return BrazeNotificationUtils.x();
            case 2:
                return com.braze.managers.b0.e();
            // Every index other than 0, 1 and 2, including negative ones, reaches this call.
            default:
                return com.braze.managers.h.g();
        }
    }
}
