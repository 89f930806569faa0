/*
 * Completable that runs its action synchronously on subscribe, then reports completion or the
 * thrown error, each only if the observer has not disposed in the meantime.
 */
package unnamed;

public final class CompletableFromAction extends AbstractCompletable
{
    public final ProtoWriteCallable action;

    public CompletableFromAction(final ProtoWriteCallable action)
    {
        this.action = action;
    }

    @Override
    public final void subscribeActual(final CompletableObserver observer)
    {
        final ReferenceDisposable<Runnable> disposable = new RunnableDisposable(Functions.EMPTY_RUNNABLE);
        // The disposable is handed out before the action runs so the observer can cancel during
        // it; the later isDisposed checks honour that.
        observer.onSubscribe(disposable);
        try
        {
            this.action.call();
        }
        catch(Throwable throwable)
        {
            // The error reaches ErrorLogger even when disposal suppresses onError.
            ErrorLogger.handleError(throwable);
            if(!disposable.isDisposed())
            {
                observer.onError(throwable);
            }
            return;
        }
        if(!disposable.isDisposed())
        {
            observer.onComplete();
        }
    }
}
