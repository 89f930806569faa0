/*
 * Zero-argument Kotlin function that returns the result of one static Braze library call chosen by
 * kind: 0 to 3 call into Braze, BrazeConfigurationProvider, BrazeInAppMessageManager and
 * BrazeUser, and any other kind, including negatives, uses the default branch.
 */
package unnamed;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class BrazeProviderFunction implements Function0 {
    public final int kind;

    public BrazeProviderFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.l0();
            case 1:
                return BrazeConfigurationProvider.n();
            case 2:
                return BrazeInAppMessageManager.E();
            case 3:
                return BrazeUser.t();
            default:
                return com.braze.managers.m.e();
        }
    }
}
