/*
 * Calls the Function0 passed in, discards its result and returns Unit; any other argument type
 * throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunctionInvoker implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Function0) obj).invoke();
        return Unit.INSTANCE;
    }
}
