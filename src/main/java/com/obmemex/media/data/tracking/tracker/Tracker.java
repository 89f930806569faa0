/*
 * Common contract for trackers: pushing hits of five kinds, holding the screen and user context
 * and the install referrer, and pause/resume hooks.
 */
package com.obmemex.media.data.tracking.tracker;

import com.obmemex.media.data.tracking.mapping.Error;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.mapping.SocialInteraction;
import com.obmemex.media.data.tracking.mapping.TimingEvent;

public interface Tracker {

    /**
     * Returns a new timing event for the caller to fill in and pass to pushTimingEvent.
     */
    TimingEvent createTimingEvent();

    String getInstallReferer();

    void setInstallReferer(String referer);

    String getScreenName();

    void setScreenName(String screenName);

    String getUserID();

    void setUserID(String userID);

    void pause();

    void pushError(Error error);

    void pushEvent(Event event);

    void pushScreenView(ScreenView screenView);

    void pushSocialInteractions(SocialInteraction socialInteraction);

    void pushTimingEvent(TimingEvent timingEvent);

    void resume();


}
