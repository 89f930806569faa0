/*
 * Forwards a boxed Float to the wrapped callback; unboxing it first makes a null argument fail
 * before the callback runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatCallbackAdapter implements Function1 {
    public final Function1 callback;

    public FloatCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Float value = (Float) obj;
        value.floatValue();
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
