/*
 * Defers one of three calls, each fed the stored string, until invoke() runs; the type code
 * chooses which call.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.push.BrazeFirebaseMessagingService;

import kotlin.jvm.functions.Function0;

public final class BrazeLazyCall implements Function0 {
    public final String eventName;
    public final int type;

    public BrazeLazyCall(String name, int type) {
        this.type = type;
        this.eventName = name;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 pick the first two calls; any other value, including negatives, takes the
        // default branch.
        switch (type) {
            case 0:
                return BrazeFirebaseMessagingService.Companion.f(eventName);
            case 1:
                return BrazeUser.H(eventName);
            default:
                return com.braze.models.outgoing.event.a.p(eventName);
        }
    }
}
