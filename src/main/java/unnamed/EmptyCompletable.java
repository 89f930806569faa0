/*
 * Shared singleton source that passes each subscriber to EmptyDisposable.complete and returns null
 * from call().
 */
package unnamed;

public final class EmptyCompletable extends BaseCompletable<Object> implements TypedCallable<Object> {

    public static final EmptyCompletable EMPTY = new EmptyCompletable();

    @Override
    public final void subscribeActual(SingleObserver<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public final Object call() {
        return null;
    }
}
