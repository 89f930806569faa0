package unnamed;

/** The splash interstitial was closed: the ad is dropped and the step is done. */
public final class AdDismissTask implements Runnable {
    public final SplashAdTask.Callback callback;
    public final int kind;

    public AdDismissTask(SplashAdTask.Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        SplashAdTask.splashAd = null;
        callback.outerTask.complete();
    }
}
