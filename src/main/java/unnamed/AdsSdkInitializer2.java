/*
 * Its constructor takes no arguments and always passes the value returned by sw0.d() to the parent
 * constructor.
 */
package unnamed;

public final class AdsSdkInitializer2 extends ads_mobile_sdk.iu0 {
    public AdsSdkInitializer2() {
        super(ads_mobile_sdk.sw0.d());
    }
}
