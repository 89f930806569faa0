/*
 * Sets up global tracking state when the tracker is configured. It first registers the echolalia
 * and session listeners, so they are in place for the later changes. It then gathers device facts
 * and stored preferences into one map of global dimensions and adds the map in a single call.
 * Finally it renews the app session ID, stores it, and renews the activity session ID. Every other
 * callback does nothing.
 */
package com.obmemex.media.data.tracking.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.preference.PreferenceManager;

import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.EcholaliaChangeListener;
import com.obmemex.media.data.tracking.mapping.SessionListener;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class DefaultTrackerConfigures implements TrackerListener {
    private Context applicationContext;
    public DefaultTrackerConfigures(Context context){
        this.applicationContext = context;
    }
    @Override
    public void onTrackerConfigure() {
        Helper helper = Helper.getInstance(null);
        Point resolution = helper.getDeviceScreenResolution();
        // Screen size in inches is derived from the resolution, and the device type from the size.
        double inch = helper.getDeviceScreenInch(resolution);
        String deviceType = helper.getDeviceType(inch);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // With no stored referrer, the literal text "NULL" is used rather than a null value.
        String installReferrer = preferences.getString("INSTALL_REFERRER", "NULL");

        Map<EnumConstant<Integer>, String> defaultCustom = new HashMap<>();
        BasicTracker.getGlobalCustomVariables().addListener(new EcholaliaChangeListener());
        BasicTracker.getGlobalCustomVariables().addListener(new SessionListener());
        // The IP and the advertising ID may be null, and a HashMap accepts null values.
        String ip = preferences.getString("client-ip", null);
        defaultCustom.put(GlobalDimension.DEVICE_ID ,preferences.getString("advertising-id", null));
        defaultCustom.put(GlobalDimension.DEVICE_IP      ,ip);
        defaultCustom.put(GlobalDimension.DEVICE_OS ,"Android");
        defaultCustom.put(GlobalDimension.DEVICE_OS_VERSION ,Build.VERSION.RELEASE.toString());
        defaultCustom.put(GlobalDimension.TAGGING_VERSION ,"2018.02");
        defaultCustom.put(GlobalDimension.DEVICE_MODEL ,Build.MANUFACTURER + " " + Build.MODEL);
        defaultCustom.put(GlobalDimension.WINDOW_WIDTH ,String.valueOf(resolution.x));
        defaultCustom.put(GlobalDimension.WINDOW_HEIGHT ,String.valueOf(resolution.y));
        defaultCustom.put(GlobalDimension.SCREEN_INCH ,String.valueOf(inch));
        defaultCustom.put(GlobalDimension.INSTALL_REFERRER ,installReferrer);
        // An existing device type is kept, and the computed one fills in only when none is set.
        if(BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.DEVICE_TYPE) == null){
            defaultCustom.put(GlobalDimension.DEVICE_TYPE ,deviceType);
        }
        String localInstallID = preferences.getString("trackingInstallationID", null);
        // The installation ID is created once and written with a blocking commit, so later
        // configurations reuse the same value.
        if(localInstallID == null) {
            localInstallID = UUID.randomUUID().toString();
            preferences.edit().putString("trackingInstallationID", localInstallID).commit();
        }

        defaultCustom.put(GlobalDimension.INSTALLATION_ID, localInstallID);
        defaultCustom.put(GlobalDimension.SYSTEM_LANGUAGE, Locale.getDefault().toString());

        TimeZone timeZone = TimeZone.getDefault();
        // Asks for the daylight-saving short name only when daylight time is currently in
        // effect.
        String name = timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), TimeZone.SHORT);

        defaultCustom.put(GlobalDimension.DEVICE_TIMEZONE, name);
        // All defaults go in one call, after the listeners are registered.
        BasicTracker.getGlobalCustomVariables().addDimensions(defaultCustom);



        // The new app session ID is also saved to preferences with an asynchronous apply.
        String sessionUUID = BasicTracker.renewAppSessionID();
        preferences.edit().putString("APP_SESSION_ID", sessionUUID).apply();
        // The activity session is renewed after the app session.
        BasicTracker.renewActivitySessionID();
    }

    @Override
    public void onFetchTrackerID() {

    }

    @Override
    public void onCreateTrackerDone() {

    }

    @Override
    public void onCreateTrackerFailure() {

    }

    @Override
    public void onInit() {

    }

    @Override
    public void onCleanQueue() {

    }
}
