/*
 * Runs two Function1 callbacks on the same value, first then second, and returns Unit. An
 * exception from the first stops the second from running.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChainedConsumer implements Function1 {

    public ChainedConsumer(Function1 first, Function1 second) {
        this.first = first;
        this.second = second;
    }

    public final Function1 first;
    public final Function1 second;

    @Override
    public final Object invoke(Object value) {
        this.first.invoke(value);
        this.second.invoke(value);
        return Unit.INSTANCE;
    }
}
