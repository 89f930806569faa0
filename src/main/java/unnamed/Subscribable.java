/*
 * Declares a single subscribe method that accepts an observer of T or of a supertype of T.
 */
package unnamed;

public interface Subscribable<T> {
    void subscribe(RxObserver<? super T> rxObserver);
}
