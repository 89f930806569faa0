package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class Function1Adapter implements Function {
    public final Function1 mapper;

    public Function1Adapter(Function1 kFunction1) {
        this.mapper = kFunction1;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 kFunction1 = this.mapper;
        // Throws NullPointerException here when the wrapper was created without a mapper.
        kFunction1.getClass();
        // A result that is not an AtomicInteger throws ClassCastException.
        return (AtomicInteger) kFunction1.invoke(obj);
    }
}
