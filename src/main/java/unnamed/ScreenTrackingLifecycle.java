/*
 * Tracks screens and app sessions for a clickstream analytics SDK by listening both to
 * per-activity callbacks and to the app-level lifecycle. When screen views are tracked, a resumed
 * activity updates engagement time, rotates the current and previous screen fields in the static
 * ScreenState and records a _screen_view. Going to the background records _app_end, saves the
 * session as JSON in preferences and flushes events. Coming to the foreground may start a new
 * session and replay the last screen as a fresh _screen_view. The static comingToForeground flag
 * links the two paths: ON_START sets it and the next onActivityResumed reads and clears it.
 */
package unnamed;



import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenTrackingLifecycle implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    public static final Log LOGGER = LogFactory.getLog(ScreenTrackingLifecycle.class);
    /**
     * This flag is static, so every instance shares it. It is set on ON_START and cleared at the
     * end of each onActivityResumed, and it tells that resume to reset engagement time instead of
     * updating it.
     */
    public static boolean comingToForeground = false;
    public final ClickstreamClient eventFactory;
    public final AnalyticsHelper2 sessionContext;
    public final SessionTracker sessionManager;

    /**
     * The three collaborators are read from the component once; the instance holds no other state
     * of its own.
     */
    public ScreenTrackingLifecycle(ClickstreamSdk component) {
        this.sessionContext = component.sessionTracker;
        this.eventFactory = component.analyticsCore;
        this.sessionManager = component.eventRecorder;
    }

    /**
     * The created, destroyed, paused, saved, started and stopped callbacks only log; screen
     * tracking happens only in onActivityResumed.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        LOGGER.debug("Activity created: " + activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        LOGGER.debug("Activity destroyed " + activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        LOGGER.debug("Activity paused: " + activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        LOGGER.debug("Activity resumed: " + activity.getLocalClassName());
        // A screen is identified by its simple class name plus the activity's hashCode, so two
        // instances of the same activity class count as different screens.
        String simpleName = activity.getClass().getSimpleName();
        SessionTracker sessionManager = this.sessionManager;
        // This is checked before ScreenState changes below, so it compares against the state left
        // by the previous resume.
        boolean isSameScreen = ScreenState.isSameScreen(simpleName, String.valueOf(activity.hashCode()));
        // Engagement time is touched only when a previous screen exists and differs from this one;
        // on the first resume after ON_START it is set to 0 instead of updated.
        if (ScreenState.simpleName != null && !isSameScreen) {
            if (!comingToForeground) {
                sessionManager.updateEngagementTime();
            } else {
                sessionManager.engagementTime = 0L;
            }
        }
        TrackingConfig client = sessionManager.client;
        Boolean bool = client.preferencesHolder.trackScreenViews;
        // A null setting counts as enabled; only an explicit FALSE turns off screen-view tracking.
        if (!Boolean.FALSE.equals(bool)) {
            String canonicalName = activity.getClass().getCanonicalName();
            String simpleName2 = activity.getClass().getSimpleName();
            String valueOf = String.valueOf(activity.hashCode());
            // The view is recorded only when isSameScreen is false for this name and id, so
            // resuming the same screen records nothing.
            if (!ScreenState.isSameScreen(simpleName2, valueOf)) {
                // Each current field moves into its previous field before being overwritten, so
                // ScreenState always holds the last two screens.
                ScreenState.previousCanonicalName = ScreenState.canonicalName;
                ScreenState.canonicalName = canonicalName;
                ScreenState.previousSimpleName = ScreenState.simpleName;
                ScreenState.simpleName = simpleName2;
                ScreenState.previousId = ScreenState.id;
                ScreenState.id = valueOf;
                TrackingEvent2 createValidatedEvent = client.tracker.createValidatedEvent("_screen_view");
                sessionManager.recordScreenView(createValidatedEvent);
            }
        }
        // This is cleared on every resume, whether or not a view was recorded, so only the first
        // resume after ON_START sees the flag.
        comingToForeground = false;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        LOGGER.debug("Activity state saved: " + activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        LOGGER.debug("Activity started: " + activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        LOGGER.debug("Activity stopped: " + activity.getLocalClassName());
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event2 event) {
        // Only ON_STOP and ON_START are handled; every other lifecycle event is ignored.
        Lifecycle.Event2 event3 = Lifecycle.Event2.ON_STOP;
        Log log = LOGGER;
        AnalyticsHelper2 analyticsHelper2 = this.sessionContext;
        SessionTracker sessionTracker = this.sessionManager;
        if (event == event3) {
            log.debug("Application entered the background.");
            // Engagement time for the current screen is updated before _app_end is created and
            // saved.
            sessionTracker.updateEngagementTime();
            TrackingConfig client = sessionTracker.client;
            TrackingEvent2 createValidatedEvent = client.tracker.createValidatedEvent("_app_end");
            client.tracker.saveEvent(createValidatedEvent);
            sessionTracker.reopened = true;
            // pauseTime is the wall-clock time in milliseconds at the moment of going to the
            // background, and it is written into the JSON below.
            analyticsHelper2.helper.pauseTime = System.currentTimeMillis();
            PreferenceStore3 preferenceStore3 = analyticsHelper2.client.userAttributes.prefs;
            ClickstreamSession clickstreamSession = analyticsHelper2.helper;
            Log log2 = SessionLogs.LOGGER;
            // sessionID, startTime, pauseTime and sessionIndex are serialized into one JSON string
            // stored under the clickstream_current_session preference key.
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("sessionID", clickstreamSession.sessionId);
                // startTime is unboxed with longValue, so a null startTime throws
                // NullPointerException, which the JSONException catch below does not handle.
                jSONObject.put("startTime", clickstreamSession.startTime.longValue());
                jSONObject.put("pauseTime", clickstreamSession.pauseTime);
                jSONObject.put("sessionIndex", clickstreamSession.sessionIndex);
                preferenceStore3.putString("clickstream_current_session", jSONObject.toString());
            } catch (JSONException e) {
                log2.error("Could not create Json object of session. error: " + e.getMessage());
            }
            SessionTracker.logger.debug("App moves to background and start to flush events");
            // submitEvents is called on every move to the background, after _app_end has been
            // saved.
            client.tracker.submitEvents();
        } else if (event == Lifecycle.Event2.ON_START) {
            log.debug("Application entered the foreground.");
            // The flag is set before anything else, so the next onActivityResumed resets
            // engagement time.
            comingToForeground = true;
            // The result of tryUpdate decides whether a new session starts below;
            // trackAppLifecycle and lastScreenTime run either way.
            boolean tryUpdate = analyticsHelper2.tryUpdate();
            sessionTracker.trackAppLifecycle();
            sessionTracker.lastScreenTime = System.currentTimeMillis();
            if (tryUpdate) {
                TrackingConfig client2 = sessionTracker.client;
                // _session_start is saved before any replayed screen view, so a new session opens
                // with that event.
                TrackingEvent2 createValidatedEvent2 = client2.tracker.createValidatedEvent("_session_start");
                client2.tracker.saveEvent(createValidatedEvent2);
                sessionTracker.isEntrance = true;
                analyticsHelper2.helper.started = true;
                // If a screen was showing before the app went to the background, it is sent again
                // as the first screen of the new session.
                if (!StringHelper.isNullOrEmpty(ScreenState.simpleName)) {
                    String str = ScreenState.simpleName;
                    String str2 = ScreenState.canonicalName;
                    String str3 = ScreenState.id;
                    // The values are first kept in locals, then all six ScreenState fields are
                    // cleared, so the replayed view starts with no previous screen recorded.
                    ScreenState.canonicalName = null;
                    ScreenState.simpleName = null;
                    ScreenState.id = null;
                    ScreenState.previousCanonicalName = null;
                    ScreenState.previousSimpleName = null;
                    ScreenState.previousId = null;
                    // This uses eventFactory rather than the tracker and fills in the screen
                    // attributes by hand; addAttribute takes the value first and the attribute
                    // name second.
                    TrackingEvent2 createValidatedEvent3 = this.eventFactory.createValidatedEvent("_screen_view");
                    createValidatedEvent3.addAttribute(str, "_screen_name");
                    createValidatedEvent3.addAttribute(str2, "_screen_id");
                    createValidatedEvent3.addAttribute(str3, "_screen_unique_id");
                    sessionTracker.trackScreenViewEvent(createValidatedEvent3);
                }
            }
        }
    }
}
