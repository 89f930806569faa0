/*
 * A Kotlin no-argument function that returns an object from one of five static Braze accessors,
 * chosen by kind. Kinds 0 to 3 each pick one accessor, and any other value uses the last one.
 */
package unnamed;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.InAppMessageManagerBase;

import kotlin.jvm.functions.Function0;

public final class SingletonSupplier implements Function0 {
    public final int kind;

    public SingletonSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeInAppMessageManager.i0();
            case 1:
                return BrazeNotificationUtils.m();
            case 2:
                return InAppMessageManagerBase.b();
            case 3:
                return com.braze.dispatch.f.j();
            default:
                return com.braze.managers.h.b();
        }
    }
}
