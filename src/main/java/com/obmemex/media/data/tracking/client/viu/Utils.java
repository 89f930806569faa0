/*
 * Turns a device type string into the label used for tracking and, for the two known types, also
 * records that label as the global DEVICE_TYPE dimension.
 */
package com.obmemex.media.data.tracking.client.viu;

import android.util.Log;

import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

public class Utils {
    public static String setDeviceType(String deviceType) {
        Log.i("Client facade", "What this? " + deviceType);
        // A null input counts as a phone; the replacement is also required because a switch on a
        // null String throws NullPointerException.
        if (deviceType == null) {
            deviceType = "phone";
        }
        switch (deviceType) {
            case "pad":
                BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.DEVICE_TYPE, "Tablet");
                return "Tablet";
            case "phone":
                BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.DEVICE_TYPE, "Mobile");
                return "Mobile";
            // Unknown types come back unchanged and leave the global DEVICE_TYPE dimension as it
            // was.
            default:
                return deviceType;
        }
    }

}
