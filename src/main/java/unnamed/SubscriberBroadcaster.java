/*
 * Function1 that passes an event to each listener in EventSubscribers.listeners, in list order,
 * while holding EventSubscribers.lock for the whole loop, then returns Unit.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriberBroadcaster implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        synchronized (EventSubscribers.lock) {
            List list = EventSubscribers.listeners;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((Function1) list.get(i)).invoke(event);
            }
        }
        return Unit.INSTANCE;
    }
}
