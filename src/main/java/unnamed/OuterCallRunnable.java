package unnamed;

/**
 * A Runnable that calls refresh on the RefreshScheduler enclosing the given callback each time it
 * runs.
 */
public final class OuterCallRunnable implements Runnable {
   public final RefreshScheduler.Callback callback;

   public OuterCallRunnable(RefreshScheduler.Callback callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.callback.this$0.refresh();
   }
}
