package unnamed;

import com.dratatix.tv.lib.function.adstatic.splash.BackgroundReason;

/**
 * The splash interstitial was tapped: the app leaving for the ad is not taken for the user leaving,
 * and the click is tracked with the seconds since the ad was loaded.
 */
public final class AdClickTask implements Runnable {
    public final int kind;
    public final SplashAdTask.Callback callback;
    public final String adUnitPath;

    public AdClickTask(int kind, SplashAdTask.Callback callback, String adUnitPath) {
        this.kind = kind;
        this.callback = callback;
        this.adUnitPath = adUnitPath;
    }

    @Override
    public void run() {
        BackgroundReason.getInstance().clickAd();
        PartnerTrackingConfig config = PartnerTrackingConfig.INSTANCE;
        double seconds = 0.0;
        if (config.splashAdLoadedTime != 0) {
            seconds = (System.currentTimeMillis() - config.splashAdLoadedTime) / 1000.0;
        }
        TrackingDimensions2.createEventFacade().event_displayAdLeftapplication(config.splashAdPageClassName, seconds);
    }
}
