/*
 * An ads_mobile_sdk.iu0 built with the value returned by ads_mobile_sdk.z8.h().
 */
package unnamed;

public final class DefaultConfigAdapter extends ads_mobile_sdk.iu0 {
    public DefaultConfigAdapter() {
        super(ads_mobile_sdk.z8.h());
    }
}
