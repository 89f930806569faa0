/*
 * Fans each Tracker call out to a fixed list of trackers, in the order they were given. Push
 * methods and createTimingEvent wrap their loop in a Runnable handed to Helper.applyAsync, while
 * setters, pause and resume loop at once on the calling thread. Getters read only the first
 * tracker and return null when the list is empty.
 */
package com.obmemex.media.data.tracking.tracker;

import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.mapping.Error;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.mapping.SocialInteraction;
import com.obmemex.media.data.tracking.mapping.TimingEvent;

import java.util.AbstractSequentialList;
import java.util.LinkedList;

public class TrackerCollection implements Tracker {

    /**
     * Filled once by the constructor; getTrackers returns this live list, so adding to it changes
     * which trackers later pushes reach.
     */
    private AbstractSequentialList<Tracker> trackers;

    public TrackerCollection(Tracker... trackers) {
        this.trackers = new LinkedList<>();
        for (Tracker tracker : trackers) {
            this.trackers.add(tracker);
        }
    }

    /**
     * Each child's result is discarded; the caller gets a separate new TimingEvent.
     */
    public TimingEvent createTimingEvent() {
        Helper.getInstance(null).applyAsync(new Runnable() {
            @Override
            public void run() {
                for (Tracker tracker : getTrackers()) {
                    tracker.createTimingEvent();
                }
            }
        });

        return new TimingEvent();
    }

    public String getInstallReferer() {
        // The first tracker stands for all of them. setInstallReferer sets every tracker, so they
        // agree unless one ignores the value, as QueueTracker does.
        if (!this.trackers.isEmpty()) { return this.trackers.get(0).getInstallReferer(); }

        return null;
    }

    public void setInstallReferer(String referer) {
        for (Tracker tracker : this.trackers) {
            tracker.setInstallReferer(referer);
        }
    }

    public String getScreenName() {
        if (!this.trackers.isEmpty()) { return this.trackers.get(0).getScreenName(); }

        return null;
    }

    public AbstractSequentialList<Tracker> getTrackers() {
        return trackers;
    }

    public void setScreenName(String screenName) {
        for (Tracker tracker : this.trackers) {
            tracker.setScreenName(screenName);
        }
    }

    public String getUserID() {
        if (!this.trackers.isEmpty()) { return this.trackers.get(0).getUserID(); }

        return null;
    }

    public void setUserID(String userID) {
        for (Tracker tracker : this.trackers) {
            tracker.setUserID(userID);
        }
    }

    /**
     * pause and resume reach every tracker synchronously, unlike the push methods.
     */
    public void pause() {
        for (Tracker tracker : this.trackers) {
            tracker.pause();
        }
    }

    /**
     * The same Error object is handed to every tracker in turn; if the caller changes it before
     * the Runnable runs, the trackers see the change.
     */
    public void pushError(final Error error) {
        Helper.getInstance(null).applyAsync(new Runnable() {
            @Override
            public void run() {
                for (Tracker tracker : getTrackers()) {
                    tracker.pushError(error);
                }
            }
        });
    }

    public void pushEvent(final Event event) {
        Helper.getInstance(null).applyAsync(new Runnable() {
            @Override
            public void run() {
                for (Tracker tracker : getTrackers()) {
                    tracker.pushEvent(event);
                }
            }
        });
    }

    public void pushScreenView(final ScreenView screenView) {
        Helper.getInstance(null).applyAsync(new Runnable() {
            @Override
            public void run() {
                for (Tracker tracker : getTrackers()) {
                    tracker.pushScreenView(screenView);
                }
            }
        });
    }

    public void pushSocialInteractions(final SocialInteraction socialInteraction) {
        Helper.getInstance(null).applyAsync(new Runnable() {
            @Override
            public void run() {
                for (Tracker tracker : getTrackers()) {
                    tracker.pushSocialInteractions(socialInteraction);
                }
            }
        });
    }

    public void pushTimingEvent(final TimingEvent timingEvent) {
        Helper.getInstance(null).applyAsync(new Runnable() {
            @Override
            public void run() {
                for (Tracker tracker : getTrackers()) {
                    tracker.pushTimingEvent(timingEvent);
                }
            }
        });
    }

    public void resume() {
        for (Tracker tracker : this.trackers) {
            tracker.resume();
        }
    }
}
