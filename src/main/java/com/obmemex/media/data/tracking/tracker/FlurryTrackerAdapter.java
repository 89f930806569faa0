/*
 * Sends tracking records to Flurry as events named after the current screen. Each push method
 * starts a HashMap with a "type" entry, adds the record's non-null fields, merges custom
 * dimensions and then metrics, sets "interactive", compresses the map through
 * Helper.dictCompression and hands it to FlurryAgent.logEvent. Later puts overwrite earlier ones,
 * so a custom variable can replace "type" or a record field, while "interactive", put last,
 * overrides any custom key of that name.
 */
package com.obmemex.media.data.tracking.tracker;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;
import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.formatter.FlurryKeyFormatter;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.Error;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.mapping.SocialInteraction;
import com.obmemex.media.data.tracking.mapping.TimingEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FlurryTrackerAdapter extends BasicTracker{
    /**
     * Limit and index are handed unchanged to Helper.dictCompression for every event map.
     */
    private static final int FLURRY_LIMIT = 250;
    private static final int COMPRESSION_INDEX = 9;

    /**
     * On any failure, a fatal Error describing the event is pushed to the trackers for this screen
     * and an empty map is returned, so the event is still logged, just without parameters.
     */
    private Map<String,String> compressParameters(Map<String,String> parameters) {
        try {
            return Helper.dictCompression(parameters, FLURRY_LIMIT, COMPRESSION_INDEX);
        }
        catch (Exception e){
            Error error = new Error(new Exception(Helper.getInstance().getMessageOfEvent(getScreenName(),parameters)));
            error.setIsFatal(true);
            Helper.getInstance().getTrackers(getScreenName()).pushError(error);
            return new LinkedHashMap<>();

        }
    }
    /**
     * The event name is the screen name, and the record status returned by Flurry is written to
     * the logger under the "Flurry" tag.
     */
    private void logEvent(Map<String,String> parameters) {
        FlurryEventRecordStatus status = FlurryAgent.logEvent(getScreenName(),parameters);
        Helper.getInstance(null).getLogger().info("Flurry",status.name());
    }
    private String dictToJSON(Map<String,String> parameters){
        return Helper.dictToJSON(parameters).toString();
    }
    /**
     * Copies entries into the given map in place, dimensions first and metrics second, so a metric
     * overwrites a dimension with the same key. The returned map is the argument itself, which is
     * why callers ignore it. FlurryKeyFormatter is passed for key naming.
     */
    private Map<String,String> mergeCustomVariableToParameters(CustomVariables customVariables,Map<String,String> parameters) {

        Map<String,String> customVariablesDimension = customVariables.getDimensions(new FlurryKeyFormatter());
        Map<String,String> customVariablesMetrics = customVariables.getMetrics(new FlurryKeyFormatter());
        Iterator iter = customVariablesDimension.keySet().iterator();
        while(iter.hasNext()) {
            String key = (String)iter.next();
            parameters.put(key,customVariablesDimension.get(key));
        }
        iter = customVariablesMetrics.keySet().iterator();
        while(iter.hasNext()) {
            String key = (String)iter.next();
            parameters.put(key,customVariablesMetrics.get(key));
        }
        return parameters;
    }
    /**
     * A plain HashMap, so insertion order is not kept before compression.
     */
    private Map<String,String> paramsFactory(String type) {
        Map<String,String> parameters = new HashMap<>();
        parameters.put("type",type);
        return parameters;
    }

    @Override
    public void pushErrorImplement(Error error,CustomVariables customVariables) {
        Map<String,String> parameters = paramsFactory("error");
        mergeCustomVariableToParameters(customVariables,parameters);
        parameters.put("interactive",String.valueOf(error.isInteractive()));
        parameters = compressParameters(parameters);
        logEvent(parameters);
    }

    @Override
    public void pushEventImplement(Event viewEvent,CustomVariables customVariables) {
        Map<String,String> parameters = paramsFactory("customEvent");
        // Missing fields are left out rather than sent as the string "null"; the check on value
        // also keeps toString from being called on null.
        if (viewEvent.getCategory() != null) {
            parameters.put("category",viewEvent.getCategory());
        }
        if (viewEvent.getAction() != null) {
            parameters.put("action",viewEvent.getAction());
        }
        if (viewEvent.getLabel() != null) {
            parameters.put("label",viewEvent.getLabel());
        }
        if (viewEvent.getValue() != null) {
            parameters.put("value",viewEvent.getValue().toString());
        }
        mergeCustomVariableToParameters(customVariables,parameters);
        parameters.put("interactive",String.valueOf(viewEvent.isInteractive()));
        parameters = compressParameters(parameters);
        logEvent(parameters);
    }


    @Override
    public void pushScreenViewImplement(ScreenView screen,CustomVariables customVariables) {
        Map<String,String> parameters = paramsFactory("screen");
        mergeCustomVariableToParameters(customVariables,parameters);
        parameters.put("interactive",String.valueOf(screen.isInteractive()));
        parameters = compressParameters(parameters);
        logEvent(parameters);
    }


    @Override
    public void pushSocialInteractionsImplement(SocialInteraction socialInteraction,CustomVariables customVariables) {
        Map<String,String> parameters = paramsFactory("socialInteraction");
        if (socialInteraction.getSocialNetwork() != null) {
            parameters.put("socialNetwork",socialInteraction.getSocialNetwork());
        }
        if (socialInteraction.getSocialAction() != null) {
            parameters.put("socialAction",socialInteraction.getSocialAction());
        }
        if (socialInteraction.getSocialTarget() != null) {
            parameters.put("socialTarget",socialInteraction.getSocialTarget());
        }
        mergeCustomVariableToParameters(customVariables,parameters);
        parameters.put("interactive",String.valueOf(socialInteraction.isInteractive()));
        parameters = compressParameters(parameters);
        logEvent(parameters);
    }

    @Override
    public void pushTimingEventImplement(TimingEvent timingEvent,CustomVariables customVariables) {
        Map<String,String> parameters = paramsFactory("timingEvent");
        if (timingEvent.getCategory() != null) {
            parameters.put("category",timingEvent.getCategory());
        }
        if (timingEvent.getName() != null) {
            parameters.put("name",timingEvent.getName());
        }
        if (timingEvent.getLabel() != null) {
            parameters.put("label",timingEvent.getLabel());
        }
        if (timingEvent.getValue() != null) {
            // The timing value is sent under the key "interval", not "value".
            parameters.put("interval",timingEvent.getValue().toString());
        }
        mergeCustomVariableToParameters(customVariables,parameters);
        parameters.put("interactive",String.valueOf(timingEvent.isInteractive()));
        parameters = compressParameters(parameters);
        logEvent(parameters);
    }

    @Override
    public void setUserID(String userID) {
        // A null ID is ignored, keeping whatever ID was set before. Otherwise the stored ID, read
        // back through getUserID, is passed to FlurryAgent.
        if(userID != null) {
            super.setUserID(userID);
            FlurryAgent.setUserId(getUserID());
        }

    }
}
