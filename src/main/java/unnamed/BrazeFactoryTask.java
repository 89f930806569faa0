/*
 * A zero-argument task whose selector, fixed at construction, picks one no-argument Braze factory
 * call to run. Selectors 2 and 3 run nothing and return Unit.
 */
package unnamed;

import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.storage.e0;
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrazeFactoryTask implements Function0 {
    public final int id;

    public BrazeFactoryTask(int nUm) {
        this.id = nUm;
    }


    @Override
    public final Object invoke() {
        int nUm = this.id;
        // Any selector below 0 or above 3 runs the storage call in the default branch.
        switch (nUm) {
            case 0:
                return DefaultBannerWebViewClientListener.a();
            case 1:
                return InAppMessageBase.j();
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            default:
                return e0.Q();
        }
    }
}
