/*
 * Hands out one of several values through a single Function0, chosen by the index given at
 * construction. Indexes 0–3 and 5–7 call a static, no-argument accessor of the Braze SDK, and
 * index 4 returns Unit.
 */
package unnamed;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.push.BrazeHuaweiPushHandler;
import com.braze.push.BrazeNotificationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrazeSingletonSupplier implements Function0 {
    /**
     * This value picks the branch in invoke and is fixed for the object's lifetime.
     */
    public final int index;

    public BrazeSingletonSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Braze.k0();
            case 1:
                return BrazeHuaweiPushHandler.d();
            case 2:
                return BrazeNotificationUtils.l();
            case 3:
                return InAppMessageControl.m();
            // This case makes no SDK call and returns Unit.
            case 4:
                return Unit.INSTANCE;
            case 5:
                return com.braze.events.a.Z();
            case 6:
                return com.braze.managers.k.a();
            // Any index outside 0–6, including negative values, ends up in this branch.
            default:
                return com.braze.managers.s0.j();
        }
    }
}
