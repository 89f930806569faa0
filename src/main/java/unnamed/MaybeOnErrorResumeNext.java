/*
 * Maybe operator that, when the upstream source fails, obtains a fallback source from
 * resumeFunction and subscribes the same downstream to it. Each subscribeActual call builds one
 * OnErrorResumeNextObserver, which is also the Disposable handed downstream, and its
 * AtomicReference holds whichever upstream is active. After an error swaps in the fallback,
 * ResumeMaybeObserver stores the fallback's disposable in that same reference, so a single dispose
 * cancels either stage. The constructor sets allowFatal to true, so every Throwable reaches
 * resumeFunction.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeOnErrorResumeNext<T> extends SourcedMaybe<T, T> {
    public final CheckedFunction<? super Throwable, ? extends ValueSource<? extends T>> resumeFunction;
    public final boolean allowFatal;

    public static final class OnErrorResumeNextObserver<T> extends AtomicReference<Disposable3> implements ValueObserver<T>, Disposable3 {
        private static final long serialVersionUID = 2026620218879969836L;
        public final ValueObserver<? super T> downstream;
        public final CheckedFunction<? super Throwable, ? extends ValueSource<? extends T>> resumeFunction;
        public final boolean allowFatal;

        public OnErrorResumeNextObserver(ValueObserver<? super T> downstream, CheckedFunction<? super Throwable, ? extends ValueSource<? extends T>> resumeFunction, boolean allowFatal) {
            this.downstream = downstream;
            this.resumeFunction = resumeFunction;
            this.allowFatal = allowFatal;
        }

        @Override
        public final void onSubscribe(Disposable3 disposable) {
            // downstream.onSubscribe runs only when setOnce returns true, and it receives this
            // observer rather than the raw upstream disposable.
            if (DisposableRefs.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            DisposableRefs.dispose(this);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            boolean allowFatal = this.allowFatal;
            ValueObserver<? super T> downstream = this.downstream;
            // With allowFatal false, errors that are not Exceptions, such as Errors, skip the
            // fallback and go straight downstream.
            if (!allowFatal && !(error instanceof Exception)) {
                downstream.onError(error);
                return;
            }
            ValueSource source;
            try {
                // If resumeFunction throws, or requireNonNull throws on a null result, downstream
                // gets a CompositeException holding both the original error and the new one.
                Object result = this.resumeFunction.apply(error);
                NullChecks.requireNonNull(result, "The resumeFunction returned a null MaybeSource");
                source = (ValueSource) result;
            } catch (Throwable resumeError) {
                ErrorLogger.report(resumeError);
                downstream.onError(new CompositeException(error, resumeError));
                return;
            }
            // Clear the current upstream so the resumed source can take its place.
            DisposableRefs.replace(this, null);
            // The fallback's success, completion or error is forwarded unchanged; a fallback error
            // is not passed to resumeFunction again.
            source.subscribe(new ResumeMaybeObserver<>(downstream, this));
        }

        @Override
        public final void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        public static final class ResumeMaybeObserver<T> implements ValueObserver<T> {
            public final ValueObserver<? super T> downstream;
            public final OnErrorResumeNextObserver parent;

            public ResumeMaybeObserver(ValueObserver downstream, OnErrorResumeNextObserver parent) {
                this.downstream = downstream;
                this.parent = parent;
            }

            @Override
            public final void onSubscribe(Disposable3 disposable) {
                // setOnce can store the fallback's disposable here because onError emptied the
                // parent's slot first, so a dispose on the parent then cancels the fallback.
                DisposableRefs.setOnce(this.parent, disposable);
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
                this.downstream.onSuccess(value);
            }
        }
    }

    public MaybeOnErrorResumeNext(BaseCompletable baseCompletable, CheckedFunction resumeFunction) {
        super(baseCompletable);
        this.resumeFunction = resumeFunction;
        this.allowFatal = true;
    }

    @Override
    public final void subscribeActual(ValueObserver<? super T> observer) {
        OnErrorResumeNextObserver parent = new OnErrorResumeNextObserver<>(observer, this.resumeFunction, this.allowFatal);
        this.source.subscribe(parent);
    }
}
