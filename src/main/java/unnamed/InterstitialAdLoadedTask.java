/*
 * Handles a loaded interstitial ad: stores it in the shared SplashAdTask.splashAd field with its
 * event callback and tells the outer task it succeeded. It then records the load time and sends a
 * display-ad-loaded event and an InterstitialAdLoaded analytics event that carries the ad unit,
 * size, space and current screen groups.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.gallelio.tracking.analytics.ViuFAAdEvent;

/**
* Interstitial ads loaded successfully (splash ads)
*/
public final class InterstitialAdLoadedTask implements Runnable {

    public final SplashAdTask.LoadCallback listener;
    public final InterstitialAd ad;
    public final SplashAdTask.Callback callback;
    public final String adUnitId;

    public InterstitialAdLoadedTask(SplashAdTask.LoadCallback listener, InterstitialAd ad, SplashAdTask.Callback callback, String adUnitId) {
        this.listener = listener;
        this.ad = ad;
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        // The ad and its event callback are in place before the step asks for its turn.
        SplashAdTask.splashAd = ad;
        SplashAdTask.splashAd.setAdEventCallback(callback);
        // Success is reported before any tracking, so the outer task hears of it even if a
        // tracking call below throws.
        listener.outerTask.onSuccess();

        PartnerTrackingConfig config = PartnerTrackingConfig.INSTANCE;
        // The load time goes on the shared config, so later readers of splashAdLoadedTime see this
        // moment in milliseconds since the epoch.
        config.splashAdLoadedTime = System.currentTimeMillis();
        TrackingDimensions2.createEventFacade().event_displayAdLoaded(config.splashAdPageClassName);

        ViuFAAdEvent.InterstitialAdLoaded event = new ViuFAAdEvent.InterstitialAdLoaded();
        event.setEvent_label(adUnitId);
        // Width and height are sent as strings made by concatenating with an empty string; the ad
        // unit id fills both the label and the ad id.
        event.setAd_width(config.splashAdWidth + "");
        event.setAd_height(config.splashAdHeight + "");
        event.setAd_id(adUnitId);
        event.setAd_space_id(config.splashAdSpaceId);

        event.setContent_group(StreamUtils.currentScreenInfo().getContentGroup());
        event.setScreen_group(StreamUtils.currentScreenInfo().getScreenGroup());
        AnalyticsLogging.logAnalyticsEvent(event);
    }

}
