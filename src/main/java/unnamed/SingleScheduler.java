/*
 * Scheduler that submits work to one single-thread scheduled executor created for each instance.
 * Workers made from it share that executor but keep their own task sets, so each can dispose its
 * own tasks. Both direct and worker tasks are submitted at once. A rejected submission goes to
 * ErrorHandler and returns an empty disposable. The static block sets the thread factory's
 * priority from a system property.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends Scheduler {
    public static final NamedThreadFactory threadFactory;
    /**
     * Made with zero core threads and shut down in the static block as soon as the class loads.
     */
    public static final ScheduledExecutorService shutdownExecutor = Executors.newScheduledThreadPool(0);
    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    public SingleScheduler() {
        boolean enabled = ExecutorPurger.purgeEnabled;
        ScheduledExecutorService next = Executors.newScheduledThreadPool(1, SingleScheduler.threadFactory);
        // When purging is enabled, the new executor is put in ExecutorPurger's executors map.
        if (ExecutorPurger.purgeEnabled && next instanceof ScheduledThreadPoolExecutor) {
            ExecutorPurger.executors.put((ScheduledThreadPoolExecutor) next, next);
        }
        this.executor.lazySet(next);
    }

    @Override
    public final Scheduler.Worker createWorker() {
        // Every worker shares this scheduler's executor but has its own task set, so disposing one
        // worker disposes only the tasks it scheduled.
        return new Worker2(this.executor.get());
    }

    @Override
    public final Disposable3 scheduleDirect(Runnable runnable) {
        DirectTask runnableScheduledFuture = new DirectTask(runnable);
        AtomicReference<ScheduledExecutorService> atomicReference = this.executor;
        try {
            // The submitted future is stored in the task, and the task itself is returned as the
            // handle.
            runnableScheduledFuture.setFuture(atomicReference.get().submit(runnableScheduledFuture));
            return runnableScheduledFuture;
        } catch (RejectedExecutionException e) {
            ErrorHandler.handle(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    public static final class Worker2 extends Scheduler.Worker {
        public final ScheduledExecutorService executor;
        public volatile boolean disposed;
        public final DisposableSet tasks;

        public Worker2(ScheduledExecutorService scheduledExecutorService) {
            this.executor = scheduledExecutorService;
            this.tasks = new DisposableSet();
        }

        @Override
        public final Disposable3 schedule(Runnable runnable, TimeUnit timeUnit) {
            // A disposed worker takes no new work and hands back the empty disposable.
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            WorkerTask runnableScheduledFuture = new WorkerTask(runnable, this.tasks);
            // The task joins the set before submission, so disposing the worker covers it even if
            // it starts running right away.
            this.tasks.add(runnableScheduledFuture);
            ExecutorService executorService = this.executor;
            try {
                runnableScheduledFuture.setFuture(executorService.submit((Callable) runnableScheduledFuture));
                return runnableScheduledFuture;
            } catch (RejectedExecutionException e) {
                // A rejection disposes the whole worker, so its other tasks are disposed and later
                // schedule calls return the empty disposable.
                this.dispose();
                ErrorHandler.handle(e);
                return EmptyDisposable.INSTANCE;
            }
        }

        @Override
        public final void dispose() {
            // Calls after the first do nothing; the volatile flag lets schedule on other threads
            // see the change.
            if (!this.disposed) {
                this.disposed = true;
                this.tasks.dispose();
            }
        }
    }

    static {
        shutdownExecutor.shutdown();
        // Priority comes from rx2.single-priority with default 5 and is clamped to 1..10, so 0
        // becomes 1 and 20 becomes 10.
        int max = Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue()));
        threadFactory = new NamedThreadFactory("RxSingleScheduler", max, true);
    }
}
