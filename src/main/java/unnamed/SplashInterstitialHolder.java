package unnamed;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

/** The splash interstitial that was loaded last, and whether it is on screen now. */
public final class SplashInterstitialHolder {
    public static InterstitialAd interstitialAd;
    public static boolean isShowing;

    private SplashInterstitialHolder() {
    }

    /** An ad can show over a screen that is in front and not finishing. */
    public static boolean canShow() {
        AppBaseActivity activity = AppBaseActivity.getCurrentActivity();
        return activity != null && !activity.isFinishing();
    }
}
