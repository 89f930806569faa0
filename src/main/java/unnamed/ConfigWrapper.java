/*
 * Subclass of ads_mobile_sdk.iu0 that passes its ku0 config unchanged to the superclass.
 */
package unnamed;

public final class ConfigWrapper extends ads_mobile_sdk.iu0 {
    public ConfigWrapper(ads_mobile_sdk.ku0 config) {
        super(config);
    }
}
