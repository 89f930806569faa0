/*
 * Single-method contract that turns a request and its options into a RequestResult.
 */
package unnamed;

public interface RequestHandler {
    RequestResult handle(ads_mobile_sdk.n13 request, ads_mobile_sdk.a2 options);
}
