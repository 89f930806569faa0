package unnamed;

import android.util.Log;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.core.Amplify;

import com.gallelio.tracking.analytics.ViuFASystemEvent;
import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.obmemex.media.data.tracking.receiver.TrackerListener;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.utils.ContextFactory;
import com.sysato.stat.QxStatLib;

import java.util.LinkedList;

import software.aws.solution.clickstream.AWSClickstreamPlugin;

/**
 * Application layer that starts the app's tracking: the in-house tracker (context, app session,
 * tracker keys, device dimensions), the install statistics, and the app-init events. The concrete
 * application says which tracking screen is showing and how its tracking calls are run.
 */
public abstract class TrackingApplication extends BaseApplication {

    /** The tracking screen of the activity now showing. */
    public abstract Screen getCurrentScreen();

    /** Reports a screen view under the given screen name. */
    public abstract void trackEvent(String screenName);

    /** Runs the default start-up tracking task. */
    public abstract void trackDefaultEvent();

    /** Reports a screen view of the current screen. */
    public abstract void trackAltEvent();

    @Override
    public void onCreate() {
        super.onCreate();
        ContextFactory.setContext(this);
        BasicTracker.renewAppSessionID();
        Helper.getInstance().initTracker(getTrackingKeyUrl(), new LinkedList<TrackerListener>());
        QxStatLib.init(this);
        new TrackingEventFacade(this).event_appInit();
        // Amplify's analytics plugin (res/raw/amplifyconfiguration.json), as the Clickstream SDK's init adds it;
        // Amplify is configured once a process.
        try {
            Amplify.addPlugin(new AWSClickstreamPlugin());
            Amplify.configure(this);
        } catch (AmplifyException e) {
            Log.w("TrackingApplication", "Amplify: " + e.getMessage());
        }
        AnalyticsLogging.logAnalyticsEvent(new ViuFASystemEvent.AppInit());
        trackDefaultEvent();
    }

    /** The tracker keys' service, on the backend's API host (the current server, DefaultEndpoints). */
    private String getTrackingKeyUrl() {
        return UrlBuilder.build("/tracking/keys");
    }
}
