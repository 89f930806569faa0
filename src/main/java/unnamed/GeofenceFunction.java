/*
 * Zero-argument function keyed by switchingId. Id 0 casts target to BrazeGeofenceManager and
 * returns s of it; any other id casts target to String and returns BrazeUser.h of it.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;

import kotlin.jvm.functions.Function0;

public final class GeofenceFunction implements Function0 {
    public final int switchingId;
    public final Object target;

    public GeofenceFunction(Object obj, int i) {
        this.switchingId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.switchingId;
        Object obj = this.target;
        switch (i) {
            case 0:
                return BrazeGeofenceManager.s((BrazeGeofenceManager) obj);
            default:
                return BrazeUser.h((String) obj);
        }
    }
}
