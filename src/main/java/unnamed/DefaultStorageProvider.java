/*
 * Subclass of ads_mobile_sdk.iu0 built from the value returned by ads_mobile_sdk.v60.g().
 */
package unnamed;

public final class DefaultStorageProvider extends ads_mobile_sdk.iu0 {
    public DefaultStorageProvider() {
        super(ads_mobile_sdk.v60.g());
    }
}
