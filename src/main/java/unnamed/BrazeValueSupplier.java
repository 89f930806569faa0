/*
 * Holds a selector and, on each invoke, returns the result of one of five no-argument static calls
 * chosen by kind.
 */
package unnamed;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import kotlin.jvm.functions.Function0;

public final class BrazeValueSupplier implements Function0 {
    public final int kind;

    public BrazeValueSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each pick a fixed call; every other value, negatives included, falls to
        // n.a(). Nothing is cached, so each invoke makes the call again.
        switch (this.kind) {
            case 0: {
                return BackgroundInAppMessagePreparer.h();
            }
            case 1: {
                return Braze.z();
            }
            case 2: {
                return Braze.g1();
            }
            case 3: {
                return BrazeNotificationUtils.r0();
            }
            default: {
                return com.braze.support.n.a();
            }
        }
    }
}
