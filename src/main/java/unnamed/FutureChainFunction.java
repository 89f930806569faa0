/*
 * Async chain step: whatever Boolean arrives, it starts a load on the FutureLoader supplied by
 * holder.b and returns that future.
 */
package unnamed;

import ads_mobile_sdk.mk2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureChainFunction implements AsyncFunction {
    public final mk2 holder;

    public FutureChainFunction(mk2 holder) {
        this.holder = holder;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        // The input is only cast, so a non-Boolean fails here.
        Boolean bool = (Boolean) obj;
        return ((FutureLoader) holder.b.get()).load();
    }
}
