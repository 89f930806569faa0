/*
 * Builder subclass whose constructor hands the result of dp1.f() to the iu0 superclass.
 */
package unnamed;

public final class DefaultConfigBuilder extends ads_mobile_sdk.iu0 {
    public DefaultConfigBuilder() {
        super(ads_mobile_sdk.dp1.f());
    }
}
