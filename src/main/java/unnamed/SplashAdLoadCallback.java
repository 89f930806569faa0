package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

/**
 * Results are posted through ResourceUtils rather than handled inside the load callback.
 */
public final class SplashAdLoadCallback implements AdLoadCallback {
    public final String adUnitPath;

    public SplashAdLoadCallback(String str) {
        this.adUnitPath = str;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ResourceUtils.post(new AdLoadFailedRunnable(loadAdError));
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // Any object other than an InterstitialAd throws ClassCastException here.
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        ResourceUtils.post(new AdLoadRunnable(this, interstitialAd, this.adUnitPath));
    }
}
