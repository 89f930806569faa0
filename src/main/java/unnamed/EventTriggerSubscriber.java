/*
 * IEventSubscriber that hands each event to one of two static handlers, together with the stored
 * target. A kind of 0 routes to com.braze.events.a.a, and any other kind routes to
 * com.braze.managers.s0.a.
 */
package unnamed;

import com.braze.events.IEventSubscriber;

public final class EventTriggerSubscriber implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public EventTriggerSubscriber(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void trigger(Object obj) {
        // Both target and event are cast, so a mismatched type fails with ClassCastException.
        switch (this.kind) {
            case 0: com.braze.events.a.a((com.braze.events.a) this.target, (com.braze.events.internal.l) obj); break;
            default: com.braze.managers.s0.a((com.braze.managers.s0) this.target, (com.braze.events.internal.q) obj); break;
        }
    }
}
