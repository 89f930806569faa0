/*
 * Argument-free supplier that returns the result of one of seven fixed calls chosen by type, and
 * caches nothing itself, so each invoke repeats the call. Type 4 just returns Unit, and type 6 or
 * any unlisted value falls to the default.
 */
package unnamed;

import com.braze.Braze;
import com.braze.support.PermissionUtils;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyProvider implements Function0 {
    public final int type;

    public LazyProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return Braze.f2();
            case 1:
                return Braze.Companion.n();
            case 2:
                return InAppMessageHtmlBaseView$messageWebView$7.b();
            case 3:
                return PermissionUtils.k();
            case 4:
                return Unit.INSTANCE;
            case 5:
                return com.braze.requests.b.k();
            default:
                return com.braze.managers.t0.a();
        }
    }
}
