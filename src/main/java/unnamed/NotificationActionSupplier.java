/*
 * Deferred call whose kind picks the work. Kind 0 passes the Bundle target to
 * BrazeNotificationActionUtils.h, and other kinds expect a List target. The result is computed
 * anew on each invoke.
 */
package unnamed;

import android.os.Bundle;

import com.braze.push.BrazeNotificationActionUtils;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class NotificationActionSupplier implements Function0 {

    public final int kind;
    public final Object target;

    public NotificationActionSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return BrazeNotificationActionUtils.h((Bundle) obj);
            default:
                return ((Handshake.Companion) null).b((List) obj);
        }
    }
}
