/*
 * Scheduler worker that runs tasks on its own single-threaded scheduled executor. schedule wraps
 * each runnable in a ScheduledRunnable and submits it at once, unless the worker is disposed. An
 * optional listener can block submission through canPause and is told through canSeek when the
 * executor rejects a task. dispose sets the disposed flag and calls shutdownNow; after that,
 * schedule returns EmptyDisposable.INSTANCE and runs nothing. When ExecutorPurger.purgeEnabled is
 * set, the constructor also registers the executor in ExecutorPurger.executors.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledPoolWorker extends Scheduler.Worker {

    public final ScheduledExecutorService executor;

    /**
     * Volatile, so a schedule call on any thread sees a dispose made on another.
     */
    public volatile boolean disposed;

    public ScheduledPoolWorker(ThreadFactory threadFactory) {
        boolean purgeEnabled = ExecutorPurger.purgeEnabled;
        // Core pool size one, so tasks submitted here run one after another on a thread made by
        // threadFactory.
        ScheduledExecutorService scheduledThreadPoolExecutor = Executors.newScheduledThreadPool(1, threadFactory);
        this.executor = scheduledThreadPoolExecutor;
        // Registration needs both the purge flag and a ScheduledThreadPoolExecutor; otherwise the
        // executor is only kept in the field.
        if (!ExecutorPurger.purgeEnabled || !(scheduledThreadPoolExecutor instanceof ScheduledThreadPoolExecutor)) {
            return;
        }
        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) scheduledThreadPoolExecutor;
        ExecutorPurger.executors.put(executor, scheduledThreadPoolExecutor);
    }

    @Override
    public final Disposable3 schedule(Runnable runnable, TimeUnit timeUnit) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        // With a null listener the task is always submitted, and nothing is told about a rejection
        // except ErrorHandler.
        return this.scheduleActual(runnable, timeUnit, null);
    }

    @Override
    public final void execute(TaskRunner.Action frame) {
        // Goes through schedule, so an action given to a disposed worker is dropped.
        this.schedule(frame, null);
    }

    public final ScheduledRunnable scheduleActual(Runnable runnable, TimeUnit timeUnit, PlaybackDecisionListener playbackDecisionListener) {
        ScheduledRunnable task = new ScheduledRunnable(runnable, playbackDecisionListener);
        // When canPause returns false, the task is returned unsubmitted and is not run from here.
        if (playbackDecisionListener != null && !playbackDecisionListener.canPause(task)) {
            return task;
        }
        ScheduledExecutorService scheduledExecutorService = this.executor;
        try {
            // The Callable cast selects the submit(Callable) overload; the resulting Future is
            // stored in the task through setFuture.
            Future future = scheduledExecutorService.submit((Callable) task);
            task.setFuture(future);
        }
        catch (RejectedExecutionException e) {
            if (playbackDecisionListener != null) {
                playbackDecisionListener.canSeek(task);
            }
            ErrorHandler.onError(e);
        }
        return task;
    }

    @Override
    public final void dispose() {
        // A second call finds disposed already true and does nothing; shutdownNow interrupts the
        // running task and drops queued ones.
        if (!this.disposed) {
            this.disposed = true;
            ScheduledExecutorService scheduledExecutorService = this.executor;
            scheduledExecutorService.shutdownNow();
        }
    }
}
