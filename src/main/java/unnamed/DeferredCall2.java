/*
 * Pairs a deferred action with its single argument as a Function0. kind selects which of four
 * actions invoke performs on target, and target must have the type that kind expects.
 */
package unnamed;

import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredCall2 implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredCall2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return BrazeFirebaseMessagingService.Companion.g((RemoteMessage) obj);
            case 1:
                // Needs a list with at least three elements whose third element is an Integer;
                // otherwise the call throws.
                Object obj2 = ((List) obj).get(2);
                return (Integer) obj2;
            case 2:
                ((Function0) obj).invoke();
                // Runs the wrapped function, discards its result and returns Unit.
                return Unit.INSTANCE;
            default:
                return com.braze.models.outgoing.event.a.n((String) obj);
        }
    }
}
