/*
 * Filter operator. Subscribing wraps the downstream observer in a FilterObserver and subscribes
 * that to the source, so only items that pass the predicate are forwarded.
 */
package unnamed;

public final class FilteredObservable<T> extends UpstreamObservable<T, T> {
    public final FilterPredicate predicate;

    public FilteredObservable(UpstreamSource source, FilterPredicate predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(RxObserver<? super T> observer) {
        FilteredObservable.FilterObserver filterObserver = new FilteredObservable.FilterObserver(observer, this.predicate);
        this.source.subscribe(filterObserver);
    }

    public static final class FilterObserver<T> extends QueueObserver<T, T> {
        public final ValuePredicate<? super T> predicate;

        public FilterObserver(RxObserver observer, FilterPredicate predicate) {
            super(observer);
            this.predicate = predicate;
        }

        @Override
        public final void onNext(T t) {
            boolean test = false;
            try {
                // A predicate that throws ends the stream: the error is logged, upstream is
                // disposed, onError is sent, and the item is dropped.
                if (this.predicate.test(t)) {
                    test = true;
                }
            } catch (Throwable error) {
                ErrorLogger.reportThrowable(error);
                this.upstream.dispose();
                onError(error);
                return;
            }
            if (test) {
                this.downstream.onNext(t);
            }
        }

        @Override
        public final int requestFusion(int i) {
            // Returning 0 refuses every fusion mode, so items arrive through onNext.
            return 0;
        }

        @Override
        public final T poll() {
            T poll;
            // Pulls from the queue until an item passes or the queue is empty. For example, queue
            // [1, 2, 3] with an even-number test discards 1 and returns 2.
            do {
                poll = (T) this.queue.poll();
                if (poll == null) {
                    break;
                }
            } while (!this.predicate.test(poll));
            return poll;
        }
    }
}
