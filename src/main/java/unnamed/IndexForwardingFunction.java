/*
 * Takes the high 32 bits of a PackedIntPair and passes them to ActionCallbacks.select; the low
 * half is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexForwardingFunction implements Function1 {
    public final ActionCallbacks target;

    public IndexForwardingFunction(ActionCallbacks target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        long packed = ((PackedIntPair) value).packedValue;
        // Example: a packed value of 30064771074, which is 7 shifted left by 32 plus 2, selects 7.
        int x = (int) (packed >> 32);
        this.target.select(x);
        return Unit.INSTANCE;
    }
}
