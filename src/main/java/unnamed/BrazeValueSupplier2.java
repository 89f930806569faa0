package unnamed;

import com.braze.Braze;
import com.braze.models.push.BrazeNotificationPayload;
import com.braze.support.PackageUtils;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns one of several Braze SDK values, chosen on each invoke by the kind fixed
 * at construction.
 */
public final class BrazeValueSupplier2 implements Function0 {
    public final int kind;

    public BrazeValueSupplier2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Braze.T();
            case 1:
                return BrazeNotificationPayload.Companion.h();
            case 2:
                return PackageUtils.a();
            case 3:
                // Kind 3 makes no SDK call and returns a boxed Integer zero.
                return 0;
            case 4:
                return com.braze.requests.r.m();
            case 5:
            // Kind 5 and every value not matched above, including negatives, end here.
            default:
                return com.braze.managers.y.e();
        }
    }
}
