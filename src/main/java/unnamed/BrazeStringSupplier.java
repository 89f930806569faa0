/*
 * Function0 that feeds one stored string into one of three Braze calls picked by kind, so a single
 * class can defer several string-taking calls until invoke runs.
 */
package unnamed;

import com.braze.push.BrazePushReceiver;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class BrazeStringSupplier implements Function0 {
    public final int kind;
    public final String value;

    public BrazeStringSupplier(final String value, final int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final String value = this.value;
        // Kinds 0 and 1 have their own call; any other kind passes the same value to
        // com.braze.storage.p.
        switch (kind) {
            case 0: {
                return BrazeInAppMessageManager.f0(value);
            }
            case 1: {
                return BrazePushReceiver.Companion.l(value);
            }
            default: {
                return com.braze.storage.p.e(value);
            }
        }
    }
}
