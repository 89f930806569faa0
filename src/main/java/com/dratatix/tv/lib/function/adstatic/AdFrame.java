/*
 * Caches one banner container per tag and ad unit, so a screen can reuse its banner view instead
 * of building a new one. getAdFrame creates the container and ad view on first use and loads a
 * fresh ad once per refresh cycle. The refresh map records which keys have already sent a request
 * in the current cycle; refreshAdFrame clears it and reloads every cached container whose key
 * starts with a given tag. Load callbacks cache and show the container on success and drop it on
 * failure. All state is static and shared.
 */
package com.dratatix.tv.lib.function.adstatic;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.dratatix.tv.lib.view.ad.AdFrameLayout;
import com.obmemex.media.data.tracking.client.viu.Screen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdConfigCache;
import unnamed.AnalyticsEvents;
import unnamed.BaseApplication;
import unnamed.OttCategoryState;
import unnamed.ListUtils2;

public class AdFrame {

    /**
     * Containers keyed by tag plus ad unit id. An entry is added only by a successful load or a
     * refresh, and a failed load removes it.
     */
    private static Map<String, AdFrameLayout> adFrames = new HashMap<>();
    //所有已经发送过请求的广告位
    private static Map<String, AdFrameLayout> refresh = new HashMap<>();

    /**
     * Returns the live map itself, so callers' changes affect the cache.
     */
    public static Map getAdFrames(){
        return adFrames;
    }

    public static String getTrackingScreen(String tag){
        return getTrackingScreenByFlag(tag);
    }

    public static void clear(){
        adFrames.clear();
        refresh.clear();
    }

    /**
     * 获取广告布局view
     *
     * @param adUnitId 广告位
     * @param sizes    广告尺寸
     */
    private static AdFrameLayout getAdFrame(String adUnitId, String tag, AdSize... sizes) {

        //判断缓存中是否已经存在该广告位视图
        AdFrameLayout adContainer = adFrames.get(tag + adUnitId);
        // A missing entry, whether first use or after a failed load, gets a new hidden container.
        // initAdView marks the key in refresh, so the reload below is skipped and only one request
        // is sent.
        if (adContainer == null) {
            adContainer = new AdFrameLayout(BaseApplication.instance);
            adContainer.setVisibility(View.GONE);
            initAdView(adContainer, adUnitId, tag, sizes);
        }
        //否则重新获取广告
        if (refresh.get(tag + adUnitId) == null) {
            // An existing container whose key has not yet sent a request in this cycle loads
            // again; reloadAd does nothing when the container holds no ad view.
            reloadAd(adContainer, tag, adUnitId);
        }
        // Detaches the container from any earlier parent so that the caller can add it to a new
        // layout.
        ViewParent parent = adContainer.getParent();
        if (parent != null)
            ((ViewGroup) parent).removeView(adContainer);
        return adContainer;
    }

    /**
     * Maps a tag to a tracking screen. Exactly AD_HOME gives home, any tag starting with AD_SEARCH
     * gives search, and everything else, including null, gives category.
     */
    private static String getTrackingScreenByFlag(String flag) {
        if ("AD_HOME".equals(flag)) {
            return Screen.HOME.getValue();
        } else if (flag != null && flag.startsWith("AD_SEARCH")) {
            return Screen.SEARCH.getValue();
        } else {
            return Screen.CATEGORY.getValue();
        }
    }

    /**
     * 初始化 adview
     */
    private static AdView initAdView(AdFrameLayout adContainer, String adUnitId, String tag, AdSize... sizes) {
        // Marks the key before loading so that getAdFrame sends no second request, and tags the
        // container with the same key for reloadAd to read.
        refresh.put(tag + adUnitId, adContainer);
        adContainer.setTag(tag + adUnitId);
        AdView adView = StaticAdUtil.createAdManagerAdView(adUnitId, sizes);
        loadAd(adView, tag, adContainer, adUnitId);
        return adView;
    }

    private static void loadAd(AdView adView, final String tag, AdFrameLayout adContainer, String adUnitId) {
        // Tags containing Category carry a numeric category id once that word is removed; for
        // example, Category12 gives 12, and the category state is refreshed before the request. A
        // non-numeric remainder is logged and ignored.
        if (tag != null && tag.contains("Category")) {
            String cid = tag.replace("Category", "");
            int categoryId = -1;
            try {
                categoryId = Integer.parseInt(cid);
                OttCategoryState.INSTANCE.refreshOttCateFromCategoryId(categoryId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StaticAdUtil.loadAd(adView, -1, -1, new StaticAdUtil.StaticAdLoadCallback() {
            @Override
            public void onAdLoaded(BannerAd ad) {
                ad.setAdEventCallback(new BaseAdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AnalyticsEvents.logStaticBannerClick(getTrackingScreen(tag), "banner");
                    }
                });
                // A view can have only one parent, so the ad view is detached from any earlier
                // container before this one adds it.
                ViewParent parent = adView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(adView);
                }
                adContainer.adAdManagerAdView(adView);
                adContainer.setVisibility(View.VISIBLE);
                getAdFrames().put(tag + adUnitId, adContainer);
                AnalyticsEvents.logStaticBannerImpression(getTrackingScreen(tag), "banner");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load drops the cache entry and hides the container, so the next
                // getAdFrame call for this key builds a new container.
                getAdFrames().remove(tag + adUnitId);
                adContainer.setVisibility(View.GONE);
            }
        });
        AnalyticsEvents.logStaticBannerRequest(getTrackingScreenByFlag(tag), "banner");
    }

    /**
     * 第二次进入刷新广告位
     */
    public static void refreshAdFrame(String tag) {
        //清除已经发送过广告请求
        refresh.clear();
        //重新获取广告
        for (String key : adFrames.keySet()) {
            // Keys are the tag followed by the ad unit id, so removing the tag's length from the
            // start recovers the unit id; for example, key AD_HOME/a/b with tag AD_HOME gives
            // /a/b.
            if (key.startsWith(tag)) {
                AdFrameLayout adFrameLayout = adFrames.get(key);
                if (adFrameLayout == null || adFrameLayout.getAdManagerAdView() == null) continue;
                reloadAd(adFrameLayout, tag, key.substring(tag.length()));
                adFrames.put(key, adFrameLayout);
            }
        }
    }

    /**
     * Loads again into the container's existing ad view, then marks its original key, read from
     * the view tag set in initAdView, as requested for this cycle.
     */
    private static void reloadAd(AdFrameLayout adContainer, String tag, String adUnitId) {
        final AdView adManagerAdView = adContainer.getAdManagerAdView();
        if (adManagerAdView == null) return;
        String orignalTag = (String) adContainer.getTag();
        loadAd(adManagerAdView, tag, adContainer, adUnitId);
        refresh.put(orignalTag, adContainer);
    }

    /**
     * Builds the full unit path as /account/unit from the cached ad account, so account a and unit
     * b give /a/b. Default sizes are used when the list is empty.
     */
    public static AdFrameLayout getAdFrame(String adUnit, String tag, List<AdSize> sizeList) {
        String accountName = AdConfigCache.getAdAccount();
        String adUnitId = "/" + accountName + "/" + adUnit;
        if (ListUtils2.isEmpty(sizeList)) {
            sizeList = StaticAdUtil.getDefaultSize();
        }
        AdSize[] adSizes = sizeList.toArray(new AdSize[sizeList.size()]);
        return AdFrame.getAdFrame(adUnitId, tag, adSizes);
    }
}
