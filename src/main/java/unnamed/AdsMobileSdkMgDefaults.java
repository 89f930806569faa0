/*
 * Gives iu0 a no-argument constructor that supplies the value of mg2.c().
 */
package unnamed;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.mg2;

public final class AdsMobileSdkMgDefaults extends iu0 {
    public AdsMobileSdkMgDefaults() {
        super(mg2.c());
    }
}
