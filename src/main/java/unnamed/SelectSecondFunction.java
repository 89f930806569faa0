/*
 * Two-argument function that returns its second argument unchanged; the first is only cast to
 * ReducerState, and that cast throws for any other non-null type.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SelectSecondFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReducerState state = (ReducerState) obj;
        return obj2;
    }
}
