/*
 * Adapts a Kotlin Function1 to java.util.function.Function and casts each result to AtomicInteger.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class Function1Adapter implements Function {
    public final Function1 mapper;

    public Function1Adapter(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // getClass() throws NullPointerException if mapper is null, before invoke runs.
        this.mapper.getClass();
        // A non-null result that isn't an AtomicInteger throws ClassCastException; null passes
        // through.
        return (AtomicInteger) this.mapper.invoke(obj);
    }
}
