/*
 * Kotlin supplier whose index, fixed at construction, selects which static Braze accessor invoke
 * calls and returns.
 */
package unnamed;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.support.PermissionUtils;
import com.braze.ui.actions.UriAction;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;

import kotlin.jvm.functions.Function0;

public final class DefaultProvider implements Function0 {
    /**
     * Selects the branch in invoke; it is set once and never changes.
     */
    public final int index;

    public DefaultProvider(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 3 returns null, and any index outside 0 to 6 falls through to the default branch
        // instead of failing.
        switch (this.index) {
            case 0:
                return Braze.p0();
            case 1:
                return BrazeImageUtils.o();
            case 2:
                return BrazeNotificationUtils.X();
            case 3:
                return null;
            case 4:
                return InAppMessageHtmlBaseView.f();
            case 5:
                return PermissionUtils.l();
            case 6:
                return UriAction.m();
            default:
                return com.braze.events.a.W();
        }
    }
}
