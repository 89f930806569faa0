/*
 * Wraps one of four Braze static calls as a Kotlin Function0 chosen by kind, so the call runs only
 * when invoke is called.
 */
package unnamed;

import com.braze.configuration.BrazeConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class BrazeInstanceProvider2 implements Function0 {
    public final int kind;

    public BrazeInstanceProvider2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeConfigurationProvider.g();
            case 1:
                return com.braze.images.d.a();
            case 2:
                return com.braze.models.response.m.h();
            // Any kind other than 0 to 2 falls through to this last call.
            default:
                return com.braze.storage.p.c();
        }
    }
}
