/*
 * Broadcast receiver for the install referrer. When the intent carries extras, it turns the
 * "referrer" extra into text and pushes a non-interactive Referrer/Installation event labeled with
 * it. The event goes through a tracker for the background screen and the current user ID.
 */
package com.obmemex.media.data.tracking.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmemex.media.data.tracking.TrackerFactory;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.constants.Screen;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;

/**
 * Receives the install referrer broadcast and tracks the referrer
 * as an installation event.
 */
public class InstallReferrerReceiver extends BroadcastReceiver{
    private void event_installation(Context context, String parameter){
        Event e = new Event();
        e.setCategory("Referrer");
        e.setAction("Installation");
        e.setIsInteractive(false);
        e.setLabel(parameter);
        e.setValue(null);
        // The receiving context is passed to the factory here, unlike the no-argument factory used
        // by the other callers.
        Tracker tracker = new TrackerFactory(context).getTracker(Screen.BACKGROUND.getValue(),
                BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
        tracker.pushEvent(e);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Event e = new Event();
        if (extras != null)
        {
            // A missing "referrer" key yields the text "null" through String.valueOf, and an event
            // is still sent.
            String referParam = String.valueOf(extras.get("referrer"));
            event_installation(context, referParam);

        }
    }
}
