/*
 * Subclass of iu0 that only passes its ku0 source to the superclass.
 */
package unnamed;

public final class AdLoaderWrapper extends ads_mobile_sdk.iu0 {
    public AdLoaderWrapper(ads_mobile_sdk.ku0 source) {
        super(source);
    }
}
