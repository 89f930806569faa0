/*
 * A final subclass of iu0 whose constructor passes the result of pp.i() to the superclass.
 */
package unnamed;

public final class AdsMobileConfig extends ads_mobile_sdk.iu0 {
    public AdsMobileConfig() {
        super(ads_mobile_sdk.pp.i());
    }
}
