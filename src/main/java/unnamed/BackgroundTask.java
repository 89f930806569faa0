/*
 * Runs doInBackground on whatever thread executes the worker FutureTask and delivers the outcome
 * to the main thread through a shared Handler. The callable marks invoked, runs the work and calls
 * finish itself. The FutureTask's done hook calls finish only when the callable never ran, so a
 * run that reached the callable posts one callback. finish picks onCancelled or onPostExecute from
 * the cancelled flag, then sets status to FINISHED on the main thread.
 */
package unnamed;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask<Result> {
    /**
     * Created lazily on the first finish and shared by every task; guarded by the class lock.
     */
    public static Handler mainHandler;
    public volatile Status status = Status.PENDING;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set as the callable starts, so done can tell whether finish was already triggered from the
     * worker thread.
     */
    public final AtomicBoolean invoked = new AtomicBoolean();
    public final FutureTask<Result> worker;

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    public abstract Result doInBackground();

    public void onCancelled(Result result) {
    }

    public void onPostExecute(Result result) {
    }

    public BackgroundTask() {
        Callable<Result> callable = new Callable<Result>() {
            @Override // java.util.concurrent.Callable
            public final Result call() {
                BackgroundTask<Result> task = BackgroundTask.this;
                task.invoked.set(true);
                Result result = null;
                try {
                    // Lowers the worker thread to priority 10, a lower scheduling priority than
                    // the default of 0.
                    android.os.Process.setThreadPriority(10);
                    result = task.doInBackground();
                    // Sends any Binder commands queued by this thread to the driver before the
                    // result is posted.
                    Binder.flushPendingCommands();
                } catch (Throwable th) {
                    // On failure the task is flagged cancelled, so the posted callback is
                    // onCancelled with whatever result was assigned (null when doInBackground
                    // threw). The throwable is then rethrown and reaches done as an
                    // ExecutionException.
                    try {
                        task.cancelled.set(true);
                        throw th;
                    } finally {
                        task.finish(result);
                    }
                }
                task.finish(result);
                return result;
            }
        };
        this.worker = new FutureTask<Result>(callable) {
            @Override // java.util.concurrent.FutureTask
            public final void done() {
                BackgroundTask<Result> task = BackgroundTask.this;
                AtomicBoolean invoked = task.invoked;
                try {
                    Result result = get();
                    // Deliver the result only if the callable never ran
                    if (!invoked.get()) {
                        task.finish(result);
                        return;
                    }
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                } catch (ExecutionException e) {
                    // The callable's failure is passed on with its original cause, not the
                    // ExecutionException wrapper.
                    TaskErrors.rethrow("An error occurred while executing doInBackground()", e.getCause());
                    return;
                } catch (CancellationException e) {
                    // A task cancelled before the callable started still gets one callback, with a
                    // null result.
                    if (!invoked.get()) {
                        task.finish(null);
                    }
                } catch (Throwable th) {
                    TaskErrors.rethrow("An error occurred while executing doInBackground()", th);
                    return;
                }
            }
        };
    }

    public final void finish(final Result result) {
        Handler handler;
        // The class lock makes concurrent first calls share a single Handler on the main looper.
        synchronized (BackgroundTask.class) {
            handler = mainHandler;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
                mainHandler = handler;
            }
        }
        handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                BackgroundTask<Result> task = BackgroundTask.this;
                // cancelled is read when the runnable runs on the main thread, not when finish was
                // called.
                if (task.cancelled.get()) {
                    task.onCancelled(result);
                } else {
                    task.onPostExecute(result);
                }
                task.status = Status.FINISHED;
            }
        });
    }
}
