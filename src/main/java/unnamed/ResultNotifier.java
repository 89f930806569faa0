/*
 * Scheduled task that, when executed, reports a new empty ResultData for the stored request to the
 * listener.
 */
package unnamed;

public final class ResultNotifier extends ScheduledTask {
    public final ResultSource.Listener listener;
    public final RefreshRequest request;

    public ResultNotifier(RefreshScheduler.Entry entry, ResultSource.Listener listener, RefreshRequest request) {
        // The task is identified by entry.key; the entry itself is not kept.
        super(entry.key);
        this.listener = listener;
        this.request = request;
    }

    @Override // unnamed.ScheduledTask
    public final void execute() {
        ResultData result = new ResultData();
        this.listener.onResult(this.request, result);
    }
}
