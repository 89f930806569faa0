/*
 * Zero-argument function that dispatches on the index fixed at construction to one of several
 * Braze calls; index 4 is the only case that calls nothing and returns Unit.
 */
package unnamed;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrazeProvider implements Function0 {
    public final int index;

    public BrazeProvider(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Braze.k2();
            case 1:
                return Braze.Companion.m();
            case 2:
                return BrazeNotificationUtils.t();
            case 3:
                return PermissionUtils.c();
            case 4:
                return Unit.INSTANCE;
            case 5:
                return com.braze.managers.a0.i();
            // Reached for negative indices and for 6 and above.
            default:
                return com.braze.managers.t0.f();
        }
    }
}
