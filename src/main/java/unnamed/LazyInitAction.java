/*
 * Zero-argument supplier whose kind picks one of four static accessor calls on the imported push
 * and in-app message library classes, and returns that call's result. Every kind above 2 takes the
 * last branch.
 */
package unnamed;

import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.support.ValidationUtils;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import kotlin.jvm.functions.Function0;

public final class LazyInitAction implements Function0 {

    public LazyInitAction(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BackgroundInAppMessagePreparer.e();
            case 1:
                BrazeNotificationStyleFactory.Companion companion = (BrazeNotificationStyleFactory.Companion) null;
                return companion.c();
            case 2:
                return ValidationUtils.h();
            default:
                return com.braze.events.a.g();
        }
    }
}
