/*
 * Receives the outcome of an interstitial load and posts it through ResourceUtils.post: a failure
 * as an AdLoadFailedRunnable, and a success as an AdLoadRunnable carrying this callback, the ad
 * and the ad unit path.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

public final class SplashAdLoadCallback implements AdLoadCallback {
    public final String adUnitPath;

    public SplashAdLoadCallback(String adUnitPath) {
        this.adUnitPath = adUnitPath;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ResourceUtils.post(new AdLoadFailedRunnable(loadAdError));
    }

    @Override
    public final void onAdLoaded(Object ad) {
        // The loaded ad arrives as an Object and must be an InterstitialAd, or this cast throws.
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        ResourceUtils.post(new AdLoadRunnable(this, interstitialAd, this.adUnitPath));
    }
}
