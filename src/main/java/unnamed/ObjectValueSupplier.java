/*
 * Supplies a value by kind, passing the stored target to a static method: a Gender to BrazeUser.r
 * for kind 0, a String to DefaultInAppMessageWebViewClientListener.b for kind 1, and the target of
 * any other kind to com.braze.managers.m.e. The target must have the type its kind casts to, or
 * invoke throws ClassCastException.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.enums.Gender;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

import kotlin.jvm.functions.Function0;

public final class ObjectValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ObjectValueSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeUser.r((Gender) this.target);
            case 1:
                return DefaultInAppMessageWebViewClientListener.b((String) this.target);
            default:
                return com.braze.managers.m.e((com.braze.models.i) this.target);
        }
    }
}
