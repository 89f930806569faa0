/*
 * Single source holding one fixed value. Each subscriber is first passed EmptyDisposable.INSTANCE
 * through a and then receives onSuccess with the value. call returns the same value synchronously.
 */
package unnamed;

public final class ValueSingle<T> extends BaseCompletable<T> implements TypedCallable<T> {
    public final T value;

    public ValueSingle(T value) {
        this.value = value;
    }

    @Override
    public final T call() {
        return this.value;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        observer.a(EmptyDisposable.INSTANCE);
        observer.onSuccess(this.value);
    }
}
