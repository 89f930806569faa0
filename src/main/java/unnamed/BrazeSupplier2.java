/*
 * Function0 that, on each invoke, returns the result of one of six static Braze SDK calls, chosen
 * by the kind fixed at construction.
 */
package unnamed;

import com.braze.Braze;
import com.braze.models.cards.Card;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeSupplier2 implements Function0 {
    public final int kind;

    public BrazeSupplier2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Braze.F0();
            case 1:
                return Braze.d2();
            case 2:
                return BrazeNotificationUtils.Y();
            case 3:
                return Card.j();
            case 4:
                return com.braze.events.a.c();
            case 5:
            // Any kind outside 0 to 4, including 5 and negative values, falls through to this
            // final call.
            default:
                return com.braze.managers.k.b();
        }
    }
}
