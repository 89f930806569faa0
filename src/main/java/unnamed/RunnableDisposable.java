package unnamed;

/**
 * dispose removes any pending posts of the callback from the host's handler. It does not stop a
 * run that has already begun.
 */
public final class RunnableDisposable implements DisposableCallback {
   public final CallbackHost host;
   public final Runnable callback;

   public RunnableDisposable(CallbackHost host, Runnable callback) {
      this.host = host;
      this.callback = callback;
   }

   public void dispose() {
      Runnable callback = this.callback;
      this.host.handler.removeCallbacks(callback);
   }
}
