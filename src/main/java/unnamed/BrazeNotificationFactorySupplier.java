/*
 * Defers one of two no-argument calls, picked by the kind fixed at construction: 0 gives
 * BrazeNotificationFactory.a(), and any other value gives com.braze.requests.r.l(), called anew on
 * each invoke.
 */
package unnamed;

import com.braze.push.BrazeNotificationFactory;

import kotlin.jvm.functions.Function0;

public final class BrazeNotificationFactorySupplier implements Function0 {

    public BrazeNotificationFactorySupplier(int i) {

        this.kind = i;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0:
                return BrazeNotificationFactory.a();
            default:
                return com.braze.requests.r.l();
        }
    }

    // Selects which value invoke() supplies
    public final int kind;
}
