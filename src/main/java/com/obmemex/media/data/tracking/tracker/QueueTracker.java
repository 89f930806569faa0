/*
 * Buffers hits in memory as a process-wide singleton. Push methods append each hit to a per-kind
 * list under one lock. deConstructor builds a tracker from TrackerFactory using the stored screen
 * name and user ID, replays every buffered hit into it, and then empties the lists. Hits are
 * replayed grouped by kind, events first and timing events last, so their order across kinds is
 * not kept.
 */
package com.obmemex.media.data.tracking.tracker;

import android.content.Context;

import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.TrackerFactory;
import com.obmemex.media.data.tracking.mapping.Error;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.mapping.SocialInteraction;
import com.obmemex.media.data.tracking.mapping.TimingEvent;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class QueueTracker implements Tracker {

    private Context context;
    private Lock queueLock;

    private String screenName;
    private String userID;

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile QueueTracker instance = null;
    private List<Event> eventList;
    private List<TimingEvent> timingEventList;
    private List<SocialInteraction> socialInteractionList;
    private List<ScreenView> screenViewList;
    private List<Error> errorList;


    private QueueTracker(Context context ) {
        queueLock = new ReentrantLock();
        this.context = context;
        eventList = new LinkedList<>();
        timingEventList = new LinkedList<>();
        socialInteractionList = new LinkedList<>();
        screenViewList = new LinkedList<>();
        errorList = new LinkedList<>();

    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static QueueTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (QueueTracker.class) {
                if (instance == null) {
                    instance = new QueueTracker(context);
                }
            }
        }
        return instance;
    }

    public TimingEvent createTimingEvent() {
        return new TimingEvent();
    }

    public void deConstructor() {
        // The lock is held for the whole replay, so pushes from other threads wait until the lists
        // have been swapped for new empty ones.
        queueLock.lock();

        Helper.getInstance(this.context).getLogger().info("Tracker Queue", "Cleanup");
        // screenName and userID are still null here if they were never set.
        Tracker tracker = (new TrackerFactory(this.context)).getTracker(this.screenName, this.userID);
        for (Event event: eventList) {
            tracker.pushEvent(event);
        }
        for (SocialInteraction interaction: socialInteractionList) {
            tracker.pushSocialInteractions(interaction);
        }
        for (ScreenView screenView: screenViewList) {
            tracker.pushScreenView(screenView);
        }
        for (Error error: errorList) {
            tracker.pushError(error);
        }
        for (TimingEvent timingEvent: timingEventList) {
            tracker.pushTimingEvent(timingEvent);
        }

        eventList = new LinkedList<>();
        timingEventList = new LinkedList<>();
        socialInteractionList = new LinkedList<>();
        screenViewList = new LinkedList<>();
        errorList = new LinkedList<>();
        queueLock.unlock();
    }

    /**
     * The referrer is not buffered: the getter always returns null and the setter does nothing.
     */
    public String getInstallReferer() {
        return null;
    }

    public void setInstallReferer(String referer) {

    }

    /**
     * Unlike BasicTracker, these getters return null when the value is unset.
     */
    public String getScreenName() {
        return this.screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void pause() {
        // does nothing
    }

    /**
     * Each push only appends; nothing reaches a tracker until deConstructor runs.
     */
    public void pushError(Error error) {
        queueLock.lock();
        errorList.add(error);
        queueLock.unlock();
    }

    public void pushEvent(Event event) {
        queueLock.lock();
        eventList.add(event);
        queueLock.unlock();
    }

    public void pushScreenView(ScreenView screenView) {
        queueLock.lock();
        screenViewList.add(screenView);
        queueLock.unlock();
    }

    public void pushSocialInteractions(SocialInteraction socialInteraction) {
        queueLock.lock();
        socialInteractionList.add(socialInteraction);
        queueLock.unlock();
    }

    public void pushTimingEvent(TimingEvent timingEvent) {
        queueLock.lock();
        timingEventList.add(timingEvent);
        queueLock.unlock();
    }

    public void resume() {
        // does nothing
    }
}
