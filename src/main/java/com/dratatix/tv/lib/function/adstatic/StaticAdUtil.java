/*
 * Creates Google Mobile Ads banner views and loads them with custom targeting taken from app-wide
 * singletons. createAdManagerAdView records each view's ad unit and sizes in a weak map. loadAd
 * later looks that entry up to build a BannerAdRequest, so a view must be created here before it
 * is loaded. Targeting covers a one-shot pending category, series and product ids, content
 * language, provider name, locale, app version, user type, profile data and series tag names, and
 * load results reach the caller's callback on the UI thread.
 */
package com.dratatix.tv.lib.function.adstatic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.view.DemandTagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.ContentWindowState;
import unnamed.CoroutineAssert;
import unnamed.DefaultLocales;
import unnamed.BaseApplication;
import unnamed.DemandContentHolder;
import unnamed.ListUtils2;
import unnamed.OttCategoryState;
import unnamed.UserProfile;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.SubscriptionTier;
import unnamed.ValueUtils;
import unnamed.VersionFormatter;

public class StaticAdUtil {

    /*
     * A weak reference to an AdView will not prevent the AdView from being
     * garbage collected. Therefore, a mapping created using this class will not
     * prevent an associated Ad View from being garbage collected. When an Ad
     * View has been collected, the mapping for it will be removed.
     */
    private static final Map<AdView, AdConfig> adConfigMap = new WeakHashMap();

    /**
     * Nothing in this class assigns it, so hasStaticAd() returns true.
     */
    private static boolean hasStaticAd = true;

    /**
     * Builds the view on the application context and keeps its config only in adConfigMap; the
     * sizes list is a fixed-size view over the varargs array, so a call with no sizes stores an
     * empty list.
     */
    public static AdView createAdManagerAdView(String adUnit, AdSize... adSizes) {
        Context context = BaseApplication.instance;
        AdView adView = new AdView(context);
        AdConfig adConfig = new AdConfig(adUnit, Arrays.asList(adSizes));
        adConfigMap.put(adView, adConfig);
        return adView;
    }

    /**
     * Receives the outcome of loadAd; both methods are invoked through
     * ResourceUtils.runOnUiThread.
     */
    public static interface StaticAdLoadCallback {
        void onAdLoaded(BannerAd staticAd);
        void onAdFailedToLoad(LoadAdError adError);
    }

