/*
 * Wraps an upstream source with a second FallbackObservable that the observer subscribes to only
 * if the upstream completes with no item. Items and errors from either source pass straight to the
 * child observer. The child is given a single arbiter at subscription time, and each source's
 * disposable is later handed to that arbiter in onSubscribe.
 */
package unnamed;

public final class SubscribeWithTrigger<T> extends UpstreamObservable<T, T> {
    public final FallbackObservable trigger;

    // Subscribes to the fallback source when the upstream completes without emitting
    public static final class RetryWhenSignalObserver<T> implements RxObserver<T> {
        /**
         * Cleared by the first item or by the switch to the fallback, so the fallback is
         * subscribed at most once.
         */
        public boolean active = true;
        public final SwapDisposable arbiter = new SwapDisposable();
        public final RxObserver<? super T> child;
        public final Subscribable<? extends T> source;

        public RetryWhenSignalObserver(RxObserver rxObserver, FallbackObservable fallback) {
            this.child = rxObserver;
            this.source = fallback;
        }

        @Override
        public final void onError(Throwable th) {
            this.child.onError(th);
        }

        @Override
        public final void onNext(T t) {
            if (this.active) {
                this.active = false;
            }
            this.child.onNext(t);
        }

        @Override
        public final void onSubscribe(Disposable3 disposable3) {
            // Called once for the upstream and once more for the fallback if it is used; each
            // time, the arbiter receives that source's disposable.
            DisposableRefs.set(this.arbiter, disposable3);
        }

        @Override
        public final void onComplete() {
            if (this.active) {
                // active is cleared before subscribing, so the fallback's own onComplete goes to
                // the child instead of subscribing again.
                this.active = false;
                this.source.subscribe(this);
                return;
            }
            this.child.onComplete();
        }
    }

    public SubscribeWithTrigger(FilteredObservable filteredObservable, FallbackObservable fallback) {
        super(filteredObservable);
        this.trigger = fallback;
    }

    @Override
    public final void subscribeActual(RxObserver<? super T> rxObserver) {
        RetryWhenSignalObserver retryWhenSignalObserver = new RetryWhenSignalObserver(rxObserver, this.trigger);
        // The child gets the arbiter before the upstream is subscribed, so it can dispose through
        // the arbiter from the start.
        rxObserver.onSubscribe(retryWhenSignalObserver.arbiter);
        this.source.subscribe(retryWhenSignalObserver);
    }
}
