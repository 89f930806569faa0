/*
 * Its only constructor passes ads_mobile_sdk.ic3.h() to the iu0 superclass constructor.
 */
package unnamed;

public final class SdkConfigHolder extends ads_mobile_sdk.iu0 {
    public SdkConfigHolder() {
        super(ads_mobile_sdk.ic3.h());
    }
}
