/*
 * Passes the value of ads_mobile_sdk.rq.i() to the iu0 superclass constructor.
 */
package unnamed;

public final class AdsSdkSettings extends ads_mobile_sdk.iu0 {
    public AdsSdkSettings() {
        super(ads_mobile_sdk.rq.i());
    }
}
