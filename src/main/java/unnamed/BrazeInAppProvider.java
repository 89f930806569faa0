/*
 * Zero-argument function that picks its result by the index fixed at construction: indices 0 to 4
 * each call a different Braze in-app or model accessor, and every other index returns a shared
 * constant without calling anything.
 */
package unnamed;

import com.braze.Braze;
import com.braze.models.inappmessage.MessageButton;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;
import com.braze.ui.inappmessage.views.InAppMessageSlideupView;

import kotlin.jvm.functions.Function0;

public final class BrazeInAppProvider implements Function0 {
    public final int index;

    public BrazeInAppProvider(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Braze.N1();
            case 1:
                return BrazeInAppMessageManager.g0();
            case 2:
                return DefaultInAppMessageViewLifecycleListener.l();
            case 3:
                return InAppMessageSlideupView.a();
            case 4:
                return MessageButton.d();
            // Any index outside 0 to 4, negatives included, returns DefaultValues.FALLBACK.
            default:
                return DefaultValues.FALLBACK;
        }
    }
}
