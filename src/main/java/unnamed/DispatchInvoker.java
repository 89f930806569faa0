/*
 * Defers one single-argument call as a Function0: the selector picks the target, and invoke casts
 * the stored argument to the type that target takes.
 */
package unnamed;


import kotlin.jvm.internal.Lambda;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.models.Banner;
import com.braze.models.push.BrazeNotificationPayload;
import com.braze.push.BrazePushReceiver;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class DispatchInvoker implements Function0 {
    public final int selector;
    public final Object argument;

    public DispatchInvoker(Object obj, int i) {
        this.selector = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        // An argument of the wrong type only surfaces as a ClassCastException when invoke runs,
        // not at construction.
        Object obj = this.argument;
        switch (i) {
            case 0:
                return BrazeActivityLifecycleCallbackListener.k((Set) obj);
            case 1:
                return BrazePushReceiver.Companion.w((BrazeNotificationPayload) obj);
            // Selector 2 treats the argument as another Function0, runs it, and returns Unit in
            // place of its result.
            case 2:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 3:
                return com.braze.managers.h.c((Banner) obj);
            default:
                return com.braze.storage.p.d((JSONObject) obj);
        }
    }
}
