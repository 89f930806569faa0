/*
 * Reads the float state when invoked, not when constructed, so the callback receives the latest
 * value each time; the callback's return value is discarded and Unit is returned.
 */
package unnamed;

import androidx.compose.runtime.FloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FloatValueAction implements Function0 {
    public final Function1 callback;
    public final FloatState source;

    public FloatValueAction(Function1 callback, FloatState floatState) {
        this.callback = callback;
        this.source = floatState;
    }

    @Override
    public Object invoke() {
        Float val = this.source.getFloatValue();
        this.callback.invoke(val);
        return Unit.INSTANCE;
    }
}
