/*
 * Kotlin Function1 whose kind, fixed at construction, decides how invoke treats the delegate and
 * the argument; both branches return Unit.
 */
package unnamed;


import androidx.compose.runtime.MutableState;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueDispatcher implements Function1 {
    public final int kind;
    public final Object delegate;

    public ValueDispatcher(Object delegate, int z) {
        this.kind = z;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object delegate = this.delegate;

        // Kind 0 stores the argument as a List in the MutableState and skips this when that state
        // is null. Any other kind unboxes an Integer, for example 3, and passes
        // DiscoverEvent.IndexEvent(3) to the Function1 delegate.
        switch (kind) {
            case 0:
                MutableState mutableState = (MutableState) delegate;
                List list = (List) value;
                if (mutableState != null) {
                    mutableState.setValue(list);
                }
                return Unit.INSTANCE;
            default:
                Function1 actionCallback = (Function1) delegate;
                int intValue = ((Integer) value).intValue();
                actionCallback.invoke(new DiscoverEvent.IndexEvent(intValue));
                return Unit.INSTANCE;
        }
    }
}
