/*
 * Kotlin Function0 that returns the result of one of six Braze static calls, selected by the kitId
 * given at construction. Values 0 to 4 each pick a case.
 */
package unnamed;

import com.braze.Braze;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.NotificationTrampolineActivity;
import com.braze.ui.BrazeWebViewClient;

import kotlin.jvm.functions.Function0;

public final class BrazeSupplier implements Function0 {
    public final int kitId;

    @Override
    public final Object invoke() {
        switch (this.kitId) {
            case 0:
                return Braze.K2();
            case 1:
                return BrazeGeofenceManager.l();
            case 2:
                return ((BrazeNotificationStyleFactory.Companion) null).d();
            case 3:
                return BrazeWebViewClient.c();
            case 4:
                return NotificationTrampolineActivity.f();
        }
        // Reached for any kitId outside 0 to 4, including negative values.
        return com.braze.events.a.b0();
    }

    public BrazeSupplier(int i) {
        this.kitId = i;
    }
}
