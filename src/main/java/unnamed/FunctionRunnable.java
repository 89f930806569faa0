/*
 * Runnable adapter that invokes a DeferredAction7, kept as a Function0, and discards its return
 * value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {
    public final Function0 action;

    public FunctionRunnable(DeferredAction7 action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.action.invoke();
    }
}
