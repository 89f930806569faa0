package com.obmemex.media.data.tracking.daemons;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.obmemex.media.data.tracking.TrackingConfiguration;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Background daemon that submits the AMA tracker's recorded events at a fixed period while the
 * app is in the foreground. pause() stops the timer, resume() starts it again.
 */
public class AMAEventSubmit {
    public static final long SUBMIT_PERIOD_MS = 60 * 1000L;

    private static final AMAEventSubmit INSTANCE = new AMAEventSubmit();

    private Timer timer;

    public static AMAEventSubmit getInstance() {
        return INSTANCE;
    }

    /**
     * Submits whatever the AMA tracker holds now. Does nothing before the tracker is configured.
     */
    public void submit() {
        MobileAnalyticsManager manager = TrackingConfiguration.getInstance().getAmaTracker();
        if (manager != null) {
            manager.getEventClient().submitEvents();
        }
    }

    public synchronized void resume() {
        if (timer != null) {
            return;
        }
        timer = new Timer("AMAEventSubmit", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                submit();
            }
        }, SUBMIT_PERIOD_MS, SUBMIT_PERIOD_MS);
    }

    public synchronized void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
