/*
 * Operator for a single-result source. Each subscriber gets a MapObserver on the source. The
 * MapObserver passes subscription, completion and errors straight through and replaces a success
 * value with the mapper's result. A mapper that throws or returns null turns the success into an
 * error downstream.
 */
package unnamed;

public final class SingleMapObservable<T, R> extends UpstreamOperator<T, R> {
    public final CurveFunction<? super T, ? extends R> mapper;

    public SingleMapObservable(BaseCompletable source, CurveFunction mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super R> observer) {
        this.source.subscribe(new MapObserver(observer, this.mapper));
    }

    public static final class MapObserver<T, R> implements ResultObserver<T>, Disposable3 {
        public final ResultObserver<? super R> downstream;
        public final CurveFunction<? super T, ? extends R> mapper;
        /**
         * Set in onSubscribe and replaced by DisposableStates.DISPOSED on dispose.
         */
        public Disposable3 upstream;

        public MapObserver(ResultObserver<? super R> downstream, CurveFunction<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(Disposable3 upstream) {
            // Only an upstream that DisposableStates.validate accepts is stored and announced. The
            // downstream gets this observer as its disposable.
            if (DisposableStates.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            Disposable3 current = this.upstream;
            // The marker is stored before the old upstream is disposed, so later reads see the
            // disposed state.
            this.upstream = DisposableStates.DISPOSED;
            current.dispose();
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public final void onSuccess(T value) {
            ResultObserver<? super R> observer = this.downstream;
            Object mapped;
            try {
                // The null check runs inside the try, so a null result reaches onError the same
                // way as a thrown exception, after ErrorLogger.handle has seen it.
                mapped = this.mapper.apply(value);
                NullChecks.requireNonNull(mapped, "The mapper returned a null item");
            } catch (Throwable error) {
                ErrorLogger.handle(error);
                observer.onError(error);
                return;
            }
            // Called outside the try, so a failure in the downstream's onSuccess is not reported
            // back to it as a mapping error.
            observer.onSuccess((R) mapped);
        }
    }
}
