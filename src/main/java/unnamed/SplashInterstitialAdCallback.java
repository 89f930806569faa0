/*
 * Handles interstitial ad events for the splash ad by updating shared state in SessionManager2 and
 * sending tracking and analytics events. When the ad is shown, the show time is recorded in
 * PartnerTrackingConfig. A later click uses that time to report the seconds spent on the ad,
 * records the click with BackgroundReason, and logs a click event with size, ids and a Shorts or
 * regular grouping. Dismissal clears the current ad, and a failure to show also clears the showing
 * flag and reports the error message and ad space.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;
import com.dratatix.tv.lib.function.adstatic.splash.BackgroundReason;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.gallelio.tracking.analytics.ViuFAAdEvent;

import java.util.Objects;

public final class SplashInterstitialAdCallback implements InterstitialAdEventCallback {
    /**
     * Used as both the event label and the ad id in the click event.
     */
    public final String adId;
    /**
     * Selects the Shorts or the regular content and screen groups for the click event.
     */
    public final boolean isShorts;

    public SplashInterstitialAdCallback(String adId, boolean isShorts) {
        this.adId = adId;
        this.isShorts = isShorts;
    }

    @Override
    public final void onAdClicked() {
        BackgroundReason.getInstance().clickAd();
        PartnerTrackingConfig adConfig = PartnerTrackingConfig.INSTANCE;
        // Stays 0.0 when no show time has been recorded.
        double timeLoadingAd = 0.0;
        if (adConfig.splashAdLoadedTime != 0) {
            // Example: an ad shown at 10000 ms and clicked at 12500 ms gives 2.5 seconds.
            timeLoadingAd = (System.currentTimeMillis() - adConfig.splashAdLoadedTime) / 1000.0f;
        }
        TrackingDimensions2.createEventFacade().event_displayAdLeftapplication(adConfig.splashAdPageClassName, timeLoadingAd);
        String category = Screen.CATEGORY.getValue();
        AnalyticsEvents.logStaticBannerClick(category, "splash");
        String adId = this.adId;
        ViuFAAdEvent.InterstitialAdClick interstitialAdClick = new ViuFAAdEvent.InterstitialAdClick();
        interstitialAdClick.setEvent_label(adId);
        // Width and height are sent as strings.
        interstitialAdClick.setAd_width(adConfig.splashAdWidth + "");
        interstitialAdClick.setAd_height(adConfig.splashAdHeight + "");
        interstitialAdClick.setAd_id(adId);
        interstitialAdClick.setAd_space_id(adConfig.splashAdSpaceId);
        if (this.isShorts) {
            interstitialAdClick.setContent_group("Shorts - Category");
            interstitialAdClick.setScreen_group("shorts/category");
        } else {
            interstitialAdClick.setContent_group("Category");
            interstitialAdClick.setScreen_group("category");
        }
        AnalyticsLogging.logAnalyticsEvent(interstitialAdClick);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissal clears only the current ad and leaves isShowingAd unchanged.
        SessionManager2.currentAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
        Objects.toString(fullScreenContentError.getCode());
        SessionManager2.isShowingAd = false;
        SessionManager2.currentAd = null;
        // The error message is stored as a tracking dimension before the failed-to-load event is
        // sent.
        TrackingDimensions2.setDimensionString(Dimension.AD_ERROR_CODE, fullScreenContentError.getMessage());
        TrackingEventFacade trackingEventFacade = TrackingDimensions2.createEventFacade();
        PartnerTrackingConfig adConfig = PartnerTrackingConfig.INSTANCE;
        trackingEventFacade.event_displayAdFailedtoload(adConfig.splashAdPageClassName, adConfig.splashAdSpaceId);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        PartnerTrackingConfig adConfig = PartnerTrackingConfig.INSTANCE;
        // This timestamp is the base for the elapsed-time calculation in onAdClicked.
        adConfig.splashAdLoadedTime = System.currentTimeMillis();
        TrackingDimensions2.createEventFacade().event_displayAdLoaded(adConfig.splashAdPageClassName);
    }
}
