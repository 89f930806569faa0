/*
 * Graph request callback that holds a cache key and a GraphMeRequestWithCacheCallback, and on
 * completion hands both, with the response, to Utility.b.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;

public final class MeRequestCallback implements GraphRequest.Callback {
    public final String cacheKey;
    public final Utility.GraphMeRequestWithCacheCallback callback;

    /**
     * The constructor takes the key first and the callback second; the order in which the fields
     * are assigned has no effect.
     */
    public MeRequestCallback(String str, Utility.GraphMeRequestWithCacheCallback graphMeRequestWithCacheCallback) {
        this.callback = graphMeRequestWithCacheCallback;
        this.cacheKey = str;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        Utility.b(this.callback, this.cacheKey, graphResponse);
    }
}
