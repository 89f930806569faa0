/*
 * Ignores its input and returns the future that a on the session's field a yields for the stored
 * request, after passing that future with the metadata update event id to a on the session's field
 * d.
 */
package unnamed;

import ads_mobile_sdk.cb3;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.jl2;
import ads_mobile_sdk.th3;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class MetadataUpdateAsyncFunction implements AsyncFunction {
    public final cb3 session;
    public final jl2 request;

    public MetadataUpdateAsyncFunction(cb3 session, jl2 request) {
        this.session = session;
        this.request = request;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        final cb3 session = this.session;
        final th3 logger = session.d;
        final fl0 event = fl0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
        final jl2 value = this.request;
        // The same future object is returned, so the caller chains on exactly the one handed to
        // logger.a.
        final ListenableFuture future = session.a.a(value);
        logger.a(event, future);
        return future;
    }
}
