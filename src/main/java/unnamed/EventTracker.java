package unnamed;

import java.util.Map;

/**
 * Entry to the app's event logging: analytics is the AnalyticsLogger that sends each event to
 * Firebase Analytics and the local event log.
 */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public final AnalyticsLogger analytics = AnalyticsLogger.instance;

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public static void track(String eventName, Map<String, ?> params) {
        AnalyticsLogger.logEvent(eventName, params);
    }
}
