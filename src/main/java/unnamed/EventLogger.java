package unnamed;

import com.dratatix.tv.lib.ga.entity.LogEventData;

/** Sends an event a web page logs through its bridge: its name with its flat dimensions. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void send(LogEventData data) {
        EventTracker.track(data.getEventName(), data.getTrackingEventDimensions());
    }
}
