/*
 * Gives iu0 a no-argument constructor that supplies the value of le.h().
 */
package unnamed;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.le;

public final class AdsMobileSdkLeDefaults extends iu0 {
    public AdsMobileSdkLeDefaults() {
        super(le.h());
    }
}
