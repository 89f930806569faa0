/*
 * Turns the app's tracking objects into Google Analytics hits: each push method fills the matching
 * HitBuilders type with its own fields, copies custom dimensions and metrics from the
 * CustomVariables, sets the non-interaction flag and sends through the wrapped Tracker. Dimension
 * and metric keys come out of GAKeyFormatter and are parsed as integer slot indexes, and metric
 * values are parsed as floats. Screen name and user id are also set on the Tracker itself, so
 * later hits carry them.
 */
package com.obmemex.media.data.tracking.tracker;

import com.google.android.gms.analytics.HitBuilders;
import com.obmemex.media.data.tracking.formatter.GAKeyFormatter;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.mapping.SocialInteraction;
import com.obmemex.media.data.tracking.mapping.TimingEvent;

import java.util.Map;

public class GoogleAnalyticsTrackerAdapter extends BasicTracker {

    private com.google.android.gms.analytics.Tracker gaTracker;

    public GoogleAnalyticsTrackerAdapter(com.google.android.gms.analytics.Tracker gaTracker) {
        // Passing null makes setUserID do nothing, so no user id is set on the tracker.
        this(gaTracker, null);
    }

    public GoogleAnalyticsTrackerAdapter(com.google.android.gms.analytics.Tracker gaTracker, String userID) {
        // The tracker must be stored before setUserID runs, since setUserID writes the id to it.
        this.setGATracker(gaTracker);
        this.setUserID(userID);
    }

    public com.google.android.gms.analytics.Tracker getGATracker() {
        return gaTracker;
    }

    public void setGATracker(com.google.android.gms.analytics.Tracker gaTracker) {
        this.gaTracker = gaTracker;
    }

    @Override
    public void pushErrorImplement(com.obmemex.media.data.tracking.mapping.Error error, CustomVariables cv) {
        // Exception hits carry only a description and a fatal flag besides the shared dimensions,
        // metrics and interaction flag.
        HitBuilders.ExceptionBuilder eb = new HitBuilders.ExceptionBuilder();
        eb.setDescription(error.getMessage());
        eb.setFatal(error.getFatal());

        Map<String, String> dimensions = cv.getDimensions(new GAKeyFormatter());
        Map<String, String> metrics = cv.getMetrics(new GAKeyFormatter());

        for (String s : dimensions.keySet()) {
            String value = dimensions.get(s);
            // Keys must be numeric strings: a key of "4" sets dimension slot 4, while a
            // non-numeric key throws NumberFormatException before the hit is sent.
            int index = Integer.parseInt(s);
            eb.setCustomDimension(index, value);
        }

        for (String s : metrics.keySet()) {
            // Example: key "2" with value "3.5" sets metric 2 to 3.5f; a null or non-numeric value
            // throws instead.
            float value = Float.parseFloat(metrics.get(s));
            int index = Integer.parseInt(s);
            eb.setCustomMetric(index, value);
        }

        // The flag is the inverse of isInteractive, so a non-interactive error becomes a
        // non-interaction hit.
        eb.setNonInteraction(!error.isInteractive());

        this.getGATracker().send(eb.build());
    }

    @Override
    public void pushEventImplement(Event event, CustomVariables cv) {
        HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder();
        eb.setCategory(event.getCategory());
        eb.setAction(event.getAction());
        // Label and value are optional and set only when present; category and action are always
        // passed through.
        if (event.getLabel() != null) {
            eb.setLabel(event.getLabel());
        }
        if (event.getValue() != null) {
            // If the value holds a fraction, intValue truncates it, so 2.9 is sent as 2.
            eb.setValue(event.getValue().intValue());
        }

        Map<String, String> dimensions = cv.getDimensions(new GAKeyFormatter());
        Map<String, String> metrics = cv.getMetrics(new GAKeyFormatter());

        for (String s : dimensions.keySet()) {
            String value = dimensions.get(s);
            int index = Integer.parseInt(s);
            eb.setCustomDimension(index, value);
        }

        for (String s : metrics.keySet()) {
            float value = Float.parseFloat(metrics.get(s));
            int index = Integer.parseInt(s);
            eb.setCustomMetric(index, value);
        }

        eb.setNonInteraction(!event.isInteractive());

        this.getGATracker().send(eb.build());
    }

