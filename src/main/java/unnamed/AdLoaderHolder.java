/*
 * Subclass of ads_mobile_sdk.iu0 that passes its supplied ku0 parent unchanged to the superclass
 * constructor.
 */
package unnamed;

public final class AdLoaderHolder extends ads_mobile_sdk.iu0 {
    public AdLoaderHolder(ads_mobile_sdk.ku0 parent) {
        super(parent);
    }
}
