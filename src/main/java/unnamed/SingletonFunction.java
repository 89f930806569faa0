/*
 * Zero-argument function keyed by switchingId: id 1 returns Unit and id 2 a new LazyDefault on
 * every call. Id 0 and any other id delegate to a static call.
 */
package unnamed;

import com.braze.ui.BrazeDeeplinkHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SingletonFunction implements Function0 {
    public final int switchingId;

    public SingletonFunction(int i) {
        this.switchingId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchingId) {
            case 0:
                return BrazeDeeplinkHandler.a();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return new LazyDefault();
            default:
                return com.braze.managers.m.q();
        }
    }
}
