package unnamed;

import java.util.HashMap;

/** Logs a named event with its parameters to the analytics log. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void logEvent(String eventName, HashMap map) {
        HashMap<String, Object> details = new HashMap<>(map);
        details.put("eventName", eventName);
        AnalyticsLogging.logMapEvent(details);
    }
}
