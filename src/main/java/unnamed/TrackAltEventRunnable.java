package unnamed;

import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;

/**
 * Sends a screen view of the screen the application reports as showing.
 */
public final class TrackAltEventRunnable implements Runnable {
    @Override
    public final void run() {
        TrackingApplication application = (TrackingApplication) BaseApplication.instance;
        new TrackingEventFacade(application).event_screen_name(application.getCurrentScreen().getValue());
    }
}
