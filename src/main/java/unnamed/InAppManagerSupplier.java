/*
 * Deferred call that, on each invoke, returns BrazeInAppMessageManager.Z() for kind 0 and
 * com.braze.managers.b0.j() for any other kind.
 */
package unnamed;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class InAppManagerSupplier implements Function0 {

    public final int kind;

    public InAppManagerSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeInAppMessageManager.Z();
            default:
                return com.braze.managers.b0.j();
        }
    }
}
