/*
 * Wraps a Function1 so that each Float argument is passed on unchanged to it, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatCallbackAdapter2 implements Function1 {
    public final Function1 callback;

    public FloatCallbackAdapter2(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Float) obj).floatValue();
        // A null argument throws during the unboxing above, before the callback runs.
        this.callback.invoke((Float) obj);
        return Unit.INSTANCE;
    }
}
