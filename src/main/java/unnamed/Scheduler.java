/*
 * Abstract scheduler in which each immediate schedule call asks createWorker for a worker. The
 * task is wrapped in a ScheduledRunnable tied to that worker, and the wrapper is also the
 * Disposable3 handle returned to the caller. When the wrapper finishes running, it disposes its
 * worker.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    static {
        long driftTolerance = Long.getLong("rx2.scheduler.drift-tolerance", 15L);
        TimeUnit.MINUTES.toNanos(driftTolerance);
    }

    public abstract Worker createWorker();

    public Scheduler() {
    }

    public Disposable3 schedule(Runnable run) {
        return scheduleActual(run);
    }

    public Disposable3 scheduleActual(Runnable run) {
        Worker createWorker = createWorker();
        Scheduler.ScheduledRunnable scheduledRunnable = new Scheduler.ScheduledRunnable(run, createWorker);
        createWorker.schedule(scheduledRunnable, TimeUnit.NANOSECONDS);
        return scheduledRunnable;
    }

    public abstract static class Worker implements Disposable3 {

        public void schedule(ScheduledTasks.Task task) {
            schedule(task, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable3 schedule(Runnable run, TimeUnit unit);
    }

    public static final class ScheduledRunnable implements Disposable3, Runnable {
        public final Runnable runnable;
        public final Worker worker;
        public Thread runner;

        public ScheduledRunnable(Runnable runnable, Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public final void run() {
            // Recording the running thread lets dispose tell the task's own end-of-run disposal
            // apart from a cancel issued from another thread.
            runner = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                dispose();
                runner = null;
            }
        }

        @Override
        public final void dispose() {
            // On the task's own thread, a ScheduledPoolWorker is marked disposed and its executor
            // shut down directly, only once. Every other case goes through worker.dispose().
            if (runner == Thread.currentThread()) {
                Worker worker2 = worker;
                if (worker2 instanceof ScheduledPoolWorker) {
                    ScheduledPoolWorker scheduledPoolWorker = (ScheduledPoolWorker) worker2;
                    if (!scheduledPoolWorker.disposed) {
                        scheduledPoolWorker.disposed = true;
                        scheduledPoolWorker.executor.shutdown();
                    }
                    return;
                }
            }
            worker.dispose();
        }
    }
}
