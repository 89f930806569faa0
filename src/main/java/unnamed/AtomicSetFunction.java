/*
 * Guava function that casts its input to AsyncSource, stores it in the target's f field through
 * set, and returns the same object unchanged.
 */
package unnamed;

import com.google.common.base.Function;

public final class AtomicSetFunction implements Function {
    public final ads_mobile_sdk.u83 target;

    @Override
    public final Object apply(Object obj) {
        AsyncSource asyncSource = (AsyncSource) obj;
        target.f.set(asyncSource);
        return asyncSource;
    }

    public AtomicSetFunction(ads_mobile_sdk.u83 target) {
        this.target = target;
    }
}
