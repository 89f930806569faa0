/*
 * Uses the index fixed at construction to pick one of several static Braze calls. Each call to
 * invoke returns that call's result.
 */
package unnamed;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.widget.BaseCardView;

import kotlin.jvm.functions.Function0;

public final class SupplierByIndex
implements Function0 {
    public final int index;

    public SupplierByIndex(int n) {
        this.index = n;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Reached by any index outside 0 to 7.
            default: {
                return com.braze.managers.k.f();
            }
            case 7: {
                return com.braze.events.a.d();
            }
            case 6: {
                // Index 6 supplies null and calls nothing.
                return null;
            }
            case 5: {
                return InAppMessageHtmlBase.l();
            }
            case 4: {
                return BrazeNotificationUtils.f0();
            }
            case 3: {
                return BrazeImageUtils.w();
            }
            case 2: {
                return Braze.Companion.r();
            }
            case 1: {
                return Braze.O();
            }
            // Index 0 has no body, so it leaves the switch and reaches the BaseCardView return
            // below.
            case 0: 
        }
        return BaseCardView.b();
    }
}
