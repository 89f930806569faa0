/*
 * Deferred call that passes its stored string to BrazeFirebaseMessagingService.e when tag is 0, or
 * to BrazeUser.n for any other tag, and returns that call's result unchanged.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.push.BrazeFirebaseMessagingService;

import kotlin.jvm.functions.Function0;

public final class BrazeStringProvider implements Function0 {
    public final int tag;
    public final String value;

    public BrazeStringProvider(String value, int tag) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return BrazeFirebaseMessagingService.e(value);
            default:
                return BrazeUser.n(value);
        }
    }
}
