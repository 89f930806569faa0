/*
 * Supplies task executors. A main-thread executor posts runnables to a Handler on the main looper.
 * A background SerialTaskExecutor wraps the given ExecutorService and is also exposed as a
 * TaskDispatcher built from that same executor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainDispatcherProvider implements TaskExecutors {
    public final Handler mainHandler;
    public final MainThreadExecutor mainExecutor;
    public final SerialTaskExecutor backgroundExecutor;
    public final TaskDispatcher backgroundDispatcher;

    public MainDispatcherProvider(ExecutorService executorService) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainExecutor = new MainDispatcherProvider.MainThreadExecutor();
        this.backgroundExecutor = new SerialTaskExecutor(executorService);
        // Built after backgroundExecutor so that the dispatcher wraps the same instance
        // getBackgroundExecutor returns.
        this.backgroundDispatcher = ConcurrencyUtils.asDispatcher(this.backgroundExecutor);
    }

    @Override
    public final SerialTaskExecutor getBackgroundExecutor() {
        return this.backgroundExecutor;
    }

    @Override
    public final TaskDispatcher getBackgroundDispatcher() {
        return this.backgroundDispatcher;
    }

    public final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            // Posting queues the runnable on the main thread's message queue, so it runs later
            // even when execute is called on the main thread.
            MainDispatcherProvider.this.mainHandler.post(runnable);
        }
    }
}
