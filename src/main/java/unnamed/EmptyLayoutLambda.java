/*
 * Stateless, so one instance can be shared: each call ignores its argument and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Placement block that places nothing.
 */
public final class EmptyLayoutLambda implements Function1 {
    @Override
    public final Object invoke(Object placementScope) {
        return Unit.INSTANCE;
    }
}
