/*
 * Base for concrete trackers. Each public push method clones the hit's custom variables, runs them
 * through this tracker's configure chain, and passes the result to the matching abstract
 * push*Implement. Static state is shared by every tracker instance: a concurrent dictionary of
 * global dimensions holding the app, activity and screen session IDs and the install referrer,
 * plus one event history. Screen name and user ID belong to each instance, and their getters
 * return an empty string instead of null.
 */
package com.obmemex.media.data.tracking.tracker;

import android.util.Log;

import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.ConcurrentCustomVariableDict;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.CustomVariablesDict;
import com.obmemex.media.data.tracking.mapping.Error;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.mapping.EventHistory;
import com.obmemex.media.data.tracking.mapping.NonRepeatEventHistory;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.mapping.SocialInteraction;
import com.obmemex.media.data.tracking.mapping.TimingEvent;
import com.obmemex.media.data.tracking.tracker.configures.CustomVariableConfigure;
import com.obmemex.media.data.tracking.tracker.configures.CustomVariableConfigureFactory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BasicTracker implements Tracker {
    public final static String tagName = "Tracker";
    /**
     * Because this is static, all trackers in the process see the same session IDs and install
     * referrer; the renew methods and the referrer accessors write here.
     */
    private static final ConcurrentCustomVariableDict globalCustomVariables = new ConcurrentCustomVariableDict();
    /**
     * A single history shared by all trackers, exposed through getEventHistory.
     */
    private static final EventHistory eventHistory = new NonRepeatEventHistory();


    private String userID;
    private String screenName;
    /**
     * Created once per instance from this tracker; configureVariables runs the custom variables of
     * every outgoing hit through it.
     */
    private CustomVariableConfigure customVariableConfigure = new CustomVariableConfigureFactory(this).getCustomVariableConfigure();

    public static EventHistory getEventHistory() {
        return BasicTracker.eventHistory;
    }

    public static ConcurrentCustomVariableDict getGlobalCustomVariables() {
        return globalCustomVariables;
    }

    public static void renewActivitySessionID() {
        BasicTracker.renewActivitySessionID(true);
    }

    /**
     * Stores a new random UUID as the activity session ID. The overwrite flag is passed straight
     * to addDimensions, which decides whether an existing ID is kept.
     */
    public static void renewActivitySessionID(boolean overwrite) {
        Map<EnumConstant<Integer>, String> dimensions = new HashMap<>();
        dimensions.put(GlobalDimension.ACTIVITY_SESSION_ID, UUID.randomUUID().toString());
        getGlobalCustomVariables().addDimensions(dimensions, overwrite);
    }

    public static String renewAppSessionID() {
        return renewAppSessionID(true);
    }

    /**
     * Works like the activity variant for the app session, but also returns the UUID it generated
     * so the caller can use it.
     */
    public static String renewAppSessionID(boolean overwrite) {
        Map<EnumConstant<Integer>, String> dimensions = new HashMap<>();
        String uuid = UUID.randomUUID().toString();
        dimensions.put(GlobalDimension.APP_SESSION_ID, uuid);
        getGlobalCustomVariables().addDimensions(dimensions, overwrite);
        return uuid;
    }

    public static void renewScreenSessionID() {
        renewScreenSessionID(true);
    }

    /**
     * When overwrite is false, the dictionary is backed up first, the new screen session ID is
     * still written unconditionally, and the backed-up entries are then re-added with overwrite
     * false. When overwrite is true, only the new ID is written.
     */
    public static void renewScreenSessionID(boolean overwrite) {
        if ( ! overwrite ) {
            Map<EnumConstant<Integer>, String> dimensionsToKeep = new LinkedHashMap<>();
            Map<EnumConstant<Integer>, String> dBackup = getGlobalCustomVariables().backup();
            getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_SESSION_ID, UUID.randomUUID().toString());

            for (EnumConstant<Integer> key: dBackup.keySet() ) {
                 dimensionsToKeep.put(key, dBackup.get(key));
            }
            getGlobalCustomVariables().addDimensions(dimensionsToKeep, false);
        } else {
            getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_SESSION_ID, UUID.randomUUID().toString());

        }
    }

    public abstract void pushErrorImplement(Error error, CustomVariables customVariables);
    public abstract void pushEventImplement(Event event, CustomVariables customVariables);
    public abstract void pushScreenViewImplement(ScreenView screenView, CustomVariables customVariables);
    public abstract void pushSocialInteractionsImplement(SocialInteraction socialInteraction, CustomVariables customVariables);
    public abstract void pushTimingEventImplement(TimingEvent timingEvent, CustomVariables customVariables);

    /**
     * The clone keeps the chain from changing the CustomVariables object held by the hit. If
     * cloning fails, the error is logged and an empty CustomVariablesDict is returned, so the hit
     * is still sent but without custom variables.
     */
    public CustomVariables configureVariables(CustomVariables customVariables) {
        try {
            CustomVariables clonedCustomVariables = (CustomVariables) customVariables.clone();
            return this.customVariableConfigure.configureVariables(clonedCustomVariables);
        }
        catch (CloneNotSupportedException exception) {
            Helper.getInstance(null).getLogger().error(tagName, Log.getStackTraceString(exception));
            return new CustomVariablesDict();
        }
    }

    public TimingEvent createTimingEvent() {
        return new TimingEvent();
    }

    public CustomVariableConfigure getCustomVariableConfigureChain() {
        return this.customVariableConfigure;
    }

    public String getInstallReferer() {
        return BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.INSTALL_REFERRER);
    }

    public void setInstallReferer(String referer) {
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.INSTALL_REFERRER, referer);
    }

    /**
     * Returns "" rather than null, so code building hit maps never receives null.
     */
    public String getScreenName() {
        return (this.screenName == null) ? "" : this.screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getUserID() {
        return (this.userID == null) ? "" : this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Pause and resume do nothing here; subclasses that manage a session override them.
     */
    public void pause() {
        // does nothing
    }

    /**
     * Every push method follows this shape: subclasses implement only the *Implement variants and
     * receive the configured copy.
     */
    public void pushError(Error error) {
        CustomVariables customVariables = error.getCustomVariables();
        this.pushErrorImplement(error, this.configureVariables(customVariables));
    }

    public void pushEvent(Event event) {
        CustomVariables customVariables = event.getCustomVariables();
        this.pushEventImplement(event, this.configureVariables(customVariables));
    }

    public void pushScreenView(ScreenView screenView) {
        CustomVariables customVariables = screenView.getCustomVariables();
        this.pushScreenViewImplement(screenView, this.configureVariables(customVariables));
    }

    public void pushSocialInteractions(SocialInteraction socialInteraction) {
        CustomVariables customVariables = socialInteraction.getCustomVariables();
        this.pushSocialInteractionsImplement(socialInteraction, this.configureVariables(customVariables));
    }

    public void pushTimingEvent(TimingEvent timingEvent) {
        CustomVariables customVariables = timingEvent.getCustomVariables();
        this.pushTimingEventImplement(timingEvent, this.configureVariables(customVariables));
    }

    public void resume() {
        // does nothing
    }

}
