/*
 * Tracks the device's active network type in static fields shared by every instance, updating them
 * on each connectivity broadcast. Each broadcast first sets currentNetworkType from the active
 * network, then copies it into lastNetworkType at the end, so the switch test always compares
 * against the previous broadcast. In debug mode, a move between two different recorded types that
 * is not a drop to no network sets the tracking flag. Unless a DemandActivity is current, it also
 * posts a NetworkDialogTask.
 */
package com.gallelio.pad.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.gallelio.pad.ui.activity.DemandActivity;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Stays -1 until the first connectivity broadcast has been handled; that first broadcast can
     * therefore never count as a switch.
     */
    public static int lastNetworkType = -1;
    /**
     * Set to 3 for connected Wi-Fi, 2 for connected mobile and 1 for no active network; an active
     * network that is disconnected or of another type leaves the previous value.
     */
    public static int currentNetworkType = -1;
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action leaves both fields untouched.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Log.e("NetworkChangeReceiver", "CONNECTIVITY_ACTION");
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        currentNetworkType = 3;
                        Log.e("NetworkChangeReceiver", "当前WiFi连接可用 ");
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        currentNetworkType = 2;
                        Log.e("NetworkChangeReceiver", "当前移动网络连接可用 ");
                    }
                } else {
                    Log.e("NetworkChangeReceiver", "当前没有网络连接，请确保你已经打开网络 ");
                }

                Log.e("NetworkChangeReceiver", "info.getTypeName()=====" + networkInfo.getTypeName());
                Log.e("NetworkChangeReceiver", "getSubtypeName()=====" + networkInfo.getSubtypeName());
                Log.e("NetworkChangeReceiver", "getState()=====" + networkInfo.getState());
                Log.e("NetworkChangeReceiver", "getDetailedState()=====" + networkInfo.getDetailedState().name());
                Log.e("NetworkChangeReceiver", "getDetailedState()======" + networkInfo.getExtraInfo());
                Log.e("NetworkChangeReceiver", "getType()=====" + networkInfo.getType());
            } else {
                currentNetworkType = 1;
                Log.e("NetworkChangeReceiver", "当前没有网络连接，请确保你已经打开网络 ");
            }
            // The connection switched to another available network type
            if (lastNetworkType != -1 && currentNetworkType != 1 && lastNetworkType != currentNetworkType && BaseApplication.isDebugMode) {
                // Example: Wi-Fi (3) then mobile (2) enters here, but Wi-Fi then no network (1)
                // does not.
                BaseApplication.isTracking = true;
                // The dialog is posted only when the current activity is not a DemandActivity; the
                // tracking flag is set either way.
                if (!(AppBaseActivity.getCurrentActivity() instanceof DemandActivity)) {
                    ResourceUtils.post(new NetworkDialogTask());
                }
            }
            // Runs for no-network broadcasts too, so Wi-Fi, then none, then Wi-Fi gives last 1
            // against current 3 on the third broadcast and fires.
            lastNetworkType = currentNetworkType;
        }
    }
}
