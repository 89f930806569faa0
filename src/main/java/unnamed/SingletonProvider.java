/*
 * Argument-free supplier that returns one of seven fixed values chosen by type. Most come from
 * static calls; type 3 returns DefaultValueHolder.value as read at invoke time. Type 6, and any
 * unlisted value, takes the default branch.
 */
package unnamed;

import com.braze.Braze;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import kotlin.jvm.functions.Function0;

public final class SingletonProvider implements Function0 {
    public final int type;

    public SingletonProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return Braze.j0();
            case 1:
                return BrazeConfigurationProvider.o();
            case 2:
                return DefaultInAppMessageViewWrapper.n();
            case 3:
                return DefaultValueHolder.value;
            case 4:
                return com.braze.dispatch.f.g();
            case 5:
                return com.braze.storage.h0.m();
            default:
                return com.braze.managers.m.c();
        }
    }
}
