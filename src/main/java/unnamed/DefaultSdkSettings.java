/*
 * Passes ks.O() to the iu0 constructor and adds nothing more.
 */
package unnamed;

public final class DefaultSdkSettings extends ads_mobile_sdk.iu0 {
    public DefaultSdkSettings() {
        super(ads_mobile_sdk.ks.O());
    }
}
