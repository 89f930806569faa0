/*
 * Runs one of two deferred actions chosen by kind: removing a subscription from a registry, or
 * calling a trigger helper with a Uri and a string.
 */
package unnamed;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnsubscribeOrTriggerLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public UnsubscribeOrTriggerLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SubscriptionHolder subscriptionHolder = (SubscriptionHolder) this.first;
                Subscription2 subscription2 = (Subscription2) this.second;
                SubscriberRegistry registry = subscriptionHolder.registry;
                // Holding the lock makes remove and isEmpty one step, so onEmpty runs only when
                // this call removed the entry and left the set empty; removing an absent
                // subscription does nothing.
                synchronized (registry.lock) {
                    if (registry.subscribers.remove(subscription2) && registry.subscribers.isEmpty()) {
                        registry.onEmpty();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 takes this branch, expecting a Uri first and a String
                // second.
                return com.braze.triggers.managers.b.a((Uri) this.first, (String) this.second);
        }
    }
}
