/*
 * Function that lowers a shared remaining amount by each value it receives and reports the new
 * amount to a wrapped callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DecrementingCallback implements Function1 {
    public final ScrollPriority priority;
    public final Function1 callback;

    public DecrementingCallback(final ScrollPriority priority, final Function1 callback) {
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object value) {
        final float delta = (Float) value;
        // Changes priority.remaining in place, so every caller sharing that priority sees the
        // result. Example: remaining 10, delta 3 stores 7 and passes 7 on.
        final Float remaining = priority.remaining -= delta;
        this.callback.invoke(remaining);
        return Unit.INSTANCE;
    }
}