    /**
     * Builds the targeted request and starts the load; a seriesId or productId of -1 leaves that
     * targeting out.
     */
    public static void loadAd(AdView adView, int seriesId, int productId, StaticAdLoadCallback callback) {
        try {
            BannerAdRequest adRequest = createAdManagerAdRequest(adView, seriesId, productId);
            // Each result is re-posted through ResourceUtils.runOnUiThread before reaching the
            // caller; with a null callback the result is dropped.
            adView.loadAd(adRequest, new AdLoadCallback<BannerAd>() {
                @Override
                public void onAdLoaded(BannerAd ad) {
                    if (callback != null) {
                        ResourceUtils.runOnUiThread(() -> callback.onAdLoaded(ad));
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    if (callback != null) {
                        ResourceUtils.runOnUiThread(() -> callback.onAdFailedToLoad(error));
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building or starting the request is only printed, so the
            // caller's callback is never invoked for it.
            e.printStackTrace();
        }
    }

    public static void loadAd(AdView adView, int seriesId, int productId) {
        loadAd(adView, seriesId, productId, null);
    }

    /**
     * Loads with no series, product or callback, so only the general targeting is sent.
     */
    public static void loadAd(AdView adView) {
        loadAd(adView, -1, -1, null);
    }

    /**
     * Returns null after logging through CoroutineAssert when the view has no AdConfig, which is
     * the case for a view not made by createAdManagerAdView.
     */
    private static BannerAdRequest createAdManagerAdRequest(AdView adView, int seriesId, int productId) {
        AdConfig adConfig = adConfigMap.get(adView);
        if (adConfig != null) {
            BannerAdRequest.Builder adRequestBuilder = new BannerAdRequest.Builder(adConfig.adUnit, adConfig.adSizes);

            OttCategoryState ottCategoryState = OttCategoryState.INSTANCE;
            // The pending value is saved before it is cleared, so the series branch below can
            // still tell whether a category was already put.
            String pendingCate = ottCategoryState.ottCate;
            if (!StringUtils2.isEmpty(ottCategoryState.ottCate)) {
                adRequestBuilder.putCustomTargeting("ott_cate", ottCategoryState.ottCate);
                // Clearing makes the pending category apply to a single request; on the next load
                // with a series id, ott_cate comes from ContentWindowState instead.
                ottCategoryState.ottCate = null;
            }
            if (seriesId != -1) {
                adRequestBuilder.putCustomTargeting("ott_series_id", String.valueOf(seriesId));

                ContentWindowState contentWindowState = ContentWindowState.INSTANCE;
                // Puts ott_cate from ContentWindowState when a series id is given and no pending
                // category was put above.
                if (StringUtils2.isEmpty(pendingCate)) {
                    adRequestBuilder.putCustomTargeting("ott_cate", contentWindowState.categoryOttCate);
                }
                DemandContentHolder demandContentHolder = DemandContentHolder.INSTANCE;
                // Language and provider name come from the series held by DemandContentHolder, not
                // from seriesId, and are put only when a series id was passed.
                if (demandContentHolder.series != null) {
                    adRequestBuilder.putCustomTargeting("ott_content_language", demandContentHolder.series.language);
                }
                if (demandContentHolder.series != null) {
                    adRequestBuilder.putCustomTargeting("ott_cpname", demandContentHolder.series.cp_name);
                }
                DemandPageInfo.Data.Series currentSeries = demandContentHolder.series;
                Log.d("Ad_cust_tag", "StaticAd: " + "ott_series_id=" + seriesId + "&ott_cate=" + contentWindowState.categoryOttCate
                        + "&ott_content_language=" + (currentSeries != null ? currentSeries.language : null)
                        + "&ott_cpname=" + (currentSeries != null ? currentSeries.cp_name : null));
            }
            if (productId != -1) {
                adRequestBuilder.putCustomTargeting("ott_product_id", String.valueOf(productId));
            }

            UserProfile ottProfileManager = UserProfile.INSTANCE;
            // UserProfile adds its own entries to the builder before the locale, version and
            // user-type keys are put.
            ottProfileManager.addOttInterestsUrl(adRequestBuilder);


            // Add new information userType and lang
            adRequestBuilder.putCustomTargeting("ott_lang", DefaultLocales.getLanguageCode());
            adRequestBuilder.putCustomTargeting("ott_app_ver", VersionFormatter.format(BaseApplication.instance));

            // The numeric user type is turned into text by concatenation, e.g. a type of 2 becomes
            // "2".
            String userType = "" + SubscriptionTier.getUserType();
            adRequestBuilder.putCustomTargeting("ott_user_type", userType);
            Log.d("Ad_cust_tag", "StaticAd: " + "ott_lang=" + DefaultLocales.getLanguageCode() + "&ott_user_type=" + userType);

            ottProfileManager.addProfileToSplashAd(adRequestBuilder);
            // Tag targeting depends only on DemandContentHolder holding a series, so it is sent
            // even when seriesId is -1.
            DemandPageInfo.Data.Series series = DemandContentHolder.INSTANCE.series;

            // Add the series tags as custom targeting
            if (series != null) {
                List<String> listOfTags = new ArrayList<>();
                List<DemandPageInfo.Data.Series.SeriesTag> seriesTags = series.series_tag;
                if (!ListUtils2.isEmpty(seriesTags)) {
                    for (DemandPageInfo.Data.Series.SeriesTag seriesTag : seriesTags) {
                        if (seriesTag != null) {
                            // Tag groups whose id converts to -1, or to a value not below
                            // DemandTagView.tags.length, are skipped; each remaining group
                            // contributes every non-null tag with a non-empty name.
                            if (ValueUtils.toInt(seriesTag.id) == -1)
                                continue;
                            if (ValueUtils.toInt(seriesTag.id) >= DemandTagView.tags.length)
                                continue;

                            List<DemandPageInfo.Data.Series.Tag> tags = seriesTag.tags;
                            if (ListUtils2.isEmpty(tags))
                                continue;
                            for (DemandPageInfo.Data.Series.Tag tag : tags) {
                                if (tag != null && !StringUtils2.isEmpty(tag.name))
                                    listOfTags.add(tag.name);
                            }
                        }
                    }
                }

                if (!ListUtils2.isEmpty(listOfTags)) {
                    // Names are joined with commas, e.g. tags Action and Comedy give
                    // ott_tags=Action,Comedy; with no names the key is left out.
                    adRequestBuilder.putCustomTargeting("ott_tags", TextUtils.join(",", listOfTags));
                }
            }

            return adRequestBuilder.build();
        } else {
            CoroutineAssert.log("Ad config missing for static ad view.");
        }
        return null;
    }

    /**
     * Returns a new one-entry list on each call: 728x90 when BaseApplication reports a pad,
     * otherwise 320x50.
     */
    public static List<AdSize> getDefaultSize() {
        List<AdSize> adSizes = new ArrayList<>();
        if (BaseApplication.isPad()) {
            adSizes.add(new AdSize(728, 90));
        } else {
            adSizes.add(new AdSize(320, 50));
        }
        return adSizes;
    }

    public static boolean hasStaticAd() {
        return hasStaticAd;
    }

    /**
     * Ad unit and sizes captured when the view is created and read back each time a request is
     * built.
     */
    public static final class AdConfig {
        final String adUnit;
        final List<AdSize> adSizes;

        private AdConfig(String adUnit, List<AdSize> adSizes) {
            this.adUnit = adUnit;
            this.adSizes = adSizes;
        }
    }
}
