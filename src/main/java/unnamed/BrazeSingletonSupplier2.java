/*
 * Returns one value chosen by a case index fixed at construction, letting one Function0 class
 * stand in for nine different suppliers.
 */
package unnamed;

import com.braze.Braze;
import com.braze.managers.n0;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.ValidationUtils;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import kotlin.jvm.functions.Function0;

public final class BrazeSingletonSupplier2 implements Function0<Object> {
    public final int caseIndex;

    public BrazeSingletonSupplier2(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 7 each pick a fixed branch; 8, negatives and any larger value all fall to
        // the default, so an out-of-range index still returns a value rather than failing.
        switch (caseIndex) {
            case 0:
                return BackgroundInAppMessagePreparer.o();
            case 1:
                return Braze.z0();
            case 2:
                return BrazeNotificationUtils.A();
            case 3:
                // Creates a fresh LongHolder starting at 0 on every call.
                return new LongHolder(0L);
            case 4:
                return ValidationUtils.d();
            case 5:
                return com.braze.events.a.j();
            case 6:
                return com.braze.requests.framework.g.d();
            case 7:
                return n0.b();
            default:
                return com.braze.support.s.a();
        }
    }
}
