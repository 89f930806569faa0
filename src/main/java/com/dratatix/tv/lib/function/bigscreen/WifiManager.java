/*
 * Holds process-wide network state in static fields and posts EventBus events when it changes.
 * setNetState tracks the last connection type that was not NET_NONE and posts only on a switch
 * between wifi and data. setWifi records its first report silently and posts on each later flip.
 */
package com.dratatix.tv.lib.function.bigscreen;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetStateChangedEvent;
import unnamed.AnalyticsReporter;
import unnamed.WifiStateChangedEvent;

public class WifiManager {

    private static boolean isInit;

    private static int mNetState;
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_DATA = 2;

    /**
     * This is the last type other than NET_NONE that was seen; it stays NET_NONE until the first
     * wifi or data report.
     */
    private static int mWifiOrData;

    public static void setNetState(int net) {
        if (mNetState != net) {
            mNetState = net;
        }
        if (mNetState == NET_NONE) {
            return;
        }
        if (mWifiOrData == mNetState) {
            return;
        }
        // The first real type only seeds the field, so startup posts nothing. For example, NONE
        // then WIFI posts no event, and a later DATA posts an event with state 2.
        if (mWifiOrData == NET_NONE) {
            mWifiOrData = net;
            return;
        }
        mWifiOrData = net;
        // AnalyticsReporter.networkState is reset to 0 before the event is posted.
        AnalyticsReporter.networkState = 0;
        NetStateChangedEvent event = new NetStateChangedEvent();
        event.state = mWifiOrData;
        EventBus.getDefault().post(event);
    }

    private static boolean sIsWifi;

    public static void setWifi(boolean isWifi) {
        // The first call only records a baseline, so no event fires until a later call differs
        // from it.
        if (!isInit) {
            sIsWifi = isWifi;
            isInit = true;
            return;
        }
        if (sIsWifi != isWifi) {
            sIsWifi = isWifi;
            onWifiStateChanged();
        }
    }

    private static void onWifiStateChanged() {
        EventBus.getDefault().post(new WifiStateChangedEvent());
    }
}
