/*
 * Guava async fallback for a failed future: it takes the failure as a Throwable and either fails
 * again with it or substitutes another future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FailureFallbackFunction implements com.google.common.util.concurrent.AsyncFunction {
    public final ads_mobile_sdk.k43 adRequest;

    public FailureFallbackFunction(ads_mobile_sdk.k43 adRequest) {
        this.adRequest = adRequest;
    }


    @Override
    public final ListenableFuture apply(Object inputData) {
        Throwable throwable = (Throwable) inputData;
        ads_mobile_sdk.k43 adRequest = this.adRequest;
        // When l is false the same throwable fails the future; otherwise the future from d is
        // returned.
        return ((!adRequest.l))
                ? com.google.common.util.concurrent.Futures.immediateFailedFuture(throwable)
                : adRequest.d();
    }
}
