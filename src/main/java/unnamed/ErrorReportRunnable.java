/*
 * Deferred report that, when run, sends event 1003 with the stored error code to
 * DownloadStateTracker.
 */
package unnamed;

public final class ErrorReportRunnable implements Runnable {
    public final int errorCode;

    public ErrorReportRunnable(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        DownloadStateTracker.report(1003, this.errorCode);
    }
}
