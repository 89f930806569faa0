/*
 * Runs submitted tasks one at a time, in queue order, on whichever calling thread wins the right
 * to drain a shared queue. execute adds a task and then tries to drain. A thread that finds
 * another thread draining returns at once and leaves its task for that thread. Delayed tasks are
 * wrapped so they can be cancelled before they start, and they re-enter through execute when their
 * timer fires. Exceptions from tasks go to the handler given at construction.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SynchronizationContext implements Executor {
    /**
     * Holds the thread that is draining, or null; this is the only ownership flag for running
     * tasks.
     */
    public final AtomicReference<Thread> drainingThread = new AtomicReference<>();
    public final Thread.UncaughtExceptionHandler uncaughtHandler;
    public final ConcurrentLinkedQueue taskQueue = new ConcurrentLinkedQueue();

    public SynchronizationContext(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.uncaughtHandler = Preconditions.checkNotNull(uncaughtExceptionHandler, "uncaughtExceptionHandler");
    }

    /**
     * Loops until this thread leaves the queue empty with no owner, or sees that another thread
     * owns draining.
     */
    public final void drainQueue() {
        AtomicReference<Thread> atomicReference;
        ConcurrentLinkedQueue concurrentLinkedQueue = this.taskQueue;
        while (true) {
            Thread currentThread = Thread.currentThread();
            while (true) {
                atomicReference = this.drainingThread;
                // Only one thread drains the queue at a time
                if (atomicReference.compareAndSet(null, currentThread)) {
                    try {
                        while (true) {
                            Runnable runnable = (Runnable) concurrentLinkedQueue.poll();
                            if (runnable == null) {
                                break;
                            }
                            try {
                                runnable.run();
                            } catch (Throwable throwable) {
                                // A failing task is reported, and draining goes on with the next
                                // one.
                                this.uncaughtHandler.uncaughtException(Thread.currentThread(), throwable);
                            }
                        }
                        // Ownership is released before the emptiness check. If a task arrived
                        // after the last poll, the loop tries to take ownership again, so the task
                        // is not left behind.
                        atomicReference.set(null);
                        if (concurrentLinkedQueue.isEmpty()) {
                            return;
                        }
                    } catch (Throwable failure) {
                        atomicReference.set(null);
                        throw failure;
                    }
                } else if (atomicReference.get() != null) {
                    return;
                }
            }
        }
    }

    /**
     * Only adds the task; nothing runs until some thread calls drainQueue.
     */
    public final void enqueue(Runnable runnable) {
        this.taskQueue.add(Preconditions.checkNotNull(runnable, "runnable is null"));
    }

    /**
     * The returned handle's flag is checked when the task runs inside the context. So cancelling
     * still works after the timer has fired, while the task waits in the queue.
     */
    public final ScheduledHandle schedule(ScheduledExecutorService scheduledExecutorService, final Runnable runnable, long delay, TimeUnit timeUnit) {
        final CancellableTask cancellableTask = new CancellableTask(runnable);
        return new ScheduledHandle(cancellableTask, scheduledExecutorService.schedule(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Runs the wrapper, not the raw runnable, so the cancel flag is checked.
                SynchronizationContext.this.execute(cancellableTask);
            }

            @Override
            public final String toString() {
                return runnable.toString() + "(scheduled in SynchronizationContext)";
            }
        }, delay, timeUnit));
    }

    /**
     * Passes only on the thread that currently owns draining, that is, inside drainQueue.
     */
    public final void assertInContext() {
        Preconditions.checkState(Thread.currentThread() == this.drainingThread.get(), "Not called from the SynchronizationContext");
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        enqueue(runnable);
        drainQueue();
    }

    /**
     * A cancelled task is skipped silently, and started records that the delegate was begun.
     */
    public static final class CancellableTask implements Runnable {
        public boolean cancelled;
        public final Runnable delegate;
        public boolean started;

        public CancellableTask(Runnable runnable) {
            this.delegate = Preconditions.checkNotNull(runnable, "task");
        }

        @Override // java.lang.Runnable
        public final void run() {
            if (this.cancelled) {
                return;
            }
            this.started = true;
            this.delegate.run();
        }
    }

    public static final class ScheduledHandle {
        public final ScheduledFuture<?> future;
        public final CancellableTask runnable;

        public ScheduledHandle(CancellableTask cancellableTask, ScheduledFuture<?> scheduledFuture) {
            this.runnable = Preconditions.checkNotNull(cancellableTask, "runnable");
            this.future = Preconditions.checkNotNull(scheduledFuture, "future");
        }

        /**
         * Sets the flag first, then cancels the timer without interrupting it; the flag still
         * stops a task that is already queued.
         */
        public final void cancel() {
            this.runnable.cancelled = true;
            this.future.cancel(false);
        }
    }
}
