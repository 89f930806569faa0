/*
 * Turns a SourcePublisher into a single-value result. subscribeActual subscribes an inner observer
 * that requests an unbounded number of items. That observer turns the first onNext into onSuccess
 * and cancels upstream, and it passes a completion before any item on as onComplete. The done flag
 * keeps every later signal from reaching the observer. toFlowable wraps the same source in a
 * PublisherToFlowable.
 */
package unnamed;

import org.reactivestreams.Subscription;

public final class PublisherToSingle<T> extends BaseCompletable<T> implements Publisher2<T> {
    public final SourcePublisher source;

    public PublisherToSingle(SourcePublisher sourcePublisher) {
        this.source = sourcePublisher;
    }

    @Override public final FlowableBase<T> toFlowable() {
        return new PublisherToFlowable<>(this.source);
    }

    /**
     * Each subscription gets its own inner observer, so done and upstream are never shared between
     * subscribers.
     */
    @Override public final void subscribeActual(SingleObserver<? super T> singleObserver) {
        this.source.subscribe(new PublisherSingleObserver<>(singleObserver));
    }

    public static final class PublisherSingleObserver<T> implements ReactiveSubscriber<T>, Disposable3 {
        public final SingleObserver<? super T> observer;
        public Subscription upstream;
        public boolean done;
        public long requested;

        public PublisherSingleObserver(SingleObserver<? super T> singleObserver) {
            this.observer = singleObserver;
        }

        /**
         * Requires onSubscribe to have stored a subscription first, because upstream is
         * dereferenced before being replaced with CANCELLED.
         */
        @Override public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        /**
         * Completing before any item reaches the observer as onComplete; after onSuccess, done
         * suppresses this signal.
         */
        @Override public final void onComplete() {
            this.upstream = SubscriptionHelper.CANCELLED;
            if (!this.done) {
                this.done = true;
                this.observer.onComplete();
            }
        }

        @Override public final void onError(Throwable th) {
            if (this.done) {
                // An error after a terminal signal can no longer reach the observer, so it goes to
                // the global ErrorHandler instead.
                ErrorHandler.onError(th);
            } else {
                this.done = true;
                this.upstream = SubscriptionHelper.CANCELLED;
                this.observer.onError(th);
            }
        }

        @Override public final void onNext(T t) {
            if (!this.done) {
                // requested starts at 0, so the very first item ends the sequence: upstream is
                // cancelled and the item is delivered through onSuccess.
                if (this.requested == 0) {
                    this.done = true;
                    this.upstream.cancel();
                    this.upstream = SubscriptionHelper.CANCELLED;
                    this.observer.onSuccess(t);
                    return;
                }
                this.requested++;
            }
        }

        @Override public final void onSubscribe(Subscription subscription) {
            // The observer receives this as its disposable before the unbounded request, so it can
            // dispose before any item arrives.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.observer.onSubscribe(this);
                subscription.request(Long.MAX_VALUE);
            }
        }
    }
}
