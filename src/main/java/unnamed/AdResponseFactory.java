/*
 * Declares the single operation that builds an ad response for an AdRequestData and takes a
 * continuation object.
 */
package unnamed;

import ads_mobile_sdk.AdRequestData;

public interface AdResponseFactory {
    Object createAdResponse(AdRequestData adRequest, da9 continuation);
}
