/*
 * Filters a reactive stream by a predicate, passing on only the items it accepts. subscribeActual
 * wraps the downstream in a conditional subscriber when the downstream can report acceptance
 * itself, and in a plain one otherwise. Both wrappers replace a rejected pushed item by requesting
 * one more from upstream. When the source is fused, they do the filtering in poll instead.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public final class FilterOperator<T> extends FlowableOperator<T, T> {
    public final Predicate2<? super T> predicate;

    public FilterOperator(FlowableBase<T> flowableBase, Predicate2<? super T> predicate) {
        super(flowableBase);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        FlowableBase<T> flowableBase;
        FlowableBase<T> flowableBase2;
        // The conditional wrapper lets the downstream's own tryOnNext verdict flow back, so items
        // the downstream rejects are also replaced.
        if (subscriber instanceof ConditionalSubscriber) {
            flowableBase2 = this.source;
            flowableBase2.subscribe(new FilterConditionalSubscriber((ConditionalSubscriber) subscriber, this.predicate));
            return;
        }
        flowableBase = this.source;
        flowableBase.subscribe(new FilterSubscriber(subscriber, this.predicate));
    }

    public static final class FilterConditionalSubscriber<T> extends ConditionalSubscriberBase<T, T> {
        public final Predicate2<? super T> predicate;

        @Override
        public void onNext(T t) {
            // A rejected item used one unit of demand without reaching downstream, so one more is
            // requested to keep the outstanding count.
            if (!tryOnNext(t)) {
                this.upstream.request(1L);
            }
        }

        @Override
        public T poll() {
            // In fused mode items are pulled here: rejected items are skipped until one passes or
            // the queue is empty, and in source mode 2 each skipped item is replaced by a request
            // for one more.
            while (true) {
                T poll = this.qs.poll();
                if (poll == null) {
                    return null;
                }
                if (this.predicate.test(poll)) {
                    return poll;
                }
                if (this.sourceMode == 2) {
                    this.qs.request(1L);
                }
            }
        }

        public FilterConditionalSubscriber(ConditionalSubscriber<? super T> conditionalSubscriber, Predicate2<? super T> predicate) {
            super(conditionalSubscriber);
            this.predicate = predicate;
        }

        @Override
        public boolean tryOnNext(T t) {
            if (this.done) {
                return false;
            }
            // With a fused source the item itself is not used; downstream gets a null signal and
            // the filtering happens in poll.
            if (this.sourceMode != 0) {
                return this.downstream.tryOnNext(null);
            }
            boolean test;
            try {
                test = this.predicate.test(t);
            } catch (Throwable th) {
                fail(th);
                return true;
            }
            // The item counts as accepted only if the predicate passes it and downstream accepts
            // it too.
            return test && this.downstream.tryOnNext(t);
        }
    }

    public static final class FilterSubscriber<T> extends SubscriberBase<T, T> implements ConditionalSubscriber<T> {
        public final Predicate2<? super T> predicate;

        @Override
        public void onNext(T t) {
            if (!tryOnNext(t)) {
                this.upstream.request(1L);
            }
        }

        @Override
        public T poll() {
            while (true) {
                T poll = this.qs.poll();
                if (poll == null) {
                    return null;
                }
                if (this.predicate.test(poll)) {
                    return poll;
                }
                if (this.sourceMode == 2) {
                    this.qs.request(1L);
                }
            }
        }

        public FilterSubscriber(Subscriber<? super T> subscriber, Predicate2<? super T> predicate) {
            super(subscriber);
            this.predicate = predicate;
        }

        @Override
        public boolean tryOnNext(T t) {
            if (this.done) {
                return false;
            }
            // With a fused source, downstream gets a null signal to drain, and the filter runs in
            // poll.
            if (this.sourceMode != 0) {
                this.downstream.onNext(null);
                return true;
            }
            try {
                boolean test = this.predicate.test(t);
                if (test) {
                    this.downstream.onNext(t);
                }
                return test;
            } catch (Throwable th) {
                ErrorLogger.log(th);
                this.upstream.cancel();
                onError(th);
                return true;
            }
        }
    }
}
