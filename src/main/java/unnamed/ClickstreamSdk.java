/*
 * Sets up the Clickstream tracking pipeline from an Android context and a config record. One
 * TrackingConfig is built first and shared by the ClickstreamClient, AnalyticsHelper2 and
 * SessionTracker, and the client is stored back on that config so later steps can reach it. When
 * config.isHidden is true, a process-wide CrashHandler is installed as the default uncaught
 * exception handler. It then starts lifecycle tracking and records a session start event if the
 * session tracker allows it. A RuntimeException thrown during setup is logged and passed to
 * MultiFunctionHelper.throwClientException.
 */
package unnamed;

import android.content.Context;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

import java.util.Locale;

public final class ClickstreamSdk {
    public static final Log logger = LogFactory.getLog(ClickstreamLogTag.class);
    public final ClickstreamClient analyticsCore;
    public final AnalyticsHelper2 sessionTracker;
    public CrashHandler crashHandler;
    public final SessionTracker eventRecorder;

    public ClickstreamSdk(final Context context, final CachedItemRecord config) {
        try {
            final TrackingConfig trackingConfig = new TrackingConfig(context, config);
            analyticsCore = new ClickstreamClient(trackingConfig);
            // The session start code below reaches the client only through trackingConfig.tracker,
            // so this assignment has to come before that step.
            trackingConfig.tracker = analyticsCore;
            sessionTracker = new AnalyticsHelper2(trackingConfig);
            eventRecorder = new SessionTracker(trackingConfig);

            // capture the crashes
            if (Boolean.TRUE.equals(config.isHidden)) {
                CrashHandler handler;
                // Locking on the class means two SDK instances built at the same time still share
                // one CrashHandler, and only the first of them creates it.
                synchronized (CrashHandler.class) {
                    handler = CrashHandler.instance;
                    if (handler == null) {
                        handler = new CrashHandler(trackingConfig);
                        CrashHandler.instance = handler;
                    }
                }
                crashHandler = handler;
                // Keeps the current default handler before this handler replaces it. A reused
                // handler that is already the default keeps its delegate, so it never calls itself.
                if (Thread.getDefaultUncaughtExceptionHandler() != handler) {
                    handler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                }
            }

            if (config.metadata != null) {
                throw null;
            }

            logger.debug(String.format(Locale.US, "Clickstream SDK(%s) initialization successfully completed", "1.0.0"));

            // start tracking lifecycle events
            eventRecorder.trackAppLifecycle();

            // begin the session
            if (sessionTracker.tryUpdate()) {
                // The start event is created and saved only when tryUpdate returns true. Only in
                // that case are isEntrance and sessionEnabled also set.
                final TrackingEvent2 clickstreamEvent = trackingConfig.tracker.createValidatedEvent("_session_start");
                trackingConfig.tracker.saveEvent(clickstreamEvent);
                eventRecorder.isEntrance = true;
                sessionTracker.helper.sessionEnabled = true;
            }
        } catch (RuntimeException exception) {
            // The message from the original exception is logged and then passed on in the client
            // exception.
            logger.error(String.format(Locale.US, "Cannot initialize Clickstream SDK %s", exception.getMessage()));
            MultiFunctionHelper.throwClientException(exception.getLocalizedMessage());
            throw null;
        }
    }
}
