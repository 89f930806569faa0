/*
 * Function0 that returns one of three Braze in-app values, chosen on each invoke by the kind fixed
 * at construction.
 */
package unnamed;

import com.braze.Braze;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import kotlin.jvm.functions.Function0;

public final class InAppSupplier implements Function0 {
    public final int kind;

    public InAppSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Braze.C2();
            case 1:
                return DefaultInAppMessageViewLifecycleListener.j();
            case 2:
            // Kind 2 and any unmatched value, including negatives, use this call.
            default:
                return com.braze.managers.m.r();
        }
    }
}
