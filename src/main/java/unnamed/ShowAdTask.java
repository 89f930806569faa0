/*
 * Shows the splash ad held by SplashAdTask over the activity in front, but only once while its
 * adShown flag stays set.
 */
package unnamed;

/** Shows the loaded splash interstitial over the current screen, once. */
public final class ShowAdTask implements Runnable {
    public final int kind;

    public ShowAdTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AppBaseActivity activity = AppBaseActivity.getCurrentActivity();
        if (activity == null || SplashAdTask.splashAd == null || SplashAdTask.adShown) {
            return;
        }
        // The flag is set before show, so any later run returns early.
        SplashAdTask.adShown = true;
        SplashAdTask.splashAd.show(activity);
    }
}
