/*
 * Receives the shown splash interstitial's events. Opening is tracked under the splash ad page's
 * class name. Closing or failing to show clears SplashInterstitialHolder, which lets
 * SplashAdShowTask's guard pass for a later ad.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;

/** Tracks what the shown splash interstitial reports and frees the holder when it is gone. */
public final class SplashAdEventCallback implements InterstitialAdEventCallback {
    public final String adId;

    public SplashAdEventCallback(String adId) {
        this.adId = adId;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        TrackingDimensions2.createEventFacade().event_displayAdOpened(PartnerTrackingConfig.INSTANCE.splashAdPageClassName);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // isShowing and the ad are cleared together, so SplashAdShowTask returns early until a new
        // ad is stored.
        SplashInterstitialHolder.isShowing = false;
        SplashInterstitialHolder.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        SplashInterstitialHolder.isShowing = false;
        SplashInterstitialHolder.interstitialAd = null;
    }
}
