/*
 * Async function that ignores its input and returns the future produced by fetch on the
 * FutureSource read from the container when apply runs.
 */
package unnamed;

import ads_mobile_sdk.mk2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class DelayedFetchFunction implements AsyncFunction {
    public final mk2 container;

    public DelayedFetchFunction(mk2 container) {
        this.container = container;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        return ((FutureSource) container.b.get()).fetch();
    }
}
