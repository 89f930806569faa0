/*
 * Returns one of three values on each invoke, chosen by the variant fixed at construction: 0 and 1
 * each pick their own static call, and any other number falls through to the third.
 */
package unnamed;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeProvider2 implements Function0 {
    public final int variant;

    public BrazeProvider2(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Values other than 0 and 1, including negative ones, all reach the default branch.
        switch (this.variant) {
            case 0:
                return Braze.R2();
            case 1:
                return BrazeNotificationUtils.N();
            default:
                return InAppMessageControl.o();
        }
    }
}
