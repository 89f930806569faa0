/*
 * Callbacks a source calls on its subscriber: the subscription handle, each item, an error, and
 * completion.
 */
package unnamed;

public interface RxObserver<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T t);

    void onSubscribe(Disposable3 disposable);
}
