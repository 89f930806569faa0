/*
 * Runs a flush action once a deadline has passed. The deadline is measured on a stopwatch that
 * starts at construction. A scheduled executor wakes a task, which hops onto the serial executor
 * and checks the shared pending flag and deadline there. If time remains, it schedules another
 * wake-up for the remainder; otherwise it clears the flag and runs the action. If pending is
 * cleared first, the next check only drops the scheduled reference.
 */
package unnamed;

import com.google.common.base.Stopwatch;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedFlushScheduler {
    public final ChannelHost.Action flushAction;
    public final SerialExecutor executor;
    public final ScheduledExecutorService scheduler;
    public final Stopwatch stopwatch;
    public boolean pending;
    /**
     * Compared with the stopwatch's elapsed nanoseconds, not with wall-clock time.
     */
    public long deadlineNanos;
    public ScheduledFuture<?> scheduled;

    public DelayedFlushScheduler(ChannelHost.Action flushAction, SerialExecutor executor,
            ScheduledExecutorService scheduler, Stopwatch stopwatch) {
        this.flushAction = flushAction;
        this.executor = executor;
        this.scheduler = scheduler;
        this.stopwatch = stopwatch;
        stopwatch.start();
    }

    public final class FlushRunnable implements Runnable {
        @Override
        public void run() {
            if (!DelayedFlushScheduler.this.pending) {
                DelayedFlushScheduler.this.scheduled = null;
                return;
            }
            long elapsed = DelayedFlushScheduler.this.stopwatch.elapsed(TimeUnit.NANOSECONDS);
            // Example: a deadline of 5,000,000 with 3,000,000 elapsed leaves 2,000,000 ns, so the
            // task waits that long again instead of flushing early.
            long remaining = DelayedFlushScheduler.this.deadlineNanos - elapsed;
            if (remaining > 0) {
                DelayedFlushScheduler.this.scheduled = DelayedFlushScheduler.this.scheduler.schedule(
                        new RescheduleRunnable(),
                        remaining,
                        TimeUnit.NANOSECONDS);
            } else {
                // Both fields are cleared before the action runs.
                DelayedFlushScheduler.this.pending = false;
                DelayedFlushScheduler.this.scheduled = null;
                DelayedFlushScheduler.this.flushAction.run();
            }
        }
    }

    public final class RescheduleRunnable implements Runnable {
        @Override
        public void run() {
            DelayedFlushScheduler.this.executor.execute(new DelayedFlushScheduler.FlushRunnable());
        }
    }

}
