/*
 * Defers one of two library calls on a single stored argument. Selector 0 passes it as an Intent
 * to BrazeNotificationUtils.U, and any other selector passes it as an internal event object to
 * s0.a. The cast runs only when invoke does.
 */
package unnamed;

import android.content.Intent;

import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

public final class PushOrEventCall implements Function0 {
    public final Object argument;
    public final int which;

    public PushOrEventCall(Object obj, int i) {
        this.which = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        Object obj = this.argument;
        switch (i) {
            case 0:
                return BrazeNotificationUtils.U((Intent) obj);
            default:
                return com.braze.managers.s0.a((com.braze.events.internal.t) obj);
        }
    }
}
