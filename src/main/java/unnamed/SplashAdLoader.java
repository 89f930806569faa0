/*
 * Builds and starts a splash interstitial ad load. The ad unit path is built from the ad account
 * and the resume ad unit, and custom targeting adds user tier, language, privileges, app version,
 * profile and interests. Before loading, it records a fresh life id, the path, the type and the
 * current page class on PartnerTrackingConfig. It then passes a SplashAdLoadCallback with the same
 * path to InterstitialAd.load and logs a request event.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.dratatix.tv.lib.function.adstatic.splash.CurrentPage;
import com.obmemex.media.data.tracking.client.viu.Screen;

import java.util.UUID;

public final class SplashAdLoader implements Runnable {
    // Builds the splash interstitial request with the user's targeting and loads it.
    @Override // java.lang.Runnable
    public final void run() {
        // The path has the form /account/unit; for example, account 123 and unit splash give
        // "/123/splash".
        String adUnitPath = "/" + AdConfigCache.getAdAccount() + "/" + AdUnitConfig.INSTANCE.getResumeAdUnit();
        // With no current activity, nothing is requested or tracked and the path built above is
        // discarded.
        if (AppBaseActivity.getCurrentActivity() == null) {
            return;
        }
        // Concatenating onto an empty string turns the tier code into text, such as "2".
        String userType = "" + SubscriptionTier.getTierCode();
        AdRequest.Builder builder = new AdRequest.Builder(adUnitPath).putCustomTargeting("ott_user_type", userType).putCustomTargeting("ott_lang", DefaultLocales.getLanguage());
        // Privilege tags are added only when the display-ads status is non-empty.
        if (!TextUtils.isEmpty(UserUtils.getDisplayAdsStatus())) {
            try {
                // If encoding throws here, the combined tag below is skipped too; the exception is
                // logged and the request goes on without it.
                builder.putCustomTargeting("ott_privileges", StringUtils2.encodeValue(UserUtils.getDisplayAdsStatus()));
                // Joins the tier and the encoded status with an underscore; for example, tier 2
                // gives "2_" followed by the encoded status.
                builder.putCustomTargeting("ott_user_privileges", SubscriptionTier.getTierCode() + "_" + StringUtils2.encodeValue(UserUtils.getDisplayAdsStatus()));
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
            }
        }
        builder.putCustomTargeting("ott_app_ver", VersionFormatter.format(BaseApplication.instance));
        // Only the language and user type are logged, not the other tags.
        Log.d("Ad_cust_tag", "SplashAd: ott_lang=" + DefaultLocales.getLanguage() + "&ott_user_type=" + userType);
        UserProfile ottProfileManager = UserProfile.INSTANCE;
        // Profile and interest tags must be added before build() to be part of the request.
        ottProfileManager.addProfileToSplashAd(builder);
        ottProfileManager.addOttInterestsUrl(builder);
        AdRequest request = builder.build();
        PartnerTrackingConfig partnerTrackingConfig = PartnerTrackingConfig.INSTANCE;
        // These shared fields are overwritten on every run, so only the latest request's values
        // remain.
        partnerTrackingConfig.splashAdLifeId = UUID.randomUUID().toString();
        partnerTrackingConfig.splashAdSpaceId = adUnitPath;
        partnerTrackingConfig.splashAdType = "Splash Ad";
        partnerTrackingConfig.splashAdPageClassName = CurrentPage.getInstance().getCurrentPageClassName();
        InterstitialAd.load(request, new SplashAdLoadCallback(adUnitPath));
        // Logged as soon as the load is started, not when it completes.
        AnalyticsEvents.logStaticBannerRequest(Screen.HOME.getValue(), "splash");
    }
}
