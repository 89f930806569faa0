/*
 * Base for completion sources: subscribe passes the observer to the subclass's subscribeActual and
 * lets a NullPointerException through unchanged. mergeWith and withScheduler build new sources
 * that wrap this one.
 */
package unnamed;

public abstract class AbstractCompletable implements CompletionSource {
    @Override
    public final void subscribe(CompletionObserver observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            ErrorLogger.log(th);
            ErrorHandler.handle(th);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(th);
            throw npe;
        }
    }

    public abstract void subscribeActual(CompletionObserver observer);

    public final MergedCompletable mergeWith(AbstractCompletable other) {
        NullChecks.requireNonNull(other, "other is null");
        return new MergedCompletable(new CompletionSource[]{this, other});
    }

    public final DoOnCallbacksObservable withScheduler(CompletionAction action) {
        return new DoOnCallbacksObservable(this, CallbackDefaults.EMPTY, action);
    }
}
