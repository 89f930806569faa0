/*
 * Startup task that loads and later shows a full-screen interstitial ad from the Google Mobile Ads
 * SDK. prepare skips when the notifications flag is set or remote config turns resume ads off;
 * otherwise it builds the ad unit id, records tracking values, builds a request with custom
 * targeting and posts the load to the UI thread. show repeats the skip checks, requires one of
 * three activities, and then either completes or posts ShowAdTask. splashAd and adShown are
 * static, so every instance shares them.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;
import com.dratatix.tv.lib.function.adstatic.splash.CurrentPage;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.ui.activity.CategoryActivity;
import com.gallelio.pad.ui.activity.HomePublishActivity;
import com.gallelio.pad.v2.presentation.home.MainActivity;

import java.util.UUID;

public final class SplashAdTask extends BaseTask {
    /**
     * Must be set before prepare; it is joined into the ad unit id, and a null value appears there
     * as the text "null".
     */
    public String adUnitPath;
    public AdStateListener adStateListener;
    /**
     * show returns early without any action while this is null.
     */
    public static InterstitialAd splashAd;
    public static boolean adShown;

    public SplashAdTask(int priority) {
        super(priority);
    }

    /** Told when the splash ad could not be loaded. */
    public interface AdStateListener {
        void onLoadFailed();
    }

    /** The ad's event callback, bound to the step that loaded it. */
    public abstract static class Callback implements InterstitialAdEventCallback {
        public final SplashAdTask outerTask;

        Callback(SplashAdTask outerTask) {
            this.outerTask = outerTask;
        }
    }

    /** The ad's load callback, bound to the step that requested it. */
    public abstract static class LoadCallback implements AdLoadCallback {
        public final SplashAdTask outerTask;

        LoadCallback(SplashAdTask outerTask) {
            this.outerTask = outerTask;
        }
    }

    @Override // unnamed.BaseTask
    public final void init() {
        super.init();
        // Set after super.init, so it replaces any name the superclass assigned.
        name = "ad colony";
    }

    @Override // unnamed.BaseTask
    public final void prepare() {
        // The state is set first, so it reads 1 even when an early exit below skips the ad.
        state = 1;
        if (BaseApplication.isNotificationsEnabled) {
            super.skip();
            return;
        }
        if (!RemoteConfigManager2.INSTANCE.resumeAdsIsShow()) {
            super.skip();
            return;
        }
        // The account and path are joined with slashes: account "123" and path "splash" give
        // "/123/splash".
        final String adUnitId = "/" + AdConfigCache.getAdAccount() + "/" + adUnitPath;
        PartnerTrackingConfig partnerTrackingConfig = PartnerTrackingConfig.INSTANCE;
        // Each prepare call makes a new random life id, so every load attempt is tracked
        // separately.
        partnerTrackingConfig.splashAdLifeId = UUID.randomUUID().toString();
        partnerTrackingConfig.splashAdSpaceId = adUnitId;
        partnerTrackingConfig.splashAdType = "Splash Ad";
        partnerTrackingConfig.splashAdPageClassName = CurrentPage.getInstance().getCurrentPageClassName();
        final String userType = "" + SubscriptionTier.getTierCode();
        AdRequest.Builder requestBuilder = new AdRequest.Builder(adUnitId).putCustomTargeting("ott_user_type", userType).putCustomTargeting("ott_lang", DefaultLocales.getLanguageCode());
        // Privilege targeting is added only when a status exists. If encoding fails, the error is
        // logged and the request goes ahead, keeping any key already added before the failure.
        if (!TextUtils.isEmpty(UserUtils.getDisplayAdsStatus())) {
            try {
                requestBuilder.putCustomTargeting("ott_privileges", StringUtils2.encodeValue(UserUtils.getDisplayAdsStatus()));
                requestBuilder.putCustomTargeting("ott_user_privileges", SubscriptionTier.getTierCode() + "_" + StringUtils2.encodeValue(UserUtils.getDisplayAdsStatus()));
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("Exception: ");
                AdLogger.logException(e, sb, "Ad_cust_tag");
            }
        }
        requestBuilder.putCustomTargeting("ott_app_ver", VersionFormatter.format(BaseApplication.instance));
        Log.d("Ad_cust_tag", "TaskSplashAd: ott_lang=" + DefaultLocales.getLanguageCode() + "&ott_user_type=" + userType);
        UserProfile ottProfileManager = UserProfile.INSTANCE;
        // Profile and interest targeting must be added before build to end up in the request.
        ottProfileManager.addProfileToSplashAd(requestBuilder);
        ottProfileManager.addOttInterestsUrl(requestBuilder);
        AdRequest adRequest = requestBuilder.build();
        // The tracking dimensions are set before the init event is logged.
        TrackingDimensions2.setDimensionString(Dimension.AD_LIFE_ID, partnerTrackingConfig.splashAdLifeId);
        TrackingDimensions2.setDimensionString(Dimension.AD_SPACE_ID, partnerTrackingConfig.splashAdSpaceId);
        TrackingDimensions2.setDimensionInt(Dimension.AD_WIDTH, partnerTrackingConfig.splashAdWidth);
        TrackingDimensions2.setDimensionInt(Dimension.AD_HEIGHT, partnerTrackingConfig.splashAdHeight);
        TrackingDimensions2.setDimensionString(Dimension.AD_TYPE, partnerTrackingConfig.splashAdType);
        TrackingDimensions2.createEventFacade().event_displayAdInit(partnerTrackingConfig.splashAdPageClassName);
        // Each ad event is moved to the UI thread as its own task; the click task also receives
        // the ad unit id.
        final Callback interstitialAdEventCallback = new Callback(this) {
            @Override
            public final void onAdClicked() {
                ResourceUtils.runOnUiThread(new AdClickTask(1, this, adUnitId));
            }

            @Override
            public final void onAdDismissedFullScreenContent() {
                ResourceUtils.runOnUiThread(new AdDismissTask(this, 0));
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
                ResourceUtils.runOnUiThread(new AdShowFailedTask(1, this, fullScreenContentError));
            }

            @Override
            public final void onAdShowedFullScreenContent() {
                ResourceUtils.runOnUiThread(new AdShownTask(1));
            }
        };
        // When the ad loads, it is passed to InterstitialAdLoadedTask together with the event
        // callback and unit id, so event handling is attached only after loading succeeds.
        final LoadCallback adLoadCallback = new LoadCallback(this) {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                ResourceUtils.runOnUiThread(new RunnableTask(1, this, loadAdError));
            }

            @Override
            public final void onAdLoaded(Object ad) {
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                ResourceUtils.runOnUiThread(new InterstitialAdLoadedTask(this, interstitialAd, interstitialAdEventCallback, adUnitId));
            }
        };
        // The load itself is started from the UI thread.
        ResourceUtils.runOnUiThread(new LoadAdTask(adRequest, adLoadCallback));
    }

    @Override // unnamed.BaseTask
    public final void show() {
        // super.show runs before the checks, so it still runs when the task then skips.
        super.show();
        if (BaseApplication.isNotificationsEnabled) {
            super.skip();
            return;
        }
        if (!RemoteConfigManager2.INSTANCE.resumeAdsIsShow()) {
            super.skip();
            return;
        }
        // The ad shows only over the three listed activities; any other current activity skips the
        // task.
        if (!(AppBaseActivity.getCurrentActivity() instanceof MainActivity) && !(AppBaseActivity.getCurrentActivity() instanceof HomePublishActivity) && !(AppBaseActivity.getCurrentActivity() instanceof CategoryActivity)) {
            super.skip();
            return;
        }
        if (splashAd == null || BaseApplication.activeFragment == null || adShown) {
            // This returns without calling skip or complete, so the task is not finished by this
            // call.
            return;
        }
        // When lastPlayerEvent equals 5 and the user is not premium or above, the task completes
        // without showing the ad.
        if (BaseApplication.lastPlayerEvent == 5 && !UserUtils.isPremiumOrAbove()) {
            super.complete();
        } else {
            ResourceUtils.runOnUiThread(new ShowAdTask(1));
        }
    }
}
