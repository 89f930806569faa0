/*
 * Maps a fixed integer index to one of several shared Braze objects on demand, so one class can
 * stand in for several zero-argument suppliers.
 */
package unnamed;

import com.braze.Braze;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class BrazeSingletonSupplier6 implements Function0 {
    /**
     * Fixed at construction; invoke switches on it each time it is called.
     */
    public final int index;

    public BrazeSingletonSupplier6(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return switch (this.index) {
            // Index 0 yields null, and any index other than 0 to 5, including negatives, falls to
            // the default branch.
            case 0 -> null;
            case 1 -> Braze.G();
            case 2 -> BrazeConfigurationProvider.i();
            case 3 -> BrazeInAppMessageManager.J();
            case 4 -> BrazeDefaults.instance;
            case 5 -> com.braze.dispatch.f.h();
            default -> com.braze.managers.m.x();
        };
    }
}
