package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each value goes to first, then second. An exception from first means second never runs.
 */
public final class ChainedConsumer implements Function1 {

    public ChainedConsumer(Function1 a, Function1 b) {
        this.first = a;
        this.second = b;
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
