package unnamed;

import java.util.concurrent.Executor;

/**
 * Looks up the container on every call and hands the task to its main thread.
 */
public final class MainExecutor implements Executor {
    @Override
    public final void execute(Runnable r) {
        ArchTaskExecutor.getInstance().postToMainThread(r);
    }
}
