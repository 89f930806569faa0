/*
 * Records automatic analytics events for the app lifecycle and for screen views through the
 * configured analytics client. Persisted state lives in shared preferences: the first-open flag,
 * the last app and OS versions, and the previous screen-view timestamp. trackAppLifecycle emits
 * update, first-open and app-start events. trackScreenViewEvent updates the static
 * ScreenViewState, measures engagement for the screen being left, then enriches and records the
 * new view through recordPreviousScreen. Engagement time reaches the next screen-view event
 * through the engagementTime field.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionTracker {
    public static final Log logger = LogFactory.getLog(SessionTracker.class);
    /**
     * True until the first trackAppLifecycle call, which uses it to run the version checks once
     * and to mark that app start as the first.
     */
    public boolean appStartPending = true;
    public final TrackingConfig client;
    public final PreferenceStore3 storage;
    /**
     * Loaded from the isFirstOpen preference with a default of true, so a fresh install starts
     * with it set.
     */
    public boolean firstOpen = false;
    /**
     * Sent as _entrances on the next screen view, then reset to false.
     */
    public boolean isEntrance = false;
    /**
     * Lets trackAppLifecycle record _app_start on later calls, after appStartPending has been
     * cleared.
     */
    public boolean reopened = false;
    /**
     * Timestamp of the last recorded screen view. 0 means there has been none, which turns off
     * engagement timing.
     */
    public long screenViewTimestamp;
    /**
     * Milliseconds spent on the previous screen; it is added to the next screen view only when
     * positive.
     */
    public long engagementTime = 0;

    public SessionTracker(TrackingConfig trackingConfig) {
        // Construction fails at once without an analytics client, because every recording path
        // uses it. throw null raises a NullPointerException after the error is reported.
        if (trackingConfig.analyticsClient == null) {
            Logger3.reportError("A valid AnalyticsClient must be provided!");
            throw null;
        }
        this.client = trackingConfig;
        PreferenceStore3 store = trackingConfig.context.preferences;
        this.storage = store;
        this.firstOpen = store.prefs.getBoolean("isFirstOpen", true);
    }

    public final void recordPreviousScreen(TrackingEvent2 event) {
        // The event's timestamp is stored before enrichment, so engagement on this screen is
        // measured from it.
        long timestamp = this.screenViewTimestamp = event.timestamp;
        event.addAttribute(ScreenViewState.currentScreenId, "_screen_id");
        event.addAttribute(ScreenViewState.previousScreenName, "_previous_screen_name");
        event.addAttribute(ScreenViewState.previousScreenId, "_previous_screen_id");
        event.addAttribute(ScreenViewState.previousScreenUniqueId, "_previous_screen_unique_id");
        Log log = ClickstreamLogs.log;
        PreferenceStore3 store = this.storage;
        // The previous view time comes from preferences, so it survives restarts. A value of 0
        // means there was no earlier view, and the attribute is left out.
        long previousTimestamp = store.prefs.getLong("clickstream_previous_screen_view_timestamp", 0L);
        if (previousTimestamp > 0) {
            event.addAttribute(previousTimestamp, "_previous_timestamp");
        }
        event.addAttribute(this.isEntrance ? 1 : 0, "_entrances");
        long engagement = this.engagementTime;
        if (engagement > 0) {
            event.addAttribute(engagement, "_engagement_time_msec");
        }
        // The event is recorded before the new timestamp is saved, so _previous_timestamp always
        // refers to an earlier view.
        this.client.analyticsClient.recordEvent(event);
        SharedPreferences.Editor editor = store.prefs.edit();
        editor.putLong("clickstream_previous_screen_view_timestamp", timestamp);
        editor.apply();
        // Reset after recording, so only one screen view carries _entrances = 1.
        this.isEntrance = false;
    }

    public final void trackAppLifecycle() {
        TrackingConfig trackingConfig = this.client;
        AnalyticsContext context = trackingConfig.context;
        boolean pending = this.appStartPending;
        PreferenceStore3 store = this.storage;
        // Version checks run only on the first call.
        if (pending) {
            String previousAppVersion = store.prefs.getString("appVersion", "");
            // An empty stored version means none was saved yet, so the current version is stored
            // without an update event.
            if (StringUtil.isEmpty(previousAppVersion)) {
                store.putString("appVersion", context.appDetails.versionName);
            } else if (!context.appDetails.versionName.equals(previousAppVersion)) {
                // When the stored version differs, _app_update is recorded with the old version
                // and then the new one is saved. For example, stored 1.2 and current 1.3 give
                // _previous_app_version 1.2.
                TrackingEvent2 appUpdateEvent = trackingConfig.analyticsClient.createEvent("_app_update");
                appUpdateEvent.addAttribute(previousAppVersion, "_previous_app_version");
                trackingConfig.analyticsClient.recordEvent(appUpdateEvent);
                store.putString("appVersion", context.appDetails.versionName);
            }
            String previousOsVersion = store.prefs.getString("osVersion", "");
            if (StringUtil.isEmpty(previousOsVersion)) {
                // getClass only null-checks deviceDetails; the OS version itself comes from
                // Build.VERSION.RELEASE.
                context.deviceDetails.getClass();
                store.putString("osVersion", Build.VERSION.RELEASE);
            } else {
                context.deviceDetails.getClass();
                String osVersion = Build.VERSION.RELEASE;
                if (!osVersion.equals(previousOsVersion)) {
                    TrackingEvent2 osUpdateEvent = trackingConfig.analyticsClient.createEvent("_os_update");
                    osUpdateEvent.addAttribute(previousOsVersion, "_previous_os_version");
                    trackingConfig.analyticsClient.recordEvent(osUpdateEvent);
                    store.putString("osVersion", osVersion);
                }
            }
        }
        // Cleared both in memory and in preferences, so _first_open fires once until the
        // preferences are wiped.
        if (this.firstOpen) {
            TrackingEvent2 firstOpenEvent = trackingConfig.analyticsClient.createEvent("_first_open");
            trackingConfig.analyticsClient.recordEvent(firstOpenEvent);
            SharedPreferences.Editor editor = store.prefs.edit();
            editor.putBoolean("isFirstOpen", false);
            editor.apply();
            this.firstOpen = false;
        }
        // _is_first_time is true only on the call that consumes appStartPending. Later calls
        // record _app_start only while reopened is true.
        if (this.appStartPending || this.reopened) {
            TrackingEvent2 appStartEvent = trackingConfig.analyticsClient.createEvent("_app_start");
            appStartEvent.addAttribute(this.appStartPending, "_is_first_time");
            trackingConfig.analyticsClient.recordEvent(appStartEvent);
        }
        this.appStartPending = false;
    }

    public final void updateEngagementTime() {
        // Without an earlier screen view there is no start time, so nothing is measured.
        if (this.screenViewTimestamp != 0) {
            // The value is kept even when no event is sent, so recordPreviousScreen can still
            // attach it.
            this.engagementTime = System.currentTimeMillis() - this.screenViewTimestamp;
            TrackingConfig trackingConfig = this.client;
            // Sent only when the flag is exactly TRUE (null counts as off) and the time exceeds
            // one second. For example, 800 ms is kept but not sent, while 2500 ms is sent.
            if (Boolean.TRUE.equals(trackingConfig.configuration.trackUserEngagement) && this.engagementTime > 1000) {
                TrackingEvent2 engagementEvent = trackingConfig.analyticsClient.createEvent("_user_engagement");
                engagementEvent.addAttribute(this.engagementTime, "_engagement_time_msec");
                trackingConfig.analyticsClient.recordEvent(engagementEvent);
            }
        }
    }

    public final void trackScreenViewEvent(TrackingEvent2 event) {
        String screenName;
        JSONObject attributes = event.attributes;
        String screenUniqueId = null;
        try {
            // getString throws when the key is missing, so a missing name becomes null and leads
            // to the error event below.
            screenName = attributes.getString("_screen_name");
        } catch (JSONException e) {
            TrackingEvent2.log.warn("error to get attribute: ".concat("_screen_name"));
            screenName = null;
        }
        if (screenName != null) {
            try {
                screenUniqueId = attributes.getString("_screen_unique_id");
            } catch (JSONException e) {
                TrackingEvent2.log.warn("error to get attribute: ".concat("_screen_unique_id"));
            }
            // A repeated view of the same screen is ignored, leaving all state and engagement
            // untouched.
            if (ScreenViewState.isSameScreen(screenName, screenUniqueId)) {
                return;
            }
            // Engagement is measured only when there is a previous screen being left.
            if (ScreenViewState.currentScreenName != null) {
                updateEngagementTime();
            }
            ScreenViewState.previousScreenName = ScreenViewState.currentScreenName;
            ScreenViewState.currentScreenName = screenName;
            // Unique ids shift only when the new event carries one; otherwise the earlier pair
            // stays.
            if (screenUniqueId != null) {
                ScreenViewState.previousScreenUniqueId = ScreenViewState.currentScreenUniqueId;
                ScreenViewState.currentScreenUniqueId = screenUniqueId;
            }
            recordPreviousScreen(event);
            return;
        }
        logger.error("record an _screen_view event without the required screen name attribute");
        // A view without a screen name is reported as a _clickstream_error event instead of being
        // recorded as a screen view.
        TrackingConfig trackingConfig = this.client;
        TrackingEvent2 errorEvent = trackingConfig.analyticsClient.createEvent("_clickstream_error");
        errorEvent.addAttribute(5001, "_error_code");
        errorEvent.addAttribute("record an _screen_view event without the required screen name attribute", "_error_message");
        trackingConfig.analyticsClient.recordEvent(errorEvent);
    }
}
