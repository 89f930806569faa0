/*
 * Handles Android activity lifecycle callbacks. Every callback refreshes the shared application
 * context. Resume adds the activity to the visible list and resumes the daemons and the tracker,
 * and pause removes it and pauses both. Adds and removes run under a lock, and each real change in
 * count goes to onVisibleActivityChange. That method records when the app fully went to
 * background. When the app returns after more than 5 seconds it calls the background hooks, and
 * after 30 seconds or more it renews the activity session ID.
 */
package com.obmemex.media.data.tracking.receiver;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obmemex.media.data.tracking.TrackerFactory;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.constants.Screen;
import com.obmemex.media.data.tracking.daemons.DaemonFactory;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ActivityLifeCycleListener implements Application.ActivityLifecycleCallbacks, IActivityLifeCycle {
    /**
     * Held by add and remove so that the size check, the change and the count report happen as one
     * step.
     */
    private Lock collectionLock = new ReentrantLock();
    /**
     * Membership is tested with equals, so each activity instance appears once.
     */
    private Collection<Activity> visibleActivitys = new LinkedList<>();
    private static final String tagName = "ActivityLifeCycleListener";
    /**
     * Starts at construction time, so the first resume measures time since this listener was
     * created. If that resume comes 40 seconds later, the activity session is renewed.
     */
    private long allActivityGoBackgroundTimestamp = new Date().getTime();
    private long activityBackForegroundTimestamp = allActivityGoBackgroundTimestamp;

    private void event_onActivityLifecycleChange(Activity activity, String lifecycle){
        Event e = new Event();
        e.setCategory("system");
        e.setAction("Activity " + lifecycle);
        e.setLabel(activity.getClass().getName());
        getTracker().pushEvent(e);
    }

    private void event_onBackForeground(long duration){
    }

    private void event_onEnterBackground(long backgroundTime){
    }

    /**
     * Builds a tracker for the background screen and the current user ID on each call.
     */
    private Tracker getTracker(){
        Tracker tracker = new TrackerFactory().getTracker(Screen.BACKGROUND.getValue(),
                BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
        return tracker;
    }

    @Override
    public boolean activityVisible(Activity a) {
        // Add and remove call this while they hold the lock.
        return visibleActivitys.contains(a);
    }

    @Override
    public void addVisibleActivity(Activity a) {
        collectionLock.lock();
        // A duplicate add is ignored, so the count change is reported only once.
        if(!activityVisible(a)){
            int oldLength = getVisibleActivityLength();
            visibleActivitys.add(a);
            int newLength = getVisibleActivityLength();
            onVisibleActivityChange(oldLength, newLength);
        }
        collectionLock.unlock();
    }

    @Override
    public int getVisibleActivityLength() {
        return visibleActivitys.size();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ContextFactory.setContext(activity.getApplicationContext());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ContextFactory.setContext(activity.getApplicationContext());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ContextFactory.setContext(activity.getApplicationContext());
        // The activity leaves the visible list before the daemons and the tracker are paused.
        removeVisibleActivity(activity);
        DaemonFactory.getDaemons().pause();
        getTracker().pause();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ContextFactory.setContext(activity.getApplicationContext());
        // The activity joins the visible list before the daemons and the tracker are resumed.
        addVisibleActivity(activity);
        DaemonFactory.getDaemons().resume();
        getTracker().resume();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ContextFactory.setContext(activity.getApplicationContext());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ContextFactory.setContext(activity.getApplicationContext());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ContextFactory.setContext(activity.getApplicationContext());
    }

    @Override
    public void onVisibleActivityChange(int oldLength, int newLength) {
        // Time is in epoch milliseconds.
        long time = new Date().getTime();
        // No visible activity means the app went to background, so that moment is stored.
        if(newLength == 0){
            allActivityGoBackgroundTimestamp = time;
        }
        else if(oldLength == 0 && newLength > 0){
            activityBackForegroundTimestamp = time;
            long backgroundTime = time - allActivityGoBackgroundTimestamp;
            if (backgroundTime > 5 * 1000) {
                event_onBackForeground(backgroundTime);
                event_onEnterBackground(allActivityGoBackgroundTimestamp);
                if(backgroundTime >= 30 * 1000) {
                    BasicTracker.renewActivitySessionID();
                }
            }
        }
        else if (newLength > 0) {
            activityBackForegroundTimestamp = time;
        }
    }

    @Override
    public void removeVisibleActivity(Activity a) {
        collectionLock.lock();
        // Removing an activity that is not visible changes nothing and reports nothing.
        if(activityVisible(a)){
            int oldLength = getVisibleActivityLength();
            visibleActivitys.remove(a);
            int newLength = getVisibleActivityLength();
            onVisibleActivityChange(oldLength, newLength);
        }
        collectionLock.unlock();
    }

}
