/*
 * One Function1 class that serves two callbacks, chosen by kind. Kind 0 cancels a task and then
 * hands the argument to a constraint handler. Any other kind writes the argument into a value
 * holder, but only when the value changes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchingCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final Object state;

    public DispatchingCallback(int kind, Object target, Object state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Cancellable task = (CancellableTask) this.target;
                ConstraintHandler handler = (ConstraintState) this.state;
                ConsumerScope scope = (ConsumerScope) obj;
                // The task is cancelled before the handler runs, so the handler receives the
                // consumer scope after the cancellation.
                task.cancel(null);
                handler.handle(scope);
                return Unit.INSTANCE;
            }
            default: {
                ValueHolder holder = (MutableValueHolder) this.target;
                ReplaceState replaceState = (ReplaceState) this.state;
                Object current = holder.getValue();
                // Forward the value on the first call or whenever it differs from the current one.
                if (replaceState.isFirst || current == null && obj != null || current != null && !current.equals(obj)) {
                    // Cleared before setValue, so only the very first call bypasses the equality
                    // check.
                    replaceState.isFirst = false;
                    holder.setValue(obj);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
