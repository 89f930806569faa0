/*
 * Wraps one deferred static call as a Function0; the constructor used fixes kind, which selects
 * the call that invoke makes with the stored target and timestamp.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class BrazeCallable implements Function0 {
    public final int kind;
    public final Object target;
    public final long timestamp;

    /**
     * Sets kind 0, so invoke calls the static b with the timestamp first.
     */
    public BrazeCallable(long timestamp, com.braze.managers.i target) {
        this.kind = 0;
        this.timestamp = timestamp;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int k = this.kind;
        long t = this.timestamp;
        Object tg = this.target;
        switch (k) {
            case 0: return com.braze.managers.i.b(t, (com.braze.managers.i) tg);
            // Any kind other than 0 lands here and casts target to Map.Entry.
            default: return com.braze.storage.y.a((Map.Entry) tg, t);
        }
    }

    public BrazeCallable(Map.Entry target, long timestamp) {
        this.kind = 1;
        this.target = target;
        this.timestamp = timestamp;
    }
}
