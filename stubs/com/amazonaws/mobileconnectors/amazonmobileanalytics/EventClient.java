// Stand-in for the AWS Mobile Analytics SDK (com.amazonaws:aws-android-sdk-mobileanalytics), which
// Maven Central does not serve. Recorded events wait in a local queue; submitEvents() moves them to
// the submitted list (there is no service to upload them to).
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import java.util.ArrayList;
import java.util.List;

public class EventClient {
    private final List<AnalyticsEvent> pending = new ArrayList<>();
    private final List<AnalyticsEvent> submitted = new ArrayList<>();

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        pending.add(event);
    }

    public synchronized void submitEvents() {
        submitted.addAll(pending);
        pending.clear();
    }

    public synchronized List<AnalyticsEvent> getPendingEvents() {
        return new ArrayList<>(pending);
    }

    public synchronized List<AnalyticsEvent> getSubmittedEvents() {
        return new ArrayList<>(submitted);
    }
}
