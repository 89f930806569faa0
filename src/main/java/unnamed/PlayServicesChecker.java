package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services can be used on this device; the subscription pages offer store
 * payment only then.
 */
public final class PlayServicesChecker {
    public static boolean isAvailable() {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.instance) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            return false;
        }
    }
}
