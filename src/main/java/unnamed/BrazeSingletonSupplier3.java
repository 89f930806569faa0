/*
 * Function0 whose invoke makes one of six static calls, picked by the index fixed at construction.
 * Indexes 0 to 4 each select one call, and invoke returns whatever that call returns.
 */
package unnamed;

import com.braze.images.DefaultBrazeImageLoader;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.e0;

import kotlin.jvm.functions.Function0;

public final class BrazeSingletonSupplier3 implements Function0 {
    public final int index;

    public BrazeSingletonSupplier3(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: return BrazeNotificationUtils.H();
            case 1: return DefaultBrazeImageLoader.c();
            case 2: return InAppMessageBase.i();
            case 3: return com.braze.managers.b.b();
            case 4: return e0.R();
            // The default branch covers index 5 and also any value outside 0 to 4, negative
            // numbers included.
            default: return com.braze.managers.s0.d();
        }
    }
}
