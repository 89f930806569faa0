/*
 * Final subclass whose only constructor passes the given component straight to its superclass.
 */
package unnamed;

public final class AdsRequestAdapter extends ads_mobile_sdk.iu0 {
    public AdsRequestAdapter(ads_mobile_sdk.ku0 component) {
        super(component);
    }
}
