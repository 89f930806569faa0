/*
 * Adapts a Reactive Streams subscriber to two callbacks: each item goes to the item consumer, and
 * the subscribe hook receives this object so it can request items or cancel through it. The object
 * itself holds the upstream subscription, which onSubscribe sets only once. The CANCELLED marker
 * records the terminal state, and after it is set, later onNext calls do nothing. Completion only
 * marks that state. An error is wrapped as not implemented and passed to the global error handler.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public final class CallbackSubscriber<T> extends AtomicReference<Subscription> implements ReactiveSubscriber<T>, Subscription, Disposable3 {
    private static final long serialVersionUID = -7251123623727029452L;
    public final ItemConsumer onNextAction;
    public final SubscriptionConsumer onSubscribeAction;

    public CallbackSubscriber(ItemConsumer onNextAction, SubscriptionConsumer onSubscribeAction) {
        this.onNextAction = onNextAction;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    public final void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final void onComplete() {
        // Completion has no callback of its own; it only moves the holder to CANCELLED so that
        // later signals are ignored.
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (get() != SubscriptionHelper.CANCELLED) {
            // The state is marked terminal before reporting, so any signal that re-enters during
            // the report sees it as finished.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                ErrorHandler.onError(new OnErrorNotImplementedException(th));
            } catch (Throwable th2) {
                // Fatal errors propagate; if the handler throws anything else, both the original
                // and the new error are reported together.
                ErrorLogger.throwIfFatal(th2);
                ErrorHandler.onError(new CompositeException(th, th2));
            }
        } else {
            // An error that arrives after cancellation or completion goes to the global handler as
            // it is, without wrapping.
            ErrorHandler.onError(th);
        }
    }

    @Override
    public final void onNext(T t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            try {
                this.onNextAction.accept(t);
            } catch (Throwable th) {
                // Fatal errors propagate; otherwise upstream is cancelled so no more items arrive,
                // and the failure goes through onError, which marks the state terminal.
                ErrorLogger.throwIfFatal(th);
                ((Subscription) get()).cancel();
                onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // setOnce stores only the first subscription, and the subscribe hook runs only when that
        // store succeeds.
        if (SubscriptionHelper.setOnce(this, subscription)) {
            try {
                this.onSubscribeAction.accept(this);
            } catch (Throwable th) {
                ErrorLogger.throwIfFatal(th);
                // A failing subscribe hook cancels the subscription just received, then the error
                // is reported through onError.
                subscription.cancel();
                onError(th);
            }
        }
    }

    @Override // org.reactivestreams.Subscription
    public final void request(long j) {
        get().request(j);
    }
}
