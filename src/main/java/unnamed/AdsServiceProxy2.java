/*
 * Implements AdsServiceInterface, handing the IBinder and descriptor unchanged to its superclass
 * constructor.
 */
package unnamed;

import android.os.IBinder;

public final class AdsServiceProxy2 extends ads_mobile_sdk.cp implements AdsServiceInterface {
    public AdsServiceProxy2(IBinder iBinderL, String descriptor2) {
        super(iBinderL, descriptor2);
    }   
}
