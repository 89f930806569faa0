/*
 * Turns an action that takes a ProgressSnapshot into a Function1 over boxed integers. Each call
 * wraps the integer in a new snapshot, passes it on, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntArgumentLambda implements Function1 {
    public final Function1 action;

    public IntArgumentLambda(Function1 action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on null, and the cast throws ClassCastException on
        // a non-Integer.
        int i = (Integer) obj;
        ProgressStats.ProgressSnapshot progressSnapshot = new ProgressStats.ProgressSnapshot(i);
        this.action.invoke(progressSnapshot);
        return Unit.INSTANCE;
    }
}
