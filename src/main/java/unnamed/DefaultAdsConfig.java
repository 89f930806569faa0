/*
 * Subclass of ads_mobile_sdk.iu0 whose no-argument constructor passes nw0.W()'s result to super.
 */
package unnamed;

public final class DefaultAdsConfig extends ads_mobile_sdk.iu0 {
    public DefaultAdsConfig() {
        super(ads_mobile_sdk.nw0.W());
    }
}
