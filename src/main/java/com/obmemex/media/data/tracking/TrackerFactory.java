/*
 * Builds a tracker collection for a screen and user. Among the requested classes, only the
 * AMATrackerAdapter class is acted on, and only when TrackingConfiguration already holds an
 * analytics manager. Otherwise the shared queue tracker is used. The context is stored as the
 * application context and passed to that queue tracker.
 */
package com.obmemex.media.data.tracking;

import android.content.Context;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.obmemex.media.data.tracking.tracker.AMATrackerAdapter;
import com.obmemex.media.data.tracking.tracker.QueueTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;
import com.obmemex.media.data.tracking.tracker.TrackerCollection;

public class TrackerFactory implements ITrackerFactory {
    private Context context;

    public final static String tagName = "TackerFactory";

    public TrackerFactory() {
        this(null);
    }

    public TrackerFactory(Context context) {
        this.setContext(context);
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * A null context is ignored and the previous value is kept; the no-argument constructor
     * therefore leaves it null.
     */
    public void setContext(Context context) {
        if(context!=null) {
            this.context = context.getApplicationContext();
        }
    }

    public Tracker getTracker(String screenName, String userId) {
        // The default request is the analytics adapter alone.
        Tracker tracker =  this.getTracker(screenName, userId, AMATrackerAdapter.class);
        return tracker;
    }

    public Tracker getTracker(String screenName, String userId, Class<? extends Tracker>... trackerClass) {
        TrackerCollection trackerCollection = new TrackerCollection();

        // Classes other than AMATrackerAdapter are skipped, and passing none leads straight to the
        // fallback below.
        for(Class<? extends Tracker> _tackerClass : trackerClass) {
            if(_tackerClass == AMATrackerAdapter.class) {
                MobileAnalyticsManager amaTracker = TrackingConfiguration.getInstance().getAmaTracker();

                if (amaTracker != null) {
                    Tracker tracker = new AMATrackerAdapter(amaTracker);
                    trackerCollection.getTrackers().add(tracker);
                }
            }
        }

        // fall back to the queue tracker when no other tracker is available
        if(trackerCollection.getTrackers().size()==0) {
            Tracker tracker = QueueTracker.getInstance(this.context);
            trackerCollection.getTrackers().add(tracker);
        }

        // User and screen are set on the collection as a whole, after every tracker has been
        // added.
        trackerCollection.setUserID(userId);
        trackerCollection.setScreenName(screenName);
        return trackerCollection;
    }
}
