/*
 * Returns a value chosen by the index fixed at construction: one of three Braze-library calls, a
 * thrown error, or a new SessionRegistry.
 */
package unnamed;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.views.InAppMessageFullView;

import kotlin.jvm.functions.Function0;

public final class LazyProvider3 implements Function0 {
    public final int index;

    public LazyProvider3(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Braze.w2();
            case 1:
                return BrazeNotificationUtils.j();
            case 2:
                return InAppMessageFullView.h();
            case 3:
                // Index 3 always throws, reporting that no LocalLifecycleOwner is present in the
                // composition.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            // Any index outside 0 to 3 builds a new SessionRegistry on every call.
            default:
                return new SessionRegistry(0);
        }
    }
}
