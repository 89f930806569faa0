/*
 * Kotlin supplier whose index selects the factory call that invoke makes. Most indexes call static
 * Braze helpers, index 3 builds a new JobInfo_x, and any index above 6 falls to the default
 * branch.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.storage.e0;
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;

import kotlin.jvm.functions.Function0;

public final class ServiceFactory2 implements Function0 {
    public final int index;

    public ServiceFactory2(WorkDatabase_Impl workDatabase_Impl) {
        // This constructor always sets index 3, so invoke returns a new JobInfo_x on every call.
        this.index = 3;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return Braze.w1();
            case 1:
                return DefaultBannerWebViewClientListener.c();
            case 2:
                return InAppMessageBase.g();
            case 3:
                return new JobInfo_x();
            case 4:
                return com.braze.events.a.S();
            case 5:
                return e0.P();
            case 6:
                return com.braze.storage.g0.d();
            default:
                return com.braze.storage.s.d();
        }
    }

    public ServiceFactory2(int i) {
        // Any value is accepted; negative values or values above 6 reach the default branch.
        this.index = i;
    }
}
