/*
 * Reacts to changes of global dimensions. When the activity, app or screen session ID changes, it
 * pushes a "stop" event for the old ID and then a "start" event for the new one, each through a
 * tracker built for the current user ID. Stop events are tied to the background screen. Start
 * events use the current screen-name dimension, or the background screen when none is set. A
 * change of user ID renews the activity session ID. Metric changes and string-keyed dimension
 * changes are ignored.
 */
package com.obmemex.media.data.tracking.mapping;

import android.util.Log;

import com.obmemex.media.data.tracking.TrackerFactory;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.constants.Screen;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;

/**
 * Handle the session event behavior when session change happen
 */
public class SessionListener implements CustomVariableChangeListener {
    private void event_sessionStart(String screen, String sessionType, String sessionID){
        Event event = new Event();
        event.setCategory("system");
        event.setAction(sessionType + " Session start");
        event.setLabel(sessionID);

        // A new tracker is requested on every event, with the user ID read at that moment.
        Tracker tracker = new TrackerFactory().getTracker(screen, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
        tracker.pushEvent(event);
    }

    private void event_sessionStop(String screen, String sessionType, String sessionID){
        Event event = new Event();
        event.setCategory("system");
        event.setAction(sessionType + " Session stop");
        event.setLabel(sessionID);

        Tracker tracker = new TrackerFactory().getTracker(screen, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
        tracker.pushEvent(event);
    }


    @Override
    public void onMetricChange(EnumConstant<Integer> metric, String oldValue, String newValue) {

    }

    @Override
    public void onMetricChange(String metric, String oldValue, String newValue) {

    }

    @Override
    public void onDimensionChange(EnumConstant<Integer> dimensionID, String oldValue, String newValue) {
        String background = Screen.BACKGROUND.getValue();
        String screenName = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.SCREEN_NAME);
        // Screen used for start events. For example, with SCREEN_NAME unset, a new session starts
        // on the background screen.
        String injectedScreen = screenName != null ? screenName : Screen.BACKGROUND.getValue();
        // Equal non-null values return here. A change from null to null passes, but then each
        // branch below does nothing, because every step checks for a non-null value.
        boolean dimensionNotChanged = newValue != null && newValue.equals(oldValue);
        if(dimensionNotChanged){
            return;
        }
        // The dimension is matched by reference against the GlobalDimension constants, not by
        // equality.
        if(dimensionID == GlobalDimension.ACTIVITY_SESSION_ID){
            Log.i("Session", "Activity ID change");
            // Lead-in referrer dimensions are dropped only when a previous activity session ends,
            // before its stop event is sent. A first session, where the old value is null, keeps
            // them.
            if(oldValue != null){
                // clean up lead in referrers in session end
                BasicTracker.getGlobalCustomVariables().removeDimension(GlobalDimension.LEAD_IN_REFERRER);
                BasicTracker.getGlobalCustomVariables().removeDimension(GlobalDimension.LEAD_IN_REFERRER_ID);

                // The stop event goes out before the start event, so the old session closes first.
                event_sessionStop(background, "ACTIVITY", oldValue);
            }
            if(newValue != null){
                event_sessionStart(injectedScreen, "ACTIVITY", newValue);
            }
        }
        else if(dimensionID == GlobalDimension.APP_SESSION_ID){
            Log.i("Session", "App ID change");
            if(oldValue != null){
                event_sessionStop(background, "APP", oldValue);
            }
            if(newValue != null){
                event_sessionStart(injectedScreen, "APP", newValue);
            }
        }
        else if(dimensionID == GlobalDimension.SCREEN_SESSION_ID){
            if(oldValue != null){
                event_sessionStop(background, "SCREEN", oldValue);
            }
            if(newValue != null){
                event_sessionStart(injectedScreen, "SCREEN", newValue);
            }
        }
        else if(dimensionID == GlobalDimension.USER_ID){
            // Equal non-null IDs have already returned, so this reference check only skips the
            // case where both values are null.
            if(oldValue != newValue){
                Log.i("Session", "User ID change");
                // A user switch opens a fresh activity session for the new user.
                BasicTracker.renewActivitySessionID(false);
            }
        }
    }

    @Override
    public void onDimensionChange(String dimensionID, String oldValue, String newValue) {

    }
}
