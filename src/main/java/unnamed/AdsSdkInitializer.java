/*
 * Subclass of ads_mobile_sdk.iu0 built from the value returned by ads_mobile_sdk.ue.f().
 */
package unnamed;

public final class AdsSdkInitializer extends ads_mobile_sdk.iu0 {
    public AdsSdkInitializer() {
        super(ads_mobile_sdk.ue.f());
    }
}
