/*
 * Zero-argument Function0 that returns the result of one static Braze call chosen by the
 * constructor's index. Indexes 0 to 4 map to calls on Braze, the lifecycle listener, the in-app
 * message manager, the push receiver companion and the slideup view factory.
 */
package unnamed;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.models.inappmessage.InAppMessageSlideup;
import com.braze.push.BrazePushReceiver;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageSlideupViewFactory;

import kotlin.jvm.functions.Function0;

public final class BrazeFactorySupplier
implements Function0 {
    public final int index;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                return Braze.f0();
            }
            case 1: {
                return BrazeActivityLifecycleCallbackListener.c();
            }
            case 2: {
                return BrazeInAppMessageManager.Q();
            }
            case 3: {
                return BrazePushReceiver.Companion.j();
            }
            case 4: {
                return DefaultInAppMessageSlideupViewFactory.a();
            }
        }
        // Reached for any index other than 0 to 4, e.g. 5 or -1.
        return InAppMessageSlideup.m();
    }

    public BrazeFactorySupplier(int n) {
        this.index = n;
    }
}
