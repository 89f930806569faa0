/*
 * Parameterless supplier whose index picks one of five static calls at invoke time. Indexes 0 to 3
 * match their own cases, and every other value, including negatives, takes the default branch.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.push.BrazeNotificationFactory;

import kotlin.jvm.functions.Function0;

public final class BrazeFallbackSupplier implements Function0 {
    public final int index;

    public BrazeFallbackSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return ((BrazeNotificationFactory.Companion) null).c();
            case 1: return BrazeUser.e();
            case 2: return com.braze.models.outgoing.event.a.c();
            case 3: return com.braze.managers.r.m();
            default: return com.braze.y.a();
        }
    }
}
