/*
 * One Function0 class that stands for seven providers. The id picks which static call invoke makes
 * and returns, so the id fixed at construction decides the result.
 */
package unnamed;

import com.braze.images.DefaultBrazeImageLoader;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.ui.banners.jsinterface.BannerJavascriptInterface;

import kotlin.jvm.functions.Function0;

public final class ProviderFunction4 implements Function0 {
    public final int id;

    public ProviderFunction4(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 5 each pick their own case; any other id, including negatives, falls to the
        // default.
        switch (this.id) {
            case 0:
                return BannerJavascriptInterface.e();
            case 1:
                return ((BrazeGeofenceManager.Companion) null).f();
            case 2:
                return DefaultBrazeImageLoader.o();
            case 3:
                return com.braze.events.a.Q();
            case 4:
                return com.braze.support.k.c();
            case 5:
                return com.braze.managers.o.a();
            default:
                return com.braze.managers.s0.e();
        }
    }
}
