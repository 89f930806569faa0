/*
 * Kotlin Function0 that returns a value chosen by kind: 0 calls BrazeGeofenceManager.a, 2 returns
 * DefaultValue.INSTANCE, and any kind without its own case calls g.b.
 */
package unnamed;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.BrazeNotificationStyleFactory;

import kotlin.jvm.functions.Function0;

public final class ProviderFunction5 implements Function0 {

    public final int kind;

    public ProviderFunction5(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                return BrazeGeofenceManager.a();
            case 1:
                return ((BrazeNotificationStyleFactory.Companion) null).l();
            case 2: {
                FoundationDefault foundationDefault = androidx.compose.foundation.e.a_4;
                return DefaultValue.INSTANCE;
            }
            default:
                // Reached for 3 and any other value without its own case.
                return com.braze.triggers.managers.g.b();
        }
    }
}
