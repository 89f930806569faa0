/*
 * An abstract subclass of k61 whose no-argument constructor always calls the superclass with null
 * and false.
 */
package unnamed;

public abstract class AdSdkBase extends ads_mobile_sdk.k61 {
    public AdSdkBase() {
        super(null, false);
    }
}
