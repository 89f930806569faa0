/*
 * Hands an IBinder and a string unchanged to the superclass constructor and adds the TaskMarker
 * interface.
 */
package unnamed;

import android.os.IBinder;

public final class AdsServiceProxy extends ads_mobile_sdk.cp implements TaskMarker {
    public AdsServiceProxy(IBinder iBinder, String string) {
        super(iBinder, string);
    }
}
