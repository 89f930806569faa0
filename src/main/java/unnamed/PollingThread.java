/*
 * Runs the FeatureGate polling check over and over while polling is flagged as started, sleeping
 * between rounds.
 */
package unnamed;

public final class PollingThread extends Thread {
    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        while (FeatureGate.pollingStarted) {
            FeatureGate.checkAndStartPolling();
            try {
                // One tenth of the lock duration, in milliseconds, with a floor of 10 s. For
                // example, 300 s gives 30000 ms, while 50 s gives 5000 ms, which is raised to
                // 10000.
                long delay = FeatureGate.lockDurationSeconds * 1000 / 10;
                if (delay < 10000) {
                    delay = 10000;
                }
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // An interrupt only prints the stack trace, and the loop then carries on.
                e.printStackTrace();
            }
        }
    }
}
