// Stand-in for the AWS Mobile Analytics SDK (com.amazonaws:aws-android-sdk-mobileanalytics), which
// Maven Central does not serve: one event with its string attributes and numeric metrics.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps every attribute and metric whole, without the SDK's caps on their count and on name and
 * value length.
 */
public class AnalyticsEvent {
    private final String eventType;
    private final long timestamp = System.currentTimeMillis();
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final Map<String, Double> metrics = new LinkedHashMap<>();

    AnalyticsEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void addAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public AnalyticsEvent withAttribute(String name, String value) {
        addAttribute(name, value);
        return this;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public Map<String, String> getAllAttributes() {
        return new LinkedHashMap<>(attributes);
    }

    public void addMetric(String name, Double value) {
        metrics.put(name, value);
    }

    public Double getMetric(String name) {
        return metrics.get(name);
    }

    public Map<String, Double> getAllMetrics() {
        return new LinkedHashMap<>(metrics);
    }
}
