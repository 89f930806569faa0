/*
 * Subclass of iu0, built with the value returned by e50.d().
 */
package unnamed;

public final class AdsSdkDefaultHolder extends ads_mobile_sdk.iu0 {
    public AdsSdkDefaultHolder() {
        super(ads_mobile_sdk.e50.d());
    }
}
