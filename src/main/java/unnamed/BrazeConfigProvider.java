/*
 * Zero-argument function whose result is chosen by the index fixed at construction: indices 0 to 4
 * each call a different Braze accessor, and any other index uses the last call.
 */
package unnamed;

import com.braze.Braze;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import kotlin.jvm.functions.Function0;

public final class BrazeConfigProvider implements Function0 {
    public final int index;

    public BrazeConfigProvider(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Braze.f();
            case 1:
                return BrazeConfigurationProvider.h();
            case 2:
                return BrazeInAppMessageManager.U();
            case 3:
                return ((DefaultInAppMessageViewWrapper.Companion) null).b();
            case 4:
                return com.braze.storage.h0.i();
            // Negative indices and all indices above 4, such as 7, land here.
            default:
                return com.braze.models.response.m.f();
        }
    }
}
