/*
 * Pairs an executor with a release callback. Tasks go straight to the executor, and release hands
 * that same executor to the callback, which decides what releasing it means.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorWithRelease implements ReleasableExecutor {
    public final Executor executor;
    public final ExecutorReleaseCallback releaser;

    public ExecutorWithRelease(Executor executor, ExecutorReleaseCallback releaseCallback) {
        this.executor = executor;
        this.releaser = releaseCallback;
    }

    @Override // unnamed.ReleasableExecutor
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override // unnamed.ReleasableExecutor
    public final void release() {
        this.releaser.accept(this.executor);
    }
}
