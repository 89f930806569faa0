/*
 * Emits the elements of a fixed array to subscribers under reactive-streams backpressure.
 * Subscribing gives the subscriber a new subscription over the shared array, and the subscription
 * type depends on whether the subscriber is a ConditionalSubscriber. request adds to that
 * subscription's demand counter. When no drain is running, it drains with fastPath for unbounded
 * demand or slowPath for bounded demand. Both paths stop on cancel, send onError for a null
 * element and send onComplete at the end, while poll, isEmpty and clear let a fused consumer pull
 * elements through the same index.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public final class ArrayPublisher<T> extends FlowableBase<T> {
    public final T[] array;

    /**
     * Holds the array cursor that both drain styles and the fused queue view share; the object
     * itself is the demand counter, read with get and addAndGet in slowPath.
     */
    public abstract static class ArraySubscriptionBase<T> extends QueueSubscriptionBase<T> {
        private static final long serialVersionUID = -2252972430506210021L;
        public final T[] array;
        /**
         * Set by cancel from any thread and checked before each emission, so cancellation takes
         * effect at the next element.
         */
        public volatile boolean cancelled;
        /**
         * Index of the next element to emit or poll; slowPath writes it back only when it pauses
         * for lack of demand.
         */
        public int index;

        public abstract void fastPath();

        public abstract void slowPath(long n);

        public ArraySubscriptionBase(T[] array) {
            this.array = array;
        }

        @Override
        public final void request(long n) {
            // Drains only when addCapped reports 0; a request made while a drain runs just raises
            // the counter, which the running slowPath rereads before it pauses.
            if (SubscriptionHelper.validate(n) && ReactiveUtils.addCapped(this, n) == 0) {
                // Long.MAX_VALUE counts as unbounded demand, so fastPath skips all counting.
                if (n == Long.MAX_VALUE) {
                    fastPath();
                } else {
                    slowPath(n);
                }
            }
        }

        @Override
        public final void cancel() {
            this.cancelled = true;
        }

        @Override
        public final T poll() {
            int i = this.index;
            T[] array = this.array;
            // Once the index reaches the array length, poll returns null to tell a fused consumer
            // that no element is left.
            if (i == array.length) {
                return null;
            }
            this.index = i + 1;
            T t = array[i];
            NullChecks.requireNonNull(t, "array element is null");
            return t;
        }

        @Override
        public final boolean isEmpty() {
            return this.index == this.array.length;
        }

        @Override
        public final void clear() {
            // Moving the index to the end makes later polls return null and isEmpty return true,
            // so the remaining elements are dropped.
            this.index = this.array.length;
        }

        @Override
        public final int requestFusion(int i) {
            // Grants mode 1 only when the requested mode includes it; otherwise no fusion.
            return i & 1;
        }
    }

    public static final class ArraySubscription<T> extends ArraySubscriptionBase<T> {
        private static final long serialVersionUID = 2587302975077663557L;
        public final Subscriber<? super T> subscriber;

        public ArraySubscription(Subscriber<? super T> subscriber, T[] array) {
            super(array);
            this.subscriber = subscriber;
        }

        @Override
        public final void fastPath() {
            T[] array = this.array;
            int length = array.length;
            Subscriber<? super T> subscriber = this.subscriber;
            // Emits from the current index to the end without touching the demand counter.
            for (int i = this.index; i != length; i++) {
                if (this.cancelled) {
                    return;
                }
                T t = array[i];
                if (t == null) {
                    subscriber.onError(new NullPointerException("array element is null"));
                    return;
                }
                subscriber.onNext(t);
            }
            // Checked again after the loop so that a cancel during the last onNext suppresses
            // onComplete.
            if (this.cancelled) {
                return;
            }
            subscriber.onComplete();
        }

        @Override
        public final void slowPath(long n) {
            T t;
            T[] array = this.array;
            int length = array.length;
            int i = this.index;
            Subscriber<? super T> subscriber = this.subscriber;
            // The outer loop restarts counting from zero whenever more demand arrived while the
            // previous batch was being emitted.
            while (true) {
                long emitted = 0;
                while (true) {
                    if (emitted != n && i != length) {
                        if (this.cancelled) {
                            return;
                        }
                        t = array[i];
                        if (t == null) {
                            subscriber.onError(new NullPointerException("array element is null"));
                            return;
                        }
                        subscriber.onNext(t);
                        emitted++;
                        i++;
                    } else if (i == length) {
                        if (this.cancelled) {
                            return;
                        }
                        subscriber.onComplete();
                        return;
                    } else {
                        // Example: request(2) on a five-element array emits two elements, so
                        // emitted equals n. If get still returns 2, the index is saved as 2 and
                        // addAndGet(-2) leaves 0, so the drain stops. A later request(3) resumes
                        // from index 2 and finishes with onComplete.
                        n = get();
                        if (emitted == n) {
                            this.index = i;
                            n = addAndGet(-emitted);
                            if (n == 0) {
                                return;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    public static final class ArrayConditionalSubscription<T> extends ArraySubscriptionBase<T> {
        private static final long serialVersionUID = 2587302975077663557L;
        public final ConditionalSubscriber<? super T> actual;

        public ArrayConditionalSubscription(ConditionalSubscriber<? super T> actual, T[] array) {
            super(array);
            this.actual = actual;
        }

        @Override
        public final void fastPath() {
            T[] array = this.array;
            int length = array.length;
            ConditionalSubscriber<? super T> subscriber = this.actual;
            for (int i = this.index; i != length; i++) {
                if (this.cancelled) {
                    return;
                }
                T t = array[i];
                if (t == null) {
                    subscriber.onError(new NullPointerException("array element is null"));
                    return;
                }
                // Here the tryOnNext result is ignored because unbounded demand needs no
                // accounting.
                subscriber.tryOnNext(t);
            }
            if (this.cancelled) {
                return;
            }
            subscriber.onComplete();
        }

        @Override
        public final void slowPath(long n) {
            T t;
            T[] array = this.array;
            int length = array.length;
            int i = this.index;
            ConditionalSubscriber<? super T> subscriber = this.actual;
            while (true) {
                long emitted = 0;
                while (true) {
                    if (emitted != n && i != length) {
                        if (this.cancelled) {
                            return;
                        }
                        t = array[i];
                        if (t == null) {
                            subscriber.onError(new NullPointerException("array element is null"));
                            return;
                        } else if (subscriber.tryOnNext(t)) {
                            emitted++;
                        }
                        i++;
                    } else if (i == length) {
                        if (this.cancelled) {
                            return;
                        }
                        subscriber.onComplete();
                        return;
                    } else {
                        n = get();
                        if (emitted == n) {
                            this.index = i;
                            n = addAndGet(-emitted);
                            if (n == 0) {
                                return;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    public ArrayPublisher(T[] array) {
        this.array = array;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        // Each subscriber gets its own subscription and cursor, so several subscribers each replay
        // the array from the start.
        if (subscriber instanceof ConditionalSubscriber) {
            subscriber.onSubscribe(new ArrayConditionalSubscription((ConditionalSubscriber) subscriber, this.array));
        } else {
            subscriber.onSubscribe(new ArraySubscription(subscriber, this.array));
        }
    }
}
