/*
 * OkHttp interceptor that applies authentication cached in a shared map under a key built from
 * each request. A cached entry may rewrite the request before it proceeds. If the answer is 401,
 * the entry is removed and the original request is sent once more without it.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.platform.Platform;

public final class AuthCacheInterceptor implements Interceptor {

    /**
     * Held as passed in, so other holders of the same map see and change its entries.
     */
    public final ConcurrentHashMap<String, CachedAuth> authCache;
    public final CacheKeyGenerator cacheKeyGenerator;

    public AuthCacheInterceptor(ConcurrentHashMap<String, CachedAuth> concurrentHashMap) {
        this.authCache = concurrentHashMap;
        this.cacheKeyGenerator = new CacheKeyGenerator();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String strGenerate = this.cacheKeyGenerator.generate(request);
        CachedAuth cachedAuth = this.authCache.get(strGenerate);
        Connection connection = chain.connection();
        Route route = connection != null ? connection.route() : null;
        Request requestApply = request;
        if (cachedAuth != null) {
            Request requestAuthenticate = cachedAuth.authenticate(route, request);
            if (requestAuthenticate != null) {
                requestApply = requestAuthenticate;
            }
        }
        Response responseProceed = chain.proceed(requestApply);
        int code = responseProceed != null ? responseProceed.code() : 0;
        // Retries only when an entry existed, the code is 401 and this call's remove took the
        // entry; a null response counts as code 0.
        return (cachedAuth == null || code != 401 || this.authCache.remove(strGenerate) == null) ? responseProceed : retryRequest(chain, request, responseProceed);
    }

    private Response retryRequest(Interceptor.Chain chain, Request request, Response response) throws IOException {
        // Closes the first response's body before proceeding a second time.
        response.body().close();
        Platform.get().log("Cached authentication expired. Sending a new request.", 4, null);
        return chain.proceed(request);
    }
}
