/*
 * Runs block inside an optional trace section and publishes the outcome twice: SUCCESS, or a
 * Failure holding the Throwable, goes to operationState, and the same result then completes
 * completer. Any Throwable from block is captured this way rather than thrown out of run.
 */
package unnamed;

import android.os.Trace;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TracedRunnable implements Runnable {
    public final String label;
    public final Function0 block;
    public final JobCancellationHandler operationState;
    public final CallbackFutures.Completer completer;

    public TracedRunnable(ApiServiceFactory apiServiceFactory, String label, Function0 block, JobCancellationHandler operationState, CallbackFutures.Completer completer) {
        this.label = label;
        this.block = block;
        this.operationState = operationState;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String label = this.label;
        Function0 block = this.block;
        JobCancellationHandler operationState = this.operationState;
        CallbackFutures.Completer completer = this.completer;
        // Tracing.isEnabled is read once, so endSection runs only when beginSection did, even if
        // tracing is toggled mid-run.
        boolean tracingEnabled = Tracing.isEnabled();
        try {
            if (tracingEnabled) {
                Trace.beginSection(Tracing.sectionName(label));
            }
            try {
                block.invoke();
                WorkOperation.State.Success success = WorkOperation.SUCCESS;
                // In both outcomes, postValueSafely is called before completer is set.
                operationState.postValueSafely(success);
                completer.set(success);
            } catch (Throwable th) {
                operationState.postValueSafely(new WorkOperation.State.Failure(th));
                completer.setException(th);
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            if (tracingEnabled) {
                Trace.endSection();
            }
        }
    }
}
