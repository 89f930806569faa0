/*
 * Turns an AsyncSource into a future of its transformed result by mapping the source's own future
 * through a ResultTransformFunction built from that source.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class FutureTransformFunction implements AsyncFunction {
    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        AsyncSource asyncSource = (AsyncSource) obj;
        ListenableFuture future = asyncSource.getFuture();
        final ResultTransformFunction resultTransformFunction = new ResultTransformFunction(asyncSource);
        // With directExecutor the transform runs on the thread that completes the source future,
        // or on the calling thread if it is already done.
        return Futures.transform(future, resultTransformFunction, MoreExecutors.directExecutor());
    }
}
