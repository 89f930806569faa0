/*
 * Scheduler that runs work on the thread of a given Android Handler. Both scheduleDirect and
 * workers wrap each task in a ScheduledRunnable, which sends anything thrown to
 * ErrorHandler.onError and whose dispose removes its pending callback. A worker also tags its
 * messages with itself, so its dispose drops all of them at once. Every post here uses a 0 ms
 * delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public final Disposable3 scheduleDirect(Runnable run) {
        if (TimeUnit.NANOSECONDS != null) {
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            handler.postDelayed(scheduled, 0L);
            return scheduled;
        }
        NullCheck.fail("unit == null");
        return null;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;

        /**
         * volatile so that a dispose on one thread is seen by schedule running on another.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final Disposable3 schedule(Runnable run, TimeUnit unit) {
            if (TimeUnit.NANOSECONDS != null) {
                if (disposed) {
                    return EmptyDisposable.INSTANCE;
                }

                ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

                Message message = Message.obtain(handler, scheduled);
                message.obj = this; // Used as token for batch disposal of this worker's runnables.

                handler.sendMessageDelayed(message, 0L);

                // Re-check disposed state for removing in case we were racing a call to dispose().
                if (disposed) {
                    handler.removeCallbacks(scheduled);
                    return EmptyDisposable.INSTANCE;
                }

                return scheduled;
            }
            NullCheck.fail("unit == null");
            return null;
        }

        @Override public final void dispose() {
            disposed = true;
            // Passing this worker as the token removes only messages whose obj is this worker,
            // leaving other users of the same Handler untouched.
            handler.removeCallbacksAndMessages(this /* token */);
        }

    }

    public static final class ScheduledRunnable implements Runnable, Disposable3 {
        public final Handler handler;
        public final Runnable delegate;

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public final void dispose() {
            // Removes this runnable only while it is still pending; a run already in progress
            // finishes.
            handler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            try {
                // Catching Throwable keeps an exception thrown by the task from escaping into the
                // Handler's Looper.
                delegate.run();
            }
            catch (Throwable t) {
                ErrorHandler.onError(t);
            }
        }

    }

}
