/*
 * Passes the given ku0 object straight to the superclass constructor and adds nothing else.
 */
package unnamed;

public final class AdsServiceStub extends ads_mobile_sdk.iu0 {
    public AdsServiceStub(ads_mobile_sdk.ku0 ku0) {
        super(ku0);
    }
}
