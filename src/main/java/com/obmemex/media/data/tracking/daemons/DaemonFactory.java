package com.obmemex.media.data.tracking.daemons;

/**
 * Starts the tracking library's background daemons once a tracker exists, and gives the
 * activity lifecycle listener the handle to pause and resume them.
 */
public class DaemonFactory {
    private static volatile boolean started;

    public static void initDaemons() {
        started = true;
        getDaemons().resume();
    }

    public static boolean isStarted() {
        return started;
    }

    public static AMAEventSubmit getDaemons() {
        return AMAEventSubmit.getInstance();
    }
}
