/*
 * Holds the last cast state in static fields. The first setState call only records the state and
 * the device-available flag. Every later call records the state and posts a WifiStateChangedEvent,
 * even when the value is unchanged. hasDevicesAvailable reads the stored state.
 */
package com.dratatix.tv.lib.function.bigscreen;

import com.google.android.gms.cast.framework.CastState;

import org.greenrobot.eventbus.EventBus;

import unnamed.WifiStateChangedEvent;

public class ChromeCastButtonState {
    private static boolean isInit = false;
    private static int mState = CastState.NO_DEVICES_AVAILABLE;
    private static boolean sIsDevicesAvailable = false;

    /**
     * Example: a first call with NO_DEVICES_AVAILABLE stores false and marks init with no event; a
     * second call with any value updates mState and posts the event but leaves the flag untouched.
     */
    public static void setState(int state) {
        boolean available = true;
        mState = state;
        if (state == CastState.NO_DEVICES_AVAILABLE) {
            available = false;
        }
        if (isInit) {
            onDevicesAvailableStateChanged();
            return;
        }
        sIsDevicesAvailable = available;
        isInit = true;
    }

    private static void onDevicesAvailableStateChanged() {
        EventBus.getDefault().post(new WifiStateChangedEvent());
    }

    public static boolean hasDevicesAvailable() {
        return mState != CastState.NO_DEVICES_AVAILABLE;
    }
}
