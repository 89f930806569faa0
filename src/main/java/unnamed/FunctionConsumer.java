/*
 * Adapts a Kotlin Function1 to java.util.function.Consumer by forwarding each accepted value and
 * discarding the function's result.
 */
package unnamed;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public void accept(Object obj) {
        this.function.invoke(obj);
    }
}
