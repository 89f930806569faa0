/*
 * Subscription that delivers one stored value, either to its subscriber on the first valid request
 * or through poll in fused mode. The atomic int holds the state: 0 means the value is pending, 1
 * means it was taken or cleared, and 2 means cancelled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;

public final class SingleValueSubscription2<T> extends AtomicInteger implements FusedSubscription<T> {
    private static final long serialVersionUID = -3830916580126663321L;
    public final Subscriber<? super T> subscriber;
    public final T value;

    public SingleValueSubscription2(Object t, Subscriber subscriber) {
        this.subscriber = subscriber;
        this.value = (T) t;
    }

    @Override
    public final void cancel() {
        lazySet(2);
    }

    @Override
    public final void clear() {
        lazySet(1);
    }

    @Override
    public final boolean isEmpty() {
        return get() != 0;
    }

    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final T poll() {
        // The value is handed out only once, and every later poll returns null.
        if (get() == 0) {
            lazySet(1);
            return this.value;
        }
        return null;
    }

    @Override
    public final void request(long j) {
        // compareAndSet from 0 to 1 lets only one request emit, so repeated or concurrent requests
        // after the first do nothing.
        if (RequestValidator.validate(j) && compareAndSet(0, 1)) {
            T value = this.value;
            Subscriber<? super T> subscriber = this.subscriber;
            subscriber.onNext(value);
            // state 2 means cancelled while emitting
            if (get() != 2) {
                subscriber.onComplete();
            }
        }
    }

    @Override
    public final int requestFusion(int i) {
        // Grants mode 1 only when it was requested.
        return i & 1;
    }
}
