/*
 * Completable that subscribes to a source and, when the source succeeds, applies a mapper to get a
 * CompletableSource, subscribes to it and relays its completion or error downstream. One
 * FlatMapObserver observes both the source and the inner completable and is also the Disposable
 * handed downstream. It holds whichever upstream Disposable is current.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapCompletable<T> extends AbstractCompletable {
    public final BaseCompletable singleInt;
    public final CurveFunction<? super T, ? extends CompletableSource> functionInt;

    public SingleFlatMapCompletable(BaseCompletable source, CurveFunction mapper) {
        this.singleInt = source;
        this.functionInt = mapper;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        FlatMapObserver parent = new FlatMapObserver(observer, this.functionInt);
        // The downstream gets its Disposable before the source is subscribed, so it can dispose
        // even while a synchronous source is emitting.
        observer.onSubscribe(parent);
        this.singleInt.subscribe(parent);
    }

    public static final class FlatMapObserver<T> extends AtomicReference<Disposable3> implements SingleObserver<T>, CompletableObserver, Disposable3 {
        private static final long serialVersionUID = -2177128922851101253L;
        public final CompletableObserver downstream;
        public final CurveFunction<? super T, ? extends CompletableSource> mapper;

        public FlatMapObserver(CompletableObserver actual, CurveFunction<? super T, ? extends CompletableSource> o) {
            this.downstream = actual;
            this.mapper = o;
        }

        @Override
        public final void onSubscribe(Disposable3 d) {
            // The same reference first holds the source's Disposable and later the inner
            // completable's, so dispose acts on whichever is current.
            DisposableHelper.replace(this, d);
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final void onComplete() {
            // Only the inner completable calls this, because the source reports through onSuccess
            // or onError.
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onSuccess(T value) {
            CompletableSource completableSource;
            try {
                // A mapper that throws or returns null becomes an onError downstream; the
                // throwable first goes through FatalErrors.throwIfFatal.
                Object apply = this.mapper.apply(value);
                NullChecks.requireNonNull(apply, "The mapper returned a null CompletableSource");
                completableSource = (CompletableSource) apply;
            } catch (Throwable th) {
                FatalErrors.throwIfFatal(th);
                onError(th);
                return;
            }
            // Skips subscribing to the inner source when downstream disposed while the mapper was
            // running.
            if (!DisposableHelper.isDisposed((Disposable3) get())) {
                completableSource.subscribe(this);
            }
        }
    }
}
