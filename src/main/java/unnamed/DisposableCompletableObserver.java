/*
 * Completable observer that stores its upstream Disposable in itself as an AtomicReference.
 * Terminal events mark it disposed, and errors go to the error handler wrapped as
 * OnErrorNotImplementedException.
 */
package unnamed;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableCompletableObserver extends AtomicReference<Disposable3> implements CompletionObserver, Disposable3
{

    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public final void onSubscribe(Disposable3 d)
    {
        DisposableHelper.setOnce(this, d);
    }


    @Override
    public final void dispose()
    {
        DisposableHelper.dispose(this);
    }


    @Override
    public final void onComplete()
    {
        // lazySet marks it terminated without calling dispose on the finished upstream.
        lazySet(DisposableHelper.DISPOSED);
    }


    @Override
    public final void onError(Throwable e)
    {
        lazySet(DisposableHelper.DISPOSED);
        ErrorHandler.report(new OnErrorNotImplementedException(e));
    }
}
