/*
 * Declares four ways to fetch an ad: by ad unit id, by a request string plus session, by a Uri, or
 * by a key and config. Each takes a listener and returns an untyped Object.
 */
package unnamed;

import android.net.Uri;

public interface AdFetcher {

    Object fetchAdByAdUnit(
            ads_mobile_sdk.cy0 scriptContext,
            String adUnitId,
            Continuation2 listener
    );

    Object fetchAdByRequest(
            String data,
            AdsSession adsSession,
            Continuation2 listener
    );

    Object fetchAdByUri(
            ads_mobile_sdk.cy0 scriptContext,
            Uri uri,
            Continuation2 listener
    );

    Object fetchAdByConfig(
            String key,
            AdConfig config,
            ads_mobile_sdk.ix0 listener
    );
}
