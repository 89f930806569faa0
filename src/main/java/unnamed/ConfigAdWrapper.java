/*
 * Subclass of ads_mobile_sdk.iu0 built from whatever ads_mobile_sdk.a50.c() returns.
 */
package unnamed;

public final class ConfigAdWrapper extends ads_mobile_sdk.iu0 {

    public ConfigAdWrapper() {
        super(ads_mobile_sdk.a50.c());
    }
}
