/*
 * Defers one of two calls behind a no-argument function. Type 0 hands the target Intent to the
 * push delivery receiver helper.
 */
package unnamed;

import android.content.Intent;

import com.braze.BrazeFlushPushDeliveryReceiver;

import kotlin.jvm.functions.Function0;

public final class BrazeIntentCall implements Function0 {

    public final Object target;

    public final int type;

    public BrazeIntentCall(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BrazeFlushPushDeliveryReceiver.a((Intent) this.target);
            // Any non-zero type passes target to r.a, so target must then be an l.
            default:
                return com.braze.managers.r.a((com.braze.models.l) this.target);
        }
    }
}
