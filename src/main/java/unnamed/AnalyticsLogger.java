package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Logs named app events with their parameters to Firebase Analytics and to the local event log,
 * the way AnalyticsLogging does for the tracking events.
 */
public final class AnalyticsLogger {
    public static final AnalyticsLogger instance = new AnalyticsLogger();

    private AnalyticsLogger() {
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, new LinkedHashMap<String, Object>());
    }

    public static void logEvent(String eventName, Map<String, ?> params) {
        Map<String, Object> details = new LinkedHashMap<>();
        if (params != null) {
            details.putAll(params);
        }
        Bundle bundle = BundleUtils.toBundle(details);
        AnalyticsHolder.getFirebaseAnalytics().logEvent(eventName, bundle);
        LocalEventLogger.logEvent(eventName, details);
    }

    /** The app came back to the foreground. */
    public static void logResume() {
        logEvent("app_resume");
    }

    /** A video (by its player kind) was left at positionMs. */
    public static void trackExit(int video, long positionMs) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("video", video);
        params.put("position", positionMs / 1000L);
        logEvent("video_exit", params);
    }

    /**
     * A VOD was left at positionMs in one way (1 back, 3 on to the next episode), by auto-next or
     * by the viewer.
     */
    public static void trackExit(int exitType, int video, long positionMs, boolean autoNext) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("exit_type", exitType);
        params.put("video", video);
        params.put("position", positionMs / 1000L);
        params.put("auto_next", autoNext);
        logEvent("video_exit", params);
    }

    /** How long the video played, in milliseconds. */
    public static void trackPlayDuration(long playDurationMs) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("play_duration", playDurationMs / 1000L);
        logEvent("video_play_duration", params);
    }
}
