/*
 * Single-argument callback whose behavior is chosen by kind. Kind 0 stores the argument in a sink
 * and also adds it to an optional collector. Any other kind drains a ZeroAnimator's remaining
 * value and hands it to an action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DualActionInvoker implements Function1 {

    public DualActionInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                ValueSink sink = (ValueSink) this.first;
                ValueCollector collected = (ValueCollector) this.second;
                sink.set(arg);
                // A null second object only skips the collecting step; the sink has already
                // received the value.
                if (collected != null) {
                    collected.add(arg);
                }
                return Unit.INSTANCE;
            default:
                ZeroAnimator target = (ZeroAnimator) this.first;
                Function1 action = (Function1) this.second;
                // the pending value is cleared before the action receives it
                float remaining = target.remainingValue;
                target.remainingValue = 0.0f;
                action.invoke(Float.valueOf(remaining));
                return Unit.INSTANCE;
        }
    }
}
