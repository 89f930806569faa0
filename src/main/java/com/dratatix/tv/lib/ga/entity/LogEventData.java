/*
 * Holds one analytics event as a serializable bean with plain getters and setters, and flattens
 * its optional list of key/value dimensions into one map for tracking. Only
 * getTrackingEventDimensions holds logic, and it reads just label and eventDimensions; every other
 * field passes through untouched.
 */
package com.dratatix.tv.lib.ga.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LogEventData implements Serializable {
    private String action;
    private String category;
    private String contentGroup;
    private String eventAction;
    private String eventCategory;
    /**
     * Each entry is expected to hold a "key" entry and a "value" entry; getTrackingEventDimensions
     * skips any entry that lacks either or has a null for either.
     */
    private List<Map<String, Object>> eventDimensions;
    private String eventGroup;
    private String eventLabel;
    private String eventName;
    private String label;
    private String name;
    private String screenName;
    private String user_id;

    public String getAction() { return action; }
    public String getCategory() { return category; }
    public String getContentGroup() { return contentGroup; }
    public String getEventAction() { return eventAction; }
    public String getEventCategory() { return eventCategory; }
    public List<Map<String, Object>> getEventDimensions() { return eventDimensions; }
    public String getEventGroup() { return eventGroup; }
    public String getEventLabel() { return eventLabel; }
    public String getEventName() { return eventName; }
    public String getLabel() { return label; }
    public String getName() { return name; }
    public String getScreenName() { return screenName; }

    /**
     * Starts with event_label taken from label, even when that is null, then adds each well-formed
     * dimension in list order, so a dimension keyed event_label replaces it and a later duplicate
     * key replaces an earlier one. A fresh HashMap is returned on each call.
     */
    public Map<String, Object> getTrackingEventDimensions() {
        Map<String, Object> dimensions = new HashMap<>();
        dimensions.put("event_label", label);
        if (eventDimensions != null && !eventDimensions.isEmpty()) {
            eventDimensions.forEach(dim -> {
                if (dim != null && dim.containsKey("key") && dim.containsKey("value")) {
                    // The cast throws ClassCastException when a key is not a String, and that
                    // exception leaves forEach and this method.
                    String key = (String) dim.get("key");
                    Object val = dim.get("value");
                    if (key == null || val == null) return;
                    // Doubles become whole-number strings using HALF_UP rounding, so 3.0 gives "3"
                    // and 2.5 gives "3"; Locale.ROOT keeps the digits ASCII. Values of other
                    // types, Integer included, are stored unchanged.
                    if (val instanceof Double) {
                        dimensions.put(key, String.format(Locale.ROOT, "%.0f", val));
                    } else {
                        dimensions.put(key, val);
                    }
                }
            });
        }
        return dimensions;
    }

    public String getUser_id() { return user_id; }

    public void setAction(String action) { this.action = action; }
    public void setCategory(String category) { this.category = category; }
    public void setContentGroup(String contentGroup) { this.contentGroup = contentGroup; }
    public void setEventAction(String eventAction) { this.eventAction = eventAction; }
    public void setEventCategory(String eventCategory) { this.eventCategory = eventCategory; }
    public void setEventDimensions(List<Map<String, Object>> eventDimensions) { this.eventDimensions = eventDimensions; }
    public void setEventGroup(String eventGroup) { this.eventGroup = eventGroup; }
    public void setEventLabel(String eventLabel) { this.eventLabel = eventLabel; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public void setLabel(String label) { this.label = label; }
    public void setName(String name) { this.name = name; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
}
