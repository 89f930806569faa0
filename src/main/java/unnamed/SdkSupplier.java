/*
 * Function0 that returns Braze.n0() when kitId is 0, and the result of com.braze.requests.i.m()
 * for any other id.
 */
package unnamed;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class SdkSupplier implements Function0 {
    public final int kitId;

    @Override
    public final Object invoke() {
        switch (this.kitId) {
            case 0:
                return Braze.n0();
        }
        return com.braze.requests.i.m();
    }

    public SdkSupplier(int i) {
        this.kitId = i;
    }
}
