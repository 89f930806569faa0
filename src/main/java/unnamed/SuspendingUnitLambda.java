/*
 * Kotlin suspend lambda of arity 1 that finishes at once with Unit. invokeSuspend hands its
 * incoming result to q68.b and returns Unit, and create builds a new instance bound to the given
 * continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SuspendingUnitLambda extends da9 implements Function1 {

    public SuspendingUnitLambda(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Continuation2 continuation2 = (Continuation2) obj;
        new SuspendingUnitLambda(1, continuation2);
        Unit unit = Unit.INSTANCE;
        q68.b(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q68.b(obj);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation2) {
        return new SuspendingUnitLambda(1, continuation2);
    }
}
