/*
 * Zero-argument Function0 whose invoke picks one static Braze call by the index fixed at
 * construction. Indexes 0 to 4 each have their own call.
 */
package unnamed;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import kotlin.jvm.functions.Function0;

public final class BrazeDefaultSupplier
implements Function0 {
    /**
     * Values outside 0..4, including negatives, skip every case and reach the
     * com.braze.images.d.b() call after the switch.
     */
    public final int index;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                return Braze.o0();
            }
            case 1: {
                return BrazeConfigurationProvider.p();
            }
            case 2: {
                return BrazeInAppMessageManager.V();
            }
            case 3: {
                return BrazeUser.g0();
            }
            case 4: {
                return DefaultInAppMessageViewWrapper.s();
            }
        }
        return com.braze.images.d.b();
    }

    public BrazeDefaultSupplier(int n) {
        this.index = n;
    }
}
