/*
 * Kotlin Function0 that returns one of six values, chosen by the integer fixed at construction.
 * Kinds 0 to 4 each map to one static Braze call, and every other kind takes the default branch.
 */
package unnamed;

import com.braze.Braze;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeSingletonSupplier4 implements Function0 {
    public final int kind;

    public BrazeSingletonSupplier4(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.P();
            case 1:
                return BrazeGeofenceManager.m();
            case 2:
                return BrazeNotificationUtils.O();
            case 3:
                return com.braze.triggers.config.b.b();
            case 4:
                return com.braze.support.j.a();
            // Kind 5 lands here, and so does any kind outside 0 to 4, including negative values,
            // instead of throwing.
            default:
                return com.braze.managers.n.d();
        }
    }
}
