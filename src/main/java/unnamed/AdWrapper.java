/*
 * Subclass whose only behavior is passing the wrapped object to its superclass constructor.
 */
package unnamed;

public final class AdWrapper extends ads_mobile_sdk.iu0 {
    public AdWrapper(ads_mobile_sdk.ku0 wrapped) {
        super(wrapped);
    }
}
