/*
 * Shared singleton flowable: each subscriber is passed straight to SubscriberNotifier2.complete,
 * and the callable side returns null.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public final class EmptyFlowable extends FlowableBase<Object> implements TypedCallable<Object> {
    public static final EmptyFlowable INSTANCE = new EmptyFlowable();

    @Override
    public final Object call() {
        return null;
    }

    @Override
    public final void subscribeActual(Subscriber<? super Object> subscriber) {
        SubscriberNotifier2.complete(subscriber);
    }
}
