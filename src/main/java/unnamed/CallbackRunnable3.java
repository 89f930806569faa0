/*
 * Lets a listener's onFinished call be posted and run as a plain Runnable.
 */
package unnamed;

public final class CallbackRunnable3 implements Runnable {
    public final TaskOwner.Listener callback;

    public CallbackRunnable3(TaskOwner.Listener listener) {
        this.callback = listener;
    }

    /**
     * The cast means a listener that is not a ListenerImpl throws ClassCastException here.
     */
    @Override
    public final void run() {
        ((TaskOwnerImpl.ListenerImpl) this.callback).onFinished();
    }
}
