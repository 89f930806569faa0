/*
 * Abstract base for ads components that runs a static setup call once, when the class is first
 * initialized.
 */
package unnamed;

public abstract class AdsMobileBase implements AdsComponent {
    static {
        ads_mobile_sdk.ul0.a();
    }
}
