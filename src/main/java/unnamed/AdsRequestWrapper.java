/*
 * Subclass of ads_mobile_sdk.iu0 that only forwards its builder to the superclass constructor.
 */
package unnamed;

public final class AdsRequestWrapper extends ads_mobile_sdk.iu0 {

    public AdsRequestWrapper(ads_mobile_sdk.ku0 builder) {
        super(builder);
    }
}
