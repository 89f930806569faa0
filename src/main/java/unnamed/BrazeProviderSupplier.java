/*
 * One Function0 standing in for five zero-argument Braze calls; kind, fixed at construction,
 * selects the call, and invoke returns that call's result unchanged.
 */
package unnamed;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import kotlin.jvm.functions.Function0;

public final class BrazeProviderSupplier implements Function0 {
    public final int kind;

    public BrazeProviderSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each pick their own call; every other value, such as 4 or -1, reaches the
        // com.braze.managers.m default.
        switch (kind) {
            case 0:
                return BrazeConfigurationProvider.m();
            case 1:
                return BrazeInAppMessageManager.G();
            case 2:
                return DefaultInAppMessageViewWrapper.r();
            case 3:
                return com.braze.requests.framework.d.a();
            default:
                return com.braze.managers.m.b();
        }
    }
}
