package unnamed;

import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;

/**
 * Sends a screen view under the given screen name.
 */
public final class TrackEventRunnable implements Runnable {
    public final String screenName;

    public TrackEventRunnable(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public final void run() {
        new TrackingEventFacade(BaseApplication.instance).event_screen_name(screenName);
    }
}
