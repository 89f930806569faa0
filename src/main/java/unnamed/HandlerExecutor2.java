/*
 * Runs submitted tasks by posting them to an Android Handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor2 implements Executor {
    public final Handler executor;

    public HandlerExecutor2(Handler handler) {
        // getClass() serves as a null check, failing fast with a NullPointerException.
        handler.getClass();
        this.executor = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.getClass();
        Handler handler = this.executor;
        // post returns false when the Handler's looper is quitting; that becomes the
        // RejectedExecutionException the Executor contract expects.
        if (handler.post(runnable)) {
            return;
        }
        throw new RejectedExecutionException(handler + " is shutting down");
    }
}
