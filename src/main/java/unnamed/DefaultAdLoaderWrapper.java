/*
 * Subclass of iu0 whose no-argument constructor passes db1.m() to the superclass.
 */
package unnamed;

public final class DefaultAdLoaderWrapper extends ads_mobile_sdk.iu0 {
    public DefaultAdLoaderWrapper() {
        super(ads_mobile_sdk.db1.m());
    }
}
