/*
 * Moves foreground-info updates for a work item onto a background executor. setForegroundAsync
 * puts the work UUID, the foreground info, the context and this updater into a ForegroundCallable,
 * submits it under the name setForegroundAsync and returns the resulting future.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

public final class ForegroundUpdater {

    public final TaskExecutor taskExecutor;
    public final MainDispatcherProvider workManagerExecutor;
    /**
     * Fetched from the database once, at construction.
     */
    public final WorkSpecDao workSpecDao;

    static {
        // Runs once when the class loads; the tag it returns is not kept.
        LazyInitializer.createTag("WMFgUpdater");
    }

    public ForegroundUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor, MainDispatcherProvider workManagerExecutor) {
        this.taskExecutor = taskExecutor;
        this.workManagerExecutor = workManagerExecutor;
        this.workSpecDao = workDatabase.workSpecDao();
    }

    public final ListenableFuture setForegroundAsync(Context context, UUID uuid, ForegroundInfo foregroundInfo) {
        MainDispatcherProvider workManagerExecutor = this.workManagerExecutor;
        return ExecutorFutures.submit(workManagerExecutor.backgroundExecutor, "setForegroundAsync", new ForegroundCallable(this, uuid, foregroundInfo, context));
    }
}
