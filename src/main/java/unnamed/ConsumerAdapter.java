/*
 * Adapts a Kotlin Function1 to java.util.function.Consumer: each accept runs the wrapped function
 * with the same value and drops its result.
 */
package unnamed;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

/** @noinspection NullableProblems*/
public final class ConsumerAdapter implements Consumer {
    public final Function1 action;

    public ConsumerAdapter(Function1 action){
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        this.action.invoke(value);
    }

}
