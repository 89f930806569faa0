/*
 * No-argument subclass passing the result of a static call to its parent's constructor.
 */
package unnamed;

public final class DefaultAdSdkConfig extends ads_mobile_sdk.iu0 {

    public DefaultAdSdkConfig() {
        super(ads_mobile_sdk.cg3.g());
    }
}
