/*
 * Zero-argument function whose switchingId, fixed at construction, picks one of four static calls
 * and returns its result. Ids 0 to 2 select their own case, and every other id takes the default
 * branch.
 */
package unnamed;

import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class ConfigFunction implements Function0 {
    public final int switchingId;

    public ConfigFunction(int i) {
        this.switchingId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchingId) {
            case 0:
                return BrazeActionParser.e();
            case 1:
                return BrazeInAppMessageManager.m();
            case 2:
                return com.braze.triggers.managers.f.c();
            default:
                return com.braze.managers.l0.a();
        }
    }
}
