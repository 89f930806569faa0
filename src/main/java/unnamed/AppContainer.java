package unnamed;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

public final class AppContainer extends TaskExecutor {
    public static volatile AppContainer instance;
    public static final MainExecutor mainExecutor = new MainExecutor();
    public final DefaultTaskExecutor cache = new DefaultTaskExecutor();

    public static AppContainer getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppContainer.class) {
            if (instance == null) {
                instance = new AppContainer();
            }
        }
        return instance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        cache.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        cache.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return cache.isMainThread();
    }
}
