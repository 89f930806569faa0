/*
 * Runnable that reports a watch time of 0 to WatchTimeReporter.
 */
package unnamed;

public final class TimeResetRunnable implements Runnable {
    @Override
    public final void run() {
        WatchTimeReporter.reportWatchTime(0L);
    }
}
