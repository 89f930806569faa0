/*
 * Wraps a source completable so that an error callback and a completion callback run before the
 * result reaches the downstream observer. subscribeActual puts a DoOnObserver between the source
 * and the observer. That observer runs the hooks in a fixed order: the main callback, then the
 * terminate hook, then downstream, then the after-terminate hook. It also reroutes failures from
 * any hook.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class DoOnCallbacksObservable extends AbstractCompletable {
    public final AbstractCompletable source;

    public final Functions.Consumer onSubscribe;

    public final CompletionHandler<? super Throwable> onErrorAction;

    public final ActionCallback onCompleteAction;

    public final Functions.Action onTerminateAction;

    public final Functions.Action onAfterTerminateAction;

    public final Functions.Action onDisposeAction;

    public DoOnCallbacksObservable(
            AbstractCompletable source,
            CompletionHandler onError,
            ActionCallback onComplete) {
        this.source = source;
        // Only the error and complete callbacks come from the caller. The subscribe, terminate,
        // after-terminate and dispose hooks are fixed to empty defaults.
        this.onSubscribe = Functions.EMPTY_CONSUMER;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onTerminateAction = Functions.EMPTY_ACTION;
        this.onAfterTerminateAction = Functions.EMPTY_ACTION;
        this.onDisposeAction = Functions.EMPTY_ACTION;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        // Each subscription gets its own DoOnObserver, so upstream state is never shared between
        // subscribers.
        DoOnObserver doOnObserver = new DoOnObserver(observer);
        source.subscribe(doOnObserver);
    }

    public final class DoOnObserver implements CompletableObserver, Disposable3 {

        public final CompletableObserver downstream;

        /**
         * Null until onSubscribe accepts a disposable, and set to DISPOSED if the subscribe hook
         * fails.
         */
        public Disposable3 upstream;

        public DoOnObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(Disposable3 disposable) {
            CompletableObserver observer = downstream;
            try {
                // This throws only if the hook is null. On failure, the new disposable is
                // disposed, upstream is marked DISPOSED and the error goes to the observer through
                // EmptyDisposable.
                onSubscribe.getClass();
            } catch (Throwable ex) {
                ErrorLogger.log(ex);
                disposable.dispose();
                upstream = DisposableHelper.DISPOSED;
                EmptyDisposable.error(ex, observer);
                return;
            }
            // Only a disposable that validate accepts is stored, and only then is this observer
            // handed downstream.
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                observer.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            try {
                onDisposeAction.getClass();
            } catch (Throwable ex) {
                ErrorLogger.log(ex);
                ErrorHandler.handle(ex);
            }
            // Upstream is disposed even when the dispose hook fails. That failure goes only to the
            // logger and the global handler.
            upstream.dispose();
        }

        @Override
        public final void onComplete() {
            CompletableObserver observer = downstream;
            DoOnCallbacksObservable parent = DoOnCallbacksObservable.this;
            // A DISPOSED upstream means onSubscribe already reported an error, so completion is
            // dropped.
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                // If the completion callback throws, downstream gets onError with that exception
                // and never gets onComplete.
                parent.onCompleteAction.run();
                parent.onTerminateAction.getClass();
            } catch (Throwable ex) {
                ErrorLogger.log(ex);
                observer.onError(ex);
                return;
            }
            observer.onComplete();
            try {
                // The after-terminate hook runs after downstream is notified, so its failures can
                // only go to the global handler.
                parent.onAfterTerminateAction.getClass();
            } catch (Throwable ex) {
                ErrorLogger.log(ex);
                ErrorHandler.handle(ex);
            }
        }

        @Override
        public final void onError(Throwable ex) {
            DoOnCallbacksObservable parent = DoOnCallbacksObservable.this;
            if (upstream == DisposableHelper.DISPOSED) {
                // Once upstream is DISPOSED, the error cannot reach downstream and goes to the
                // global handler instead.
                ErrorHandler.handle(ex);
                return;
            }
            try {
                parent.onErrorAction.accept(ex);
                parent.onTerminateAction.getClass();
            } catch (Throwable ex2) {
                ErrorLogger.log(ex2);
                // When the error callback throws, downstream gets both exceptions together: the
                // original first, then the callback's.
                ex = new CompositeException(ex, ex2);
            }
            downstream.onError(ex);
            try {
                parent.onAfterTerminateAction.getClass();
            } catch (Throwable ex2) {
                ErrorLogger.log(ex2);
                ErrorHandler.handle(ex2);
            }
        }
    }
}
