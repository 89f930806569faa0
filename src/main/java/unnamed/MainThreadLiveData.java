package unnamed;

import android.os.Looper;

public class MainThreadLiveData<T> extends ObservableData<T> {
    public MainThreadLiveData(Object value) {
        super(value);
    }

    public MainThreadLiveData() {
    }

    /**
     * Posts are coalesced. Only the call that finds pendingData NOT_SET schedules the runnable.
     * Later calls just overwrite pendingData, so the main thread reads the latest value.
     */
    public final void postValueSafely(T value) {
        boolean shouldPost;
        synchronized (dataLock) {
            shouldPost = (pendingData == NOT_SET);
            pendingData = value;
        }
        if (!shouldPost) {
            return;
        }

        Runnable r = postValueRunnable;
        AppContainer app = AppContainer.getInstance();
        Cache2 cache2 = app.cache;

        // Double-checked so the main-thread Handler is created only once, under cache2.lock.
        if (cache2.mainHandler == null) {
            Object lock = cache2.lock;
            synchronized (lock) {
                if (cache2.mainHandler == null) {
                    cache2.mainHandler = Cache2.createHandler(Looper.getMainLooper());
                }
            }
        }
        cache2.mainHandler.post(r);
    }
}
