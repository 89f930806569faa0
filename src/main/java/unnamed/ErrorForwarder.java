/*
 * Error callback that hands the stored request to the stored handler and returns Unit. The
 * Throwable it receives is not passed on.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorForwarder implements Function1 {
    public final InteractionHandler callback;
    public final InteractionRequest request;

    public ErrorForwarder(InteractionHandler interactionHandler, InteractionRequest interactionRequest) {
        this.callback = interactionHandler;
        this.request = interactionRequest;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast means a non-Throwable argument throws ClassCastException before the handler
        // runs.
        Throwable it = (Throwable) obj;
        this.callback.handle(this.request);
        return Unit.INSTANCE;
    }
}
