/*
 * Returns one of six Braze values on demand, chosen by the index fixed at construction; each case
 * calls a Braze method and returns its result unchanged.
 */
package unnamed;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeSupplier3 implements Function0 {
    public final int index;

    @Override
    public final Object invoke() {
        // Any index outside 0 to 4, negative values included, falls through to the default case.
        switch (this.index) {
            case 0:
                return Braze.S1();
            case 1:
                return Braze.Companion.C();
            case 2:
                return BrazeNotificationUtils.l0();
            case 3:
                return com.braze.models.outgoing.event.a.b();
            case 4:
                return com.braze.requests.b.i();
            default:
                return com.braze.models.outgoing.h.b();
        }
    }

    public BrazeSupplier3(int i) {
        this.index = i;
    }
}
