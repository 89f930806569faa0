/*
 * Single that signals each subscriber at once: it hands over an empty disposable, as there is
 * nothing to cancel, then succeeds with FALSE.
 */
package unnamed;

public final class ConstantBooleanSingle<T> extends SingleSource<T> {
    public final Boolean value = Boolean.FALSE;

    @Override
    public final void subscribeActual(SingleObserver<? super T> singleObserver) {
        singleObserver.onSubscribe(EmptyDisposable.INSTANCE);
        singleObserver.onSuccess((T) this.value);
    }
}
