/*
 * Subclass whose only code passes the result of ads_mobile_sdk.b8.c() to its superclass
 * constructor.
 */
package unnamed;

public final class DefaultConfigSettings extends ads_mobile_sdk.iu0 {
    public DefaultConfigSettings() {
        super(ads_mobile_sdk.b8.c());
    }
}
