package unnamed;

/** Closes the subscription page's loading dialog once the page had time to load. */
public final class LoadingTimeoutTask implements Runnable {
    public final SubscriptionActivityHolder holder;

    public LoadingTimeoutTask(SubscriptionActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null) {
            holder.activity.loadingDialog.closeDialog();
        }
    }
}
