/*
 * Runs an action synchronously when subscribed and reports its completion or its error to the
 * observer.
 */
package unnamed;

public final class RunnableCompletable extends AbstractCompletable {

    public final Action action;

    public RunnableCompletable(Action action) {
        this.action = action;
    }

    @Override
    public final void subscribeActual(CompletableObserver completableObserver) {
        // The observer gets a disposable before the action runs; if it disposes during the run, no
        // completion or error is delivered.
        Disposable<Runnable> disposableHolder = new DisposableHolder(EmptyHolder.EMPTY);
        completableObserver.onSubscribe(disposableHolder);
        try {
            this.action.run();
        } catch (Throwable th) {
            // Errors are logged even when the observer has disposed and will not receive them.
            ErrorLogger.log(th);
            if (!disposableHolder.isDisposed()) {
                completableObserver.onError(th);
            }
            return;
        }
        if (!disposableHolder.isDisposed()) {
            completableObserver.onComplete();
        }
    }
}
