/*
 * A Runnable whose behaviour depends on kind. Kind 0 runs after a work runner's future completes.
 * It removes that runner from the processor if it is still registered under its id, logs the
 * outcome and notifies each completion listener. Any other kind passes its three objects to a
 * static method of the Bitmovin web UI code.
 */
package unnamed;

import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function0;

public final class WorkerTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public WorkerTask(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkProcessor processor = (WorkProcessor) this.first;
                CallbackFutures.CompleterFuture future = (CallbackFutures.CompleterFuture) this.second;
                WorkRunner runner = (WorkRunner) this.third;
                boolean z = true;
                try {
                    // The reschedule flag starts as true. It stays true if waiting is interrupted
                    // or the future failed, so listeners are then told to reschedule.
                    z = ((Boolean) future.delegate.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused) {
                }
                // Registry changes, logging and listener calls all happen while the processor's
                // lock is held.
                synchronized (processor.lock) {
                    Config a = WorkIds.fromSpec(runner.spec);
                    String id = a.id;
                    // The runner is removed only if it is still the one registered under this id.
                    // A different runner under the same id is left in place.
                    if (processor.findRunner(id) == runner) {
                        processor.removeRunner(id);
                    }
                    Logger2.getInstance().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + id + " executed; reschedule = " + z);
                    ArrayList arrayList = processor.listeners;
                    int size = arrayList.size();
                    int i = 0;
                    // Listeners are called in list order, each with the work's config and the
                    // reschedule flag.
                    while (i < size) {
                        Object obj = arrayList.get(i);
                        i++;
                        ((CompletionListener) obj).onExecuted(a, z);
                    }
                }
                return;
            default:
                com.bitmovin.player.ui.web.a.m.d((SurfaceView) this.first, (Function0) this.second,
                        (com.bitmovin.player.ui.web.a.m) this.third);
                return;
        }
    }
}
