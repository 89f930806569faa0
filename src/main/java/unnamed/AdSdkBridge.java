/*
 * Subclasses the SDK base type and hands its parent straight to the superclass constructor.
 */
package unnamed;

public final class AdSdkBridge extends ads_mobile_sdk.iu0 {

    public AdSdkBridge(ads_mobile_sdk.ku0 parent) {
        super(parent);
    }
}
