package com.obmemex.media.data.tracking.client.viu;

import android.content.Context;
import android.util.Log;

import com.obmemex.media.data.tracking.TrackerFactory;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;

// Builds and sends event and screen tracking calls.
public class TrackingEventFacade {
    /**
     * Context handed to a new TrackerFactory on every call; no tracker is kept between events.
     */
    private Context context;

/**
 * Reports a loaded search result page. The keyword, user input, group and result count are all
 * copied from the global custom variables, so they must be set there first. Any exception,
 * including one from a null screen, is logged and swallowed here.
 */
public void event_searchEngineSearchResultLoaded(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        // The visitor ID is read afresh on every call, so a change to the global user ID applies
        // from the next event on.
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Search Engine");
        event.setAction("Search Result Loaded");
        event.setIsInteractive(true);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();

        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_USER_INPUT);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_GROUP);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_RESULTS_FOUND);

        // History is recorded only after the push returns; if the push throws, the catch skips the
        // history entry.
        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SEARCH_ENGINE_SEARCH_RESULT_LOADED);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * Reports a tap on a search result thumbnail. The label and every dimension come from the global
 * custom variables, on top of the video player params.
 */
public void event_searchEngineFoundResult(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Search Engine");
        event.setAction("Click Thumbnail");
        event.setIsInteractive(true);
        // Java string concatenation turns a null into the text "null": a series name "Drama" with
        // a null episode gives the label "Drama (null)".
        event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();

        addVideoPlayerParams(customVariables);

        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_USER_INPUT);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_GROUP);

        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_RESULTS_FOUND);

        addGlobalParamByDimensionKey(customVariables, Dimension.GRID_POSITION);
        addGlobalParamByDimensionKey(customVariables, Dimension.GRID_TITLE);
        addGlobalParamByDimensionKey(customVariables, Dimension.GRID_INDEX);
        addGlobalParamByDimensionKey(customVariables, Dimension.INFOLINE_TITLE);

        addGlobalParamByDimensionKey(customVariables, Dimension.SCREEN_META_DATA);
        addGlobalParamByDimensionKey(customVariables, Dimension.GRID_MODEL_TYPE);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SEARCH_ENGINE_FOUND_RESULT);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}


/**
 * Reports the search itself with only the three keyword dimensions; the result count and grid data
 * are not attached here.
 */
public void event_searchEngineSearch(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Search Engine");
        event.setAction("Search");
        event.setIsInteractive(true);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_USER_INPUT);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_GROUP);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SEARCH_ENGINE_SEARCH);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * Unlike the search, profile and sysato methods, the shorts methods have no try/catch, so any
 * exception reaches the caller. They also overwrite category, action, label and value on the
 * caller's Event, so a reused Event keeps these values until they are set again.
 */
public void event_shortsComplete(EnumConstant<String> screen, Event event){
    TrackerFactory trackerFactory = new TrackerFactory(this.context);
    String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
    Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

    event.setCategory("Video");
    event.setAction("Complete Watching");
    event.setIsInteractive(true);
    // The label comes from the passed event's own custom variables, not the global ones, so the
    // caller must have filled VIDEO_PRODUCT_ID on it.
    event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
    event.setValue(null);

    pushEvent(ga, event);

    BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_COMPLETE_WATCHING);
}

/**
 * Besides the fields set below, this adds TRIGGER to the caller's event, so an Event reused
 * afterwards still carries it.
 */
public void event_shortsExit(EnumConstant<String> screen, Event event, String trigger){
    TrackerFactory trackerFactory = new TrackerFactory(this.context);
    String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
    Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

    event.setCategory("Video");
    event.setAction("Video Exit");
    event.setIsInteractive(true);
    // Read from the event's own variables; if either lookup yields null, the label holds the text
    // "null", as in "Drama (null)".
    event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
    event.setValue(null);
    event.getCustomVariables().addDimension(Dimension.TRIGGER, trigger);

    pushEvent(ga, event);

    BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
}

public void event_shortsStop(EnumConstant<String> screen, Event event){
    TrackerFactory trackerFactory = new TrackerFactory(this.context);
    String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
    Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

    event.setCategory("Video");
    event.setAction("Stop");
    event.setIsInteractive(true);
    event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
    event.setValue(null);

    pushEvent(ga, event);

    BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_STOP);
}

public void event_shortsStream(EnumConstant<String> screen, Event event){
    TrackerFactory trackerFactory = new TrackerFactory(this.context);
    String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
    Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

    event.setCategory("Video");
    event.setAction("Stream");
    event.setIsInteractive(true);
    event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
    event.setValue(null);

    pushEvent(ga, event);

    BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
}

public void event_shortsWatching(EnumConstant<String> screen, Event event){
    TrackerFactory trackerFactory = new TrackerFactory(this.context);
    String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
    Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

    event.setCategory("Video");
    event.setAction("Watching");
    event.setIsInteractive(true);
    event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
    event.setValue(null);

    pushEvent(ga, event);

    BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_WATCHING);
}

/**
 * The trigger is used as the label as given; a null trigger leaves the label null.
 */
public void event_recommendationClick(EnumConstant<String> screen, String trigger){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Video");
        event.setAction("Click Thumbnail");
        event.setIsInteractive(true);
        event.setLabel(trigger);
        event.setValue(null);

        CustomVariables customVariables = event.getCustomVariables();

        addVideoPlayerParams(customVariables);

        addGlobalParamByDimensionKey(customVariables, Dimension.GRID_TITLE);

        // Exact, case-sensitive match on the screen value. With the literal as the receiver, a
        // null value just skips the dimension instead of throwing.
        if("Home".equals(screen.getValue()))
            addGlobalParamByDimensionKey(customVariables, Dimension.GRID_POSITION);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_RELATED_CONTENT_CLICK);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * The tracker always uses the QR code scanner screen, whatever screen is current. The label is
 * never set here.
 */
