/*
 * A Kotlin function reference bound to a MicroDramaPlayerViewModel: invoking it casts the receiver
 * and the event, then calls handleEvent.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The reference MicroDramaPlayerViewModel::handleEvent that the player controls hand their events to. */
public final class ControllerEventFunction extends FunctionReferenceImpl implements Function1 {
    public ControllerEventFunction(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * An event that is not an ExtraOptions fails the cast with ClassCastException; otherwise the
     * result is always Unit.
     */
    @Override
    public Object invoke(Object event) {
        ((MicroDramaPlayerViewModel) this.receiver).handleEvent((ExtraOptions) event);
        return Unit.INSTANCE;
    }
}
