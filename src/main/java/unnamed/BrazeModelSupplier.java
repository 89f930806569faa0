/*
 * Function0 whose invoke returns the result of com.braze.models.a.b() on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BrazeModelSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return com.braze.models.a.b();
    }
}