public void event_scanQRCode(String referrerLandingUrl){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(Screen.QR_Code_Scanner.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("System");
        event.setAction("QR Code Scanner");
        event.setIsInteractive(true);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        // The URL passed in goes straight into LEAD_IN_LANDING; the global LEAD_IN_LANDING is
        // neither read nor changed.
        customVariables.addDimension(Dimension.LEAD_IN_LANDING, referrerLandingUrl);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_referrerLeadin(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Referrer");
        event.setAction("Leadin");
        event.setIsInteractive(true);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();

        // Here the landing value is copied from the global variables, so it must be set there
        // before the call.
        customVariables.addDimension(Dimension.LEAD_IN_LANDING, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.LEAD_IN_LANDING));

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_REFERRER_LEADIN);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_referrerSection(EnumConstant<String> screen, String section) {
}

/**
 * Takes the raw screen name rather than an EnumConstant, and sends a screen view with no
 * dimensions added here.
 */
public void event_screen_name(String screen) {
    try {
        ScreenView screenView = new ScreenView();
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen, gaVisitorId);

        pushScreenView(ga, screenView);

        BasicTracker.getEventHistory().addHistory(EventType.SCREEN);
        // These two updates run only after the push succeeds. If anything above throws, the global
        // screen name and the screen session ID keep their previous values.
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screen);

        // Renewed last, after the screen view has already been pushed and the history written.
        BasicTracker.renewScreenSessionID(true);
    } catch (Exception e) {
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * ENTRY_POINT and PARTNER_TRIGGER_POINT must be set globally beforehand; they are copied across
 * unchanged.
 */
public void event_profileSubscriptionInterest(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Profile");
        event.setAction("Subscription interest");
        event.setIsInteractive(true);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        customVariables.addDimension(Dimension.ENTRY_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT));
        customVariables.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_SUBSCRIPTION_INTEREST);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * Copies the five subscription dimensions from the global variables. The failure method below
 * sends the same set, but as a non-interactive event.
 */
public void event_profileSubscriptionUnbinding(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Profile");
        event.setAction("Subscription unbinding");
        event.setIsInteractive(true);
        // Appending "" always gives a String: a null payment method becomes the label "null".
        event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD) + "");
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        customVariables.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));
        customVariables.addDimension(Dimension.SUBSCRIPTION_PLAN_CODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE));
        customVariables.addDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER));
        customVariables.addDimension(Dimension.SUBSCRIPTION_TOKEN, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_TOKEN));
        customVariables.addDimension(Dimension.SUBSCRIPTION_ORDER_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ORDER_ID));

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_SUBSCRIPTION_UNBINDING);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_profileSubscriptionUnbindingFailure(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Profile");
        event.setAction("Subscription unbinding failure");
        // Non-interactive, unlike the unbinding event it reports on.
        event.setIsInteractive(false);
        event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD) + "");
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        customVariables.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));
        customVariables.addDimension(Dimension.SUBSCRIPTION_PLAN_CODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE));
        customVariables.addDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER));
        customVariables.addDimension(Dimension.SUBSCRIPTION_TOKEN, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_TOKEN));
        customVariables.addDimension(Dimension.SUBSCRIPTION_ORDER_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ORDER_ID));

        pushEvent(ga, event);
        BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_SUBSCRIPTION_UNBINDING_FAILURE);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_profileUpdateUserPicture(EnumConstant<String> curScreen, String picturePath) {
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(curScreen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Profile");
        event.setAction("Update user picture");
        event.setIsInteractive(true);
        // A null path becomes the label "null".
        event.setLabel(picturePath + "");
        event.setValue(null);
        event.getCustomVariables();

        pushEvent(ga, event);
        BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_UPDATE_USER_PICTURE);
    } catch (Exception e) {
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * The four sysato methods differ only in action text and history type. All are non-interactive
 * and send the video player params plus the given video time and timestamp strings unchanged.
 */
public void event_sysatoEvent4(EnumConstant<String> screen, String videoTime, String currentTimestamp) {
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("sysato");
        event.setAction("event 4");
        event.setIsInteractive(false);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        addVideoPlayerParams(customVariables);
        customVariables.addDimension(Dimension.VIDEO_TIME, videoTime);
        customVariables.addDimension(Dimension.CURRENT_TIMESTAMP, currentTimestamp);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSATO_EVENT4);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_sysatoEvent3(EnumConstant<String> screen, String videoTime, String currentTimestamp) {
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("sysato");
        event.setAction("event 3");
        event.setIsInteractive(false);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        addVideoPlayerParams(customVariables);
        customVariables.addDimension(Dimension.VIDEO_TIME, videoTime);
        customVariables.addDimension(Dimension.CURRENT_TIMESTAMP, currentTimestamp);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSATO_EVENT3);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_sysatoEvent2(EnumConstant<String> screen, String videoTime, String currentTimestamp) {
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("sysato");
        event.setAction("event 2");
        event.setIsInteractive(false);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        addVideoPlayerParams(customVariables);
        customVariables.addDimension(Dimension.VIDEO_TIME, videoTime);
        customVariables.addDimension(Dimension.CURRENT_TIMESTAMP, currentTimestamp);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSATO_EVENT2);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_sysatoEvent1(EnumConstant<String> screen, String videoTime, String currentTimestamp) {
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("sysato");
        event.setAction("event 1");
        event.setIsInteractive(false);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        addVideoPlayerParams(customVariables);
        customVariables.addDimension(Dimension.VIDEO_TIME, videoTime);
        customVariables.addDimension(Dimension.CURRENT_TIMESTAMP, currentTimestamp);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSATO_EVENT1);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

}
