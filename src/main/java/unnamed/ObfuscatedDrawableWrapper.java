/*
 * Passes an ads_mobile_sdk.ku0 delegate to its ads_mobile_sdk.iu0 superclass and adds nothing.
 */
package unnamed;

public final class ObfuscatedDrawableWrapper extends ads_mobile_sdk.iu0 {
    public ObfuscatedDrawableWrapper(ads_mobile_sdk.ku0 delegate) {
        super(delegate);
    }
}
