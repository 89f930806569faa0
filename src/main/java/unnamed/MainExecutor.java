package unnamed;

import java.util.concurrent.Executor;

/**
 * Looks up the container's main executor on every call and hands the task to it.
 */
public final class MainExecutor implements Executor {
    @Override
    public final void execute(Runnable r) {
        AppContainer.getInstance().executors.mainExecutor.execute(r);
    }
}
