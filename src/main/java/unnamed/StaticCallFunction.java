/*
 * Picks one of seven no-argument factories by the stored integer and returns its result on each
 * invoke; no other state is captured.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.support.JsonUtils;

import kotlin.jvm.functions.Function0;

public final class StaticCallFunction implements Function0 {
    public final int which;

    public StaticCallFunction(int i) {
        this.which = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return BrazeNotificationActionUtils.e();
            case 1:
                return BrazeUser.M();
            case 2:
                return JsonUtils.f();
            case 3:
                // A new ScrollableStateImpl is created on every invoke rather than shared.
                return new ScrollableStateImpl(0);
            case 4:
                return com.braze.events.a.a();
            case 5:
                return com.braze.managers.i.a();
            // Selector 6 lands here, and so does any value outside 0 to 5, including negatives.
            default:
                return com.braze.managers.m.m();
        }
    }
}
