/*
 * Checks the active network in three steps: connection state, then transport type, then mobile
 * subtype. It returns the first code that fits, and nothing is cached, so each call reads the
 * system again.
 */
package com.obmemex.media.data.tracking.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on, read through the context ContextFactory holds.
 */
public class NetworkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_OTHER = 5;

    /**
     * 0 offline, 1 Wi-Fi, 2 to 4 the mobile generation, 5 anything else (also when no context
     * is known yet).
     */
    public static int getAPNType() {
        Context context = ContextFactory.getContext();
        if (context == null) {
            return NETWORK_OTHER;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also reports NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any other transport, such as Ethernet, reports NETWORK_OTHER before the subtype is read.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            // 5G (NR) gets no code of its own and reports NETWORK_OTHER, not 4G.
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_OTHER;
            // Every unlisted subtype, including UMTS, HSPA and unknown, reports 3G.
            default:
                return NETWORK_3G;
        }
    }
}
