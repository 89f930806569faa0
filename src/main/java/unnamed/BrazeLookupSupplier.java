/*
 * Function0 that passes the stored key unchanged to one of four static Braze lookups. Index 0, 1
 * or 2 selects a call on Braze, BrazeNotificationActionUtils or BrazeUser, and any other index
 * uses the final call.
 */
package unnamed;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.push.BrazeNotificationActionUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeLookupSupplier
implements Function0 {
    public final int index;
    public final String key;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                return Braze.V1(this.key);
            }
            case 1: {
                return BrazeNotificationActionUtils.k(this.key);
            }
            case 2: {
                return BrazeUser.A(this.key);
            }
        }
        return com.braze.communication.dust.g.a(this.key);
    }

    public BrazeLookupSupplier(String string, int n) {
        this.index = n;
        this.key = string;
    }
}
