/*
 * Shows SplashInterstitialHolder's ad over the front activity, unless no ad is stored or one is
 * already showing.
 */
package unnamed;

/** Shows the stored splash interstitial over the current screen. */
public final class SplashAdShowTask implements Runnable {
    @Override
    public void run() {
        AppBaseActivity activity = AppBaseActivity.getCurrentActivity();
        if (activity == null || SplashInterstitialHolder.interstitialAd == null || SplashInterstitialHolder.isShowing) {
            return;
        }
        // The flag is set before show, and SplashAdEventCallback clears it when the ad closes or
        // fails.
        SplashInterstitialHolder.isShowing = true;
        SplashInterstitialHolder.interstitialAd.show(activity);
    }
}
