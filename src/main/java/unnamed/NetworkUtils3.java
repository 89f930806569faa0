/*
 * Answers whether Wi-Fi, mobile data, or either one is connected, using the application's
 * ConnectivityManager. Any exception is recorded as a crash and counts as not connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DecimalFormat;

public final class NetworkUtils3 {

	static {
		new DecimalFormat("#.##");
	}

	public static boolean isMobileConnected() {
		// getSystemService runs outside the try, so BaseApplication.instance must already be set
		// before any of these methods is called.
		ConnectivityManager connMgr = (ConnectivityManager) BaseApplication.instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			NetworkInfo netInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// A null NetworkInfo, for example on a device without that network type, yields false.
			return netInfo != null && netInfo.isConnected();
		} catch (Exception e) {
			AppStartupHelper.recordCrash(e, e);
			return false;
		}
	}

    public static boolean isAnyConnected() {
        // Both checks always run, with no short-circuit, so either one may record a crash even
        // when the other already returned true.
        boolean wifiConnected = NetworkUtils3.isWifiConnected();
        boolean mobileConnected = NetworkUtils3.isMobileConnected();
        return wifiConnected || mobileConnected;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo netInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return netInfo != null && netInfo.isConnected() &&
                    netInfo.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            AppStartupHelper.recordCrash(e, e);
            return false;
        }
    }
}
