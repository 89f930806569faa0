/*
 * Returns one of eight Braze-library values, chosen by the index fixed at construction. Each
 * invoke call runs the chosen call again rather than keeping an earlier result.
 */
package unnamed;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.ReflectionUtils;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

import kotlin.jvm.functions.Function0;

public final class BrazeProvider3 implements Function0 {
    public final int index;

    public BrazeProvider3(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Braze.F2();
            case 1:
                return Braze.Companion.f();
            case 2:
                return BrazeNotificationUtils.q0();
            case 3:
                return InAppMessageImmersiveBaseView.d();
            case 4:
                return ReflectionUtils.f();
            case 5:
                return com.braze.managers.a0.j();
            case 6:
                return com.braze.managers.b0.d();
            // Any index outside 0 to 6, including a negative one, takes this last branch.
            default:
                return com.braze.dispatch.f.a();
        }
    }
}
