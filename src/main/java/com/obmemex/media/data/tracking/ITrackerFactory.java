/*
 * Contract for building trackers for a screen and user, with the context used to create them.
 */
package com.obmemex.media.data.tracking;

import android.content.Context;

import com.obmemex.media.data.tracking.tracker.Tracker;

public interface ITrackerFactory {
    Tracker getTracker(String screenName, String userId);
    Tracker getTracker(String screenName, String userId, Class<? extends Tracker>... trackerClass);
    void setContext(Context context);
    Context getContext();
}
