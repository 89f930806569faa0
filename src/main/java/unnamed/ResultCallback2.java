/*
 * Interface with two request operations that take the same three leading arguments: sendRequest
 * also takes a callback and returns nothing, while createRequest returns a RequestHandle. onEvent
 * does nothing by default, so implementers may leave it out.
 */
package unnamed;

public interface ResultCallback2 {
    void sendRequest(
            ads_mobile_sdk.n13 url,
            ads_mobile_sdk.a2 method,
            RequestOptions adSize,
            ads_mobile_sdk.xc3 cb);

    RequestHandle createRequest(
            ads_mobile_sdk.n13 targetType,
            ads_mobile_sdk.a2 requestType,
            RequestOptions options);


    default void onEvent(PlaybackSessionSource eventType) {
    }


}
