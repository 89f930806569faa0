/*
 * Sends tracking hits to Amazon Mobile Analytics. Each push*Implement method turns its hit into a
 * string map, starting from basicDictFactory, and passes it with the configured custom variables
 * to recordEvent. recordEvent merges them, skips system session markers, adds metrics and
 * compressed attributes, and records one event named after the current screen. Screen views, pause
 * and resume also drive the analytics session, so pending events are submitted at those points.
 */
package com.obmemex.media.data.tracking.tracker;

import android.util.Log;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.daemons.AMAEventSubmit;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.Error;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.mapping.SocialInteraction;
import com.obmemex.media.data.tracking.mapping.TimingEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AMATrackerAdapter extends BasicTracker {

    /**
     * The manager given at construction; every session and event call in this class goes through
     * it.
     */
    private MobileAnalyticsManager analyticsManager;

    public AMATrackerAdapter(MobileAnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    public MobileAnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    /**
     * Starts every hit map with its kind under "type" and the user ID. Because getUserID turns
     * null into an empty string, the null check always passes and userID is always present.
     */
    private Map<String, String> basicDictFactory(String trackerType) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("type", trackerType);
        if (getUserID() != null) {
            map.put("userID", getUserID());
        }

        return map;
    }

    private void recordEvent(final Map<String, String> basicDict,  final CustomVariables customVariables) {
        // The event type is the screen name, or an empty string when none was set, so hits of
        // every kind from one screen share an event type.
        final AnalyticsEvent event = analyticsManager.getEventClient().createEvent(getScreenName());
        final Map<String, String> dimensions = customVariables.getDimensions();
        final Map<String, String> metrics = customVariables.getMetrics();

        // Hit fields go in first and custom dimensions second, so a dimension with the same key,
        // for example "type", replaces the hit's own value.
        HashMap<String,String> mapAll = new HashMap<String, String>();
        HashMap<String,Double> mapAllNum = new HashMap<String, Double>();
        for (String s: basicDict.keySet()) {
            mapAll.put(s,basicDict.get(s));
        }
        for (String s: dimensions.keySet()) {

            mapAll.put(s,dimensions.get(s));
        }

        // A hit is dropped when it has category "system" and one of the five session start/stop
        // actions, for example a custom event with category system and action "APP Session start".
        // These flags collect both conditions in one pass over the merged keys.
        Boolean foundSystem = false;
        String actionForLog = "";
        Boolean foundSessionInAction = false;
        for( String key:  mapAll.keySet()) {
            if (!foundSystem) {
                foundSystem =  ( "category".equals(key)  && "system".equals( mapAll.get(key)));
            }
            if (!foundSessionInAction && "action".equals(key)) {
                actionForLog = mapAll.get(key);
                foundSessionInAction = ("APP Session start".equals(actionForLog) ||
                        "ACTIVITY Session start".equals(actionForLog)||
                        "ACTIVITY Session stop".equals(actionForLog)||
                        "SCREEN Session start".equals(actionForLog)||
                        "SCREEN Session stop".equals(actionForLog)
                );
            }
        }

        // Returning here leaves the created event unrecorded, before any metric or attribute has
        // been added to it.
        if ( foundSystem && foundSessionInAction) {
            Log.d("Amazon", "category=system, action= " + actionForLog  +" - Skipped - do not fire to AMA");
            return;
        }

        // Each metric string must parse as a double; a non-numeric value throws
        // NumberFormatException out of this method, and the event is not recorded.
        for (String key : metrics.keySet()) {
            double d =  Double.parseDouble(metrics.get(key));
            mapAllNum.put(key,   new Double(d));

            event.addMetric(key,  d  );

        }

        // mapDim only feeds the debug dump below, because the screen is already the event type.
        HashMap<String,String> mapDim = new HashMap<String, String>();
        mapDim.put("Screen", getScreenName());
        Map<String, String> screenMetricsStr;
        // Attributes come from the compressed form of the merged map, not from the map itself.
        try {
            screenMetricsStr = Helper.dictCompression(mapAll,180,40);
        } catch (Exception e  ) {
            // If compression fails, a fatal Error describing this hit is pushed through the
            // trackers for the current screen. The event is still recorded with its metrics but
            // with no attributes.
            final Error error = new Error(new Exception(Helper.getInstance().getMessageOfEvent(getScreenName(),mapAll)));
            error.setIsFatal(true);
            Helper.getInstance().getTrackers(getScreenName()).pushError(error);
            screenMetricsStr = new LinkedHashMap<>();
        }
        for (String value : screenMetricsStr.keySet()) {
            String valueStr = screenMetricsStr.get(value);
            event.addAttribute(value, valueStr);

        }

//        <------ dump the attributes here

        Helper.dumpMap("Amazon", mapDim, mapAll);

//        <------ dump the attributes here end

        analyticsManager.getEventClient().recordEvent(event);
    }

    /**
     * Pauses the session before calling submitEvents, so the events recorded so far are handed off
     * whenever tracking is paused.
     */
    @Override
    public void pause() {
        this.analyticsManager.getSessionClient().pauseSession();

        this.analyticsManager.getEventClient().submitEvents();
    }

    /**
     * Error hits carry the message under "track", plus the fatal and interactive flags as
     * "true"/"false" strings.
     */
    @Override
    public void pushErrorImplement(Error error, CustomVariables customVariables) {
        Map<String, String> eventDict = this.basicDictFactory("error");
        eventDict.put("track", error.getMessage());
        eventDict.put("isFatal", String.valueOf(error.getFatal()));
        eventDict.put("interactive", String.valueOf(error.isInteractive()));

        recordEvent(eventDict, customVariables);
    }

    /**
     * Category, action, label and value are added only when set; recordEvent checks category and
     * action to skip system session markers.
     */
    @Override
    public void pushEventImplement(Event event, CustomVariables customVariables) {
        Map<String, String> eventDict = this.basicDictFactory("customEvent");
        if (event.getCategory() != null) {
            eventDict.put("category", event.getCategory());
        }
        if (event.getAction() != null) {
            eventDict.put("action", event.getAction());
        }
        if (event.getLabel() != null) {
            eventDict.put("label", event.getLabel());
        }
        if (event.getValue() != null) {
            eventDict.put("value", event.getValue().toString());
        }
        eventDict.put("interactive", String.valueOf(event.isInteractive()));

        recordEvent(eventDict, customVariables);
    }

    /**
     * Pausing, submitting and resuming before recording flushes the events recorded so far, ahead
     * of this screen's own event.
     */
    @Override
    public void pushScreenViewImplement(ScreenView screenView, CustomVariables customVariables) {
        this.analyticsManager.getSessionClient().pauseSession();
        this.analyticsManager.getEventClient().submitEvents();
        this.analyticsManager.getSessionClient().resumeSession();
        Map<String, String> eventDict = this.basicDictFactory("screen");
        eventDict.put("interactive", String.valueOf(screenView.isInteractive()));

        recordEvent(eventDict, customVariables);
    }

    /**
     * Network, action and target are added only when they are non-null.
     */
    @Override
    public void pushSocialInteractionsImplement(SocialInteraction socialInteraction, CustomVariables customVariables) {
        Map<String, String> eventDict = this.basicDictFactory("socialInteraction");
        if (socialInteraction.getSocialNetwork() != null) {
            eventDict.put("socialNetwork", socialInteraction.getSocialNetwork());
        }
        if (socialInteraction.getSocialAction() != null) {
            eventDict.put("socialAction", socialInteraction.getSocialAction());
        }
        if (socialInteraction.getSocialTarget() != null) {
            eventDict.put("socialTarget", socialInteraction.getSocialTarget());
        }
        eventDict.put("interactive", String.valueOf(socialInteraction.isInteractive()));

        recordEvent(eventDict, customVariables);
    }

    /**
     * Timing hits store their value under "interval" rather than "value" as custom events do, and
     * add category, name and label only when set.
     */
    @Override
    public void pushTimingEventImplement(TimingEvent timingEvent, CustomVariables customVariables) {
        Map<String, String> eventDict = this.basicDictFactory("timingEvent");

        if (timingEvent.getCategory() != null) {
            eventDict.put("category", timingEvent.getCategory());
        }

        if (timingEvent.getName() != null) {
            eventDict.put("name", timingEvent.getName());
        }

        if (timingEvent.getLabel() != null) {
            eventDict.put("label", timingEvent.getLabel());
        }

        if (timingEvent.getValue() != null) {
            eventDict.put("interval", timingEvent.getValue().toString());
        }

        eventDict.put("interactive", String.valueOf(timingEvent.isInteractive()));

        recordEvent(eventDict, customVariables);
    }

    /**
     * Resumes the analytics session and then the shared AMAEventSubmit instance; unlike pause, it
     * submits nothing itself.
     */
    @Override
    public void resume() {
        this.analyticsManager.getSessionClient().resumeSession();

        AMAEventSubmit.getInstance().resume();
    }

}