    @Override
    public void pushScreenViewImplement(ScreenView screenView, CustomVariables cv) {
        // No screen name is set on this builder; the name given to the tracker through
        // setScreenName identifies the screen.
        HitBuilders.ScreenViewBuilder svb = new HitBuilders.ScreenViewBuilder();

        Map<String, String> dimensions = cv.getDimensions(new GAKeyFormatter());
        Map<String, String> metrics = cv.getMetrics(new GAKeyFormatter());

        for (String s : dimensions.keySet()) {
            String value = dimensions.get(s);
            int index = Integer.parseInt(s);
            svb.setCustomDimension(index, value);
        }

        for (String s : metrics.keySet()) {
            float value = Float.parseFloat(metrics.get(s));
            int index = Integer.parseInt(s);
            svb.setCustomMetric(index, value);
        }

        svb.setNonInteraction(!screenView.isInteractive());

        this.getGATracker().send(svb.build());
    }

    @Override
    public void pushSocialInteractionsImplement(SocialInteraction socialInteraction, CustomVariables cv) {
        HitBuilders.SocialBuilder sb = new HitBuilders.SocialBuilder();
        sb.setNetwork(socialInteraction.getSocialNetwork());
        sb.setAction(socialInteraction.getSocialAction());
        // Network and action are always set, the target only when present.
        if (socialInteraction.getSocialTarget() != null) {
            sb.setTarget(socialInteraction.getSocialTarget());
        }

        Map<String, String> dimensions = cv.getDimensions(new GAKeyFormatter());
        Map<String, String> metrics = cv.getMetrics(new GAKeyFormatter());

        for (String s : dimensions.keySet()) {
            String value = dimensions.get(s);
            int index = Integer.parseInt(s);
            sb.setCustomDimension(index, value);
        }

        for (String s : metrics.keySet()) {
            float value = Float.parseFloat(metrics.get(s));
            int index = Integer.parseInt(s);
            sb.setCustomMetric(index, value);
        }

        sb.setNonInteraction(!socialInteraction.isInteractive());

        this.getGATracker().send(sb.build());
    }

    @Override
    public void pushTimingEventImplement(TimingEvent timingEvent, CustomVariables cv) {
        HitBuilders.TimingBuilder tb = new HitBuilders.TimingBuilder();
        tb.setCategory(timingEvent.getCategory());
        if (timingEvent.getLabel() != null) {
            tb.setLabel(timingEvent.getLabel());
        }
        if (timingEvent.getName() != null) {
            tb.setVariable(timingEvent.getName());
        }
        // Unlike label and name, the value has no null check, so every timing event must carry
        // one; longValue drops any fraction.
        tb.setValue(timingEvent.getValue().longValue());

        Map<String, String> dimensions = cv.getDimensions(new GAKeyFormatter());
        Map<String, String> metrics = cv.getMetrics(new GAKeyFormatter());

        for (String s : dimensions.keySet()) {
            String value = dimensions.get(s);
            int index = Integer.parseInt(s);
            tb.setCustomDimension(index, value);
        }

        for (String s : metrics.keySet()) {
            float value = Float.parseFloat(metrics.get(s));
            int index = Integer.parseInt(s);
            tb.setCustomMetric(index, value);
        }

        tb.setNonInteraction(!timingEvent.isInteractive());

        this.getGATracker().send(tb.build());
    }

    @Override
    public void setScreenName(String screenName) {
        super.setScreenName(screenName);
        // Also set on the GA tracker, so hits sent after this report the new screen.
        this.getGATracker().setScreenName(screenName);
    }

    @Override
    public void setUserID(String userID) {
        // A null id is ignored entirely, leaving any id set earlier on both this object and the
        // tracker.
        if(userID != null){
            super.setUserID(userID);
            this.getGATracker().set("&uid", userID);
        }
    }
}
