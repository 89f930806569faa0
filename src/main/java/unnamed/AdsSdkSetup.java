/*
 * Subclass of iu0 whose only constructor passes the result of e42.d() to the superclass.
 */
package unnamed;

public final class AdsSdkSetup extends ads_mobile_sdk.iu0 {
    public AdsSdkSetup() {
        super(ads_mobile_sdk.e42.d());
    }
}
