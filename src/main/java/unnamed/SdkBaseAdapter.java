/*
 * A subclass of iu0 whose only work is passing the value of no3.m() to its base constructor.
 */
package unnamed;

public final class SdkBaseAdapter extends ads_mobile_sdk.iu0 {
    public SdkBaseAdapter() {
        super(ads_mobile_sdk.no3.m());
    }
}
