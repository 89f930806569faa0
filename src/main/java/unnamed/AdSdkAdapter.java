/*
 * A final subclass of iu0 whose only constructor passes its ku0 argument unchanged to the
 * superclass.
 */
package unnamed;

public final class AdSdkAdapter extends ads_mobile_sdk.iu0 {

    public AdSdkAdapter(ads_mobile_sdk.ku0 source) {
        super(source);
    }
}
