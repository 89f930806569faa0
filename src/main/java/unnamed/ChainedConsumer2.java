/*
 * Function1 that hands the same value first to first and then to second, discards both results and
 * returns Unit; if first throws, second is not called.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChainedConsumer2 implements Function1 {

    public final Function1 first;
    public final Function1 second;

    public ChainedConsumer2(Function1 first, Function1 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object value) {
        first.invoke(value);
        second.invoke(value);
        return Unit.INSTANCE;
    }
}
