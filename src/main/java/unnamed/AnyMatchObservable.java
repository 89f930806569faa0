/*
 * Answers whether any upstream item satisfies a predicate. The observer emits true and completes
 * at the first match, cancelling the upstream, or emits false once the upstream completes without
 * a match. Errors, including one thrown by the predicate, go downstream once. The done flag makes
 * the downstream see at most one answer and one terminal signal.
 */
package unnamed;

public final class AnyMatchObservable<T> extends UpstreamObservable<T, Boolean> {
    public final Predicate2<? super T> predicate;

    public AnyMatchObservable(UpstreamSource upstream, PredicateFactory.Matcher matcher) {
        super(upstream);
        this.predicate = matcher;
    }

    @Override // unnamed.UpstreamObservable
    public final void subscribeActual(RxObserver<? super Boolean> rxObserver) {
        // Each subscription gets its own observer, so the done flag and the upstream handle belong
        // to one subscriber.
        this.source.subscribe(new AnyMatchObserver<>(rxObserver, this.predicate));
    }

    public static final class AnyMatchObserver<T> implements RxObserver<T>, Disposable3 {
        public final RxObserver<? super Boolean> downstream;
        public final Predicate2<? super T> predicate;
        public Disposable3 upstream;
        /**
         * Set once a true or false answer or an error has been sent; every later signal is
         * ignored, except errors, which go to ErrorHandler.
         */
        public boolean done;

        public AnyMatchObserver(RxObserver<? super Boolean> rxObserver, Predicate2<? super T> predicate2) {
            this.downstream = rxObserver;
            this.predicate = predicate2;
        }

        @Override // unnamed.RxObserver
        public final void onSubscribe(Disposable3 disposable3) {
            // The upstream is stored and the downstream informed only when the validator accepts
            // the new disposable.
            if (DisposableValidator.validate(this.upstream, disposable3)) {
                this.upstream = disposable3;
                this.downstream.onSubscribe(this);
            }
        }

        @Override // unnamed.Disposable3
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override // unnamed.RxObserver
        public final void onComplete() {
            // Reaching completion without a match means no item satisfied the predicate, so the
            // answer is false.
            if (!this.done) {
                this.done = true;
                Boolean bool = Boolean.FALSE;
                RxObserver<? super Boolean> rxObserver = this.downstream;
                rxObserver.onNext(bool);
                rxObserver.onComplete();
            }
        }

        @Override // unnamed.RxObserver
        public final void onError(Throwable th) {
            // An error after the answer has been sent cannot go downstream again, so it is
            // reported globally instead.
            if (this.done) {
                ErrorHandler.report(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override // unnamed.RxObserver
        public final void onNext(T t) {
            if (!this.done) {
                boolean matched;
                try {
                    matched = this.predicate.test(t);
                } catch (Throwable th) {
                    ErrorLogger.handle(th);
                    this.upstream.dispose();
                    onError(th);
                    return;
                }
                if (matched) {
                    this.done = true;
                    // The upstream is disposed before emitting, and done makes any later item
                    // ignored. For example, items 1, 4, 7 with the predicate "even" yield true at
                    // 4, and 7 has no effect.
                    this.upstream.dispose();
                    Boolean bool = Boolean.TRUE;
                    RxObserver<? super Boolean> rxObserver = this.downstream;
                    rxObserver.onNext(bool);
                    rxObserver.onComplete();
                }
            }
        }
    }
}
