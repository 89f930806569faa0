/*
 * Subclass that passes its source to the superclass constructor and adds nothing.
 */
package unnamed;

public final class IuProxyImpl extends ads_mobile_sdk.iu0 {
    public IuProxyImpl(ads_mobile_sdk.ku0 source) {
        super(source);
    }
}
