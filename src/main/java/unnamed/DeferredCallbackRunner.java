/*
 * Runnable holding a callback. run only calls getClass on it, which throws NullPointerException
 * when the callback is null.
 */
package unnamed;

public final class DeferredCallbackRunner implements Runnable {
    public final CallbackSource.Callback callback;

    public DeferredCallbackRunner(CallbackSource.Callback callback, long interval) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.getClass();
    }
}
