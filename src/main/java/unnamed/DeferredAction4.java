/*
 * Defers one of four static calls until invoke, choosing it by kind and casting the stored target
 * to the type that call expects.
 */
package unnamed;

import androidx.datastore.core.MultiProcessCoordinator;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

public final class DeferredAction4 implements Function0 {

    public final Object target;

    /**
     * 0, 1 and 2 select the first three calls, and any other value falls to the default, so the
     * target must match that branch's type or the cast throws.
     */
    public final int kind;

    public DeferredAction4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                return Braze.J2((Braze) target);
            case 1:
                return BrazeNotificationUtils.b0((Integer) target);
            case 2:
                return MultiProcessCoordinator.c((MultiProcessCoordinator) target);
            default:
                return com.braze.requests.util.b.a((com.braze.requests.util.b) target);
        }
    }

}
