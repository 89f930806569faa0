/*
 * Kotlin one-argument function whose branch is fixed by kind: one branch returns Unit for an event
 * without acting on it, and the other sets the Role semantics property to Role.DEFAULT on its
 * receiver.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionFunction implements Function1 {
    /**
     * The no-argument constructor sets 1 and the two-argument one sets 0; neither constructor
     * stores its arguments.
     */
    public final int kind;

    public ActionFunction() {
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventSource.Event event = (EventSource.Event) obj;
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 lands here, so the argument must be a
                // SemanticsPropertyReceiver.
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Role role = Role.DEFAULT;
                KProperty<Object>[] delegatedProperties = SemanticsPropertiesKt.delegatedProperties;
                SemanticsPropertyKey semanticsPropertyKey = SemanticsProperties.Role;
                KProperty<Object> kProperty = SemanticsPropertiesKt.delegatedProperties[1];
                semantics.set(semanticsPropertyKey, role);
                return Unit.INSTANCE;
        }
    }

    public ActionFunction(int i, EventSourceHost host) {
        this.kind = 0;
    }
}
