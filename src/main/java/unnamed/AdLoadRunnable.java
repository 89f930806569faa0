/*
 * Runnable with two behaviors chosen by kind, which is fixed by the constructor used. Kind 1 runs
 * a wrapped Runnable and then always finishes its TaskTracker. Kind 0 handles a loaded splash
 * interstitial: it records ad dimensions, logs tracking and analytics events, stores the ad in
 * SplashInterstitialHolder and attaches an event callback. When every show condition holds, it
 * also queues SplashAdShowTask through ResourceUtils.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.dratatix.tv.lib.function.adstatic.splash.CurrentPage;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.tracking.analytics.ViuFAAdEvent;

public final class AdLoadRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind 1: first is the Runnable to run, second the TaskTracker to finish.
     */
    public AdLoadRunnable(Runnable runnable, TaskTracker tracker) {
        this.kind = 1;
        this.first = runnable;
        this.second = tracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                final InterstitialAd interstitialAd = (InterstitialAd) this.first;
                String adId = (String) this.second;
                // The five ad dimensions come from PartnerTrackingConfig and are set before either
                // event facade is created.
                TrackingDimensions2.setDimension(Dimension.AD_LIFE_ID, PartnerTrackingConfig.INSTANCE.splashAdLifeId);
                TrackingDimensions2.setDimension(Dimension.AD_SPACE_ID, PartnerTrackingConfig.INSTANCE.splashAdSpaceId);
                TrackingDimensions2.setDimensionInt(Dimension.AD_WIDTH, PartnerTrackingConfig.INSTANCE.splashAdWidth);
                TrackingDimensions2.setDimensionInt(Dimension.AD_HEIGHT, PartnerTrackingConfig.INSTANCE.splashAdHeight);
                TrackingDimensions2.setDimension(Dimension.AD_TYPE, PartnerTrackingConfig.INSTANCE.splashAdType);
                TrackingDimensions2.createEventFacade().event_displayAdInit(PartnerTrackingConfig.INSTANCE.splashAdPageClassName);
                // The ad goes into the shared holder first, because the callback below and the
                // show checks read it from there.
                SplashInterstitialHolder.interstitialAd = interstitialAd;
                AnalyticsEvents.logStaticBannerImpression(Screen.HOME.getValue(), "splash");
                ViuFAAdEvent.InterstitialAdLoaded interstitialAdLoaded = new ViuFAAdEvent.InterstitialAdLoaded();
                interstitialAdLoaded.setEvent_label(adId);
                // Appending an empty string turns the int sizes into the strings these event
                // setters take.
                interstitialAdLoaded.setAd_width(PartnerTrackingConfig.INSTANCE.splashAdWidth + "");
                interstitialAdLoaded.setAd_height(PartnerTrackingConfig.INSTANCE.splashAdHeight + "");
                interstitialAdLoaded.setAd_id(adId);
                interstitialAdLoaded.setAd_space_id(PartnerTrackingConfig.INSTANCE.splashAdSpaceId);
                interstitialAdLoaded.setContent_group(StreamUtils.currentScreenInfo().getContentGroup());
                interstitialAdLoaded.setScreen_group(StreamUtils.currentScreenInfo().getScreenGroup());
                AnalyticsLogging.logAnalyticsEvent(interstitialAdLoaded);
                SplashInterstitialHolder.interstitialAd.setAdEventCallback(new SplashAdEventCallback(adId));
                // The load time is stamped before the loaded event is sent.
                PartnerTrackingConfig.INSTANCE.splashAdLoadedTime = System.currentTimeMillis();
                TrackingDimensions2.createEventFacade().event_displayAdLoaded(PartnerTrackingConfig.INSTANCE.splashAdPageClassName);
                // All five conditions must hold to queue the show task: remote config allows it,
                // the holder says it can show, the current page allows static ads, an ad is stored
                // and none is already showing. Otherwise the ad stays stored and nothing is shown
                // here.
                if (RemoteConfigManager2.INSTANCE.resumeAdsIsShow() && SplashInterstitialHolder.canShow() && CurrentPage.getInstance().allowDisplayStaticAd()) {
                    if (SplashInterstitialHolder.interstitialAd != null && !SplashInterstitialHolder.isShowing) {
                        ResourceUtils.execute(new SplashAdShowTask());
                        return;
                    }
                    return;
                }
                return;
            default:
                Runnable runnable = (Runnable) this.first;
                TaskTracker tracker = (TaskTracker) this.second;
                try {
                    runnable.run();
                    return;
                } finally {
                    tracker.finish();
                }
        }
    }

    public AdLoadRunnable(SplashAdLoadCallback callback, InterstitialAd interstitialAd, String adId) {
        this.kind = 0;
        this.first = interstitialAd;
        this.second = adId;
    }
}
