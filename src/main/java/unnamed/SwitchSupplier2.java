/*
 * Function whose index, fixed at construction, picks one of six Braze calls to make and return
 * when invoked.
 */
package unnamed;

import com.braze.models.FeatureFlag;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.NotificationTrampolineActivity;
import com.braze.ui.BrazeWebViewClient;

import kotlin.jvm.functions.Function0;

public final class SwitchSupplier2 implements Function0 {
    public final int index;

    public SwitchSupplier2(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 4 each map to their own call, and every other value, including negatives,
        // reaches the last branch.
        switch (this.index) {
            case 0:
                return ((BrazeNotificationStyleFactory.Companion) null).u();
            case 1:
                return BrazeWebViewClient.d();
            case 2:
                return FeatureFlag.b();
            case 3:
                return NotificationTrampolineActivity.e();
            case 4:
                return com.braze.e.b();
            default:
                return com.braze.support.n.b();
        }
    }
}
