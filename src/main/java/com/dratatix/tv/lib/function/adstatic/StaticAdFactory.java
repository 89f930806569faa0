/*
 * Loads single banner ads and delivers the result to a Handler instead of returning it. The public
 * getAdView variants turn an ad unit name from AdConfigCache into an /account/unit path with
 * configured or default sizes, then create the ad view and start loading. On success, the view is
 * wrapped in a new AdFrameLayout and sent as message 230 with an instanceID in its data. A missing
 * unit, disabled static ads or a failed load sends message 233 instead. Each path also logs
 * request, impression and click events under a tracking screen chosen from its arguments.
 */
package com.dratatix.tv.lib.function.adstatic;

import android.os.Handler;
import android.os.Message;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.dratatix.tv.lib.view.ad.AdFrameLayout;
import com.obmemex.media.data.tracking.client.viu.Screen;

import java.util.List;

import unnamed.AdConfigCache;
import unnamed.AnalyticsEvents;
import unnamed.BaseApplication;
import unnamed.ListUtils2;
import unnamed.StringUtils2;

public class StaticAdFactory {

    /**
     * Lets callers post the failure message to their own handler.
     */
    public static void notifyFailed(Handler mHandler) {
        sendFailedMessage(mHandler);
    }

    /**
     * Tag-page variant: the success message also carries loadType in arg2 with a blank instanceID,
     * and every event is logged under the tag page screen.
     */
    public static void getAdView(final Handler mHandler, String adUnitName, final int loadType) {
        String adUnit = AdConfigCache.getAdUnit(adUnitName);
        List<AdSize> sizeList = AdConfigCache.getAdSizes(adUnitName);
        // Checks run in order: a missing unit first, then hasStaticAd. Each failure sends 233 and
        // returns before any view is created.
        if (StringUtils2.isEmpty(adUnit)) {
            sendFailedMessage(mHandler);
            return;
        }
        if (ListUtils2.isEmpty(sizeList)) {
            sizeList = StaticAdUtil.getDefaultSize();
        }
        String adUnitId = "/" + AdConfigCache.getAdAccount() + "/" + adUnit;
        AdSize[] adSizes = sizeList.toArray(new AdSize[sizeList.size()]);
        if (!StaticAdUtil.hasStaticAd()) {
            sendFailedMessage(mHandler);
            return;
        }
        final AdView adView = StaticAdUtil.createAdManagerAdView(adUnitId, adSizes);
        loadAd(adView, -1, -1, new StaticAdUtil.StaticAdLoadCallback() {
            @Override
            public void onAdLoaded(BannerAd ad) {
                ad.setAdEventCallback(new BaseAdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AnalyticsEvents.logStaticBannerClick(Screen.TAG_PAGE.getValue(), "banner");
                    }
                });
                // The banner is made non-focusable, so focus navigation passes over it.
                adView.setFocusable(false);
                AdFrameLayout adContainer = new AdFrameLayout(BaseApplication.instance);
                adContainer.adAdManagerAdView(adView);
                Message msg = new Message();
                msg.what = 230;
                // Message 230 carries the wrapping container, not the bare ad view, in obj.
                msg.obj = adContainer;
                msg.arg2 = loadType;
                msg.getData().putString("instanceID", "");
                mHandler.sendMessage(msg);
                AnalyticsEvents.logStaticBannerImpression(Screen.TAG_PAGE.getValue(), "banner");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                notifyFailed(mHandler);
            }
        });
        AnalyticsEvents.logStaticBannerRequest(Screen.TAG_PAGE.getValue(), "banner");
    }

    /**
     * Chooses the tracking screen. A video id of -1 means a banner outside the player, logged as
     * home show all only for that exact sign and as search otherwise; any other video id is logged
     * as video player. The index and video id are passed on to StaticAdUtil.loadAd.
     */
    private static void getAdView(final Handler mHandler, String adUnit, final int index, final int videoId, final String sign, AdSize... sizes) {
        if (!StaticAdUtil.hasStaticAd()) {
            sendFailedMessage(mHandler);
            return;
        }
        final String screenStr;
        if (videoId == -1) {
            if ("AD_HOME_SHOW_ALL".equals(sign)) {
                screenStr = Screen.HOME_SHOW_ALL.getValue();
            } else {
                screenStr = Screen.SEARCH.getValue();
            }
        } else {
            screenStr = Screen.VIDEO_PLAYER.getValue();
        }
        final AdView adView = StaticAdUtil.createAdManagerAdView(adUnit, sizes);
        loadAd(adView, index, videoId, new StaticAdUtil.StaticAdLoadCallback() {
            @Override
            public void onAdLoaded(BannerAd ad) {
                ad.setAdEventCallback(new BaseAdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AnalyticsEvents.logStaticBannerClick(screenStr, "banner");
                    }
                });
                adView.setFocusable(false);
                AdFrameLayout adContainer = new AdFrameLayout(BaseApplication.instance);
                adContainer.adAdManagerAdView(adView);
                //使用消息中转传递数据
                Message msg = new Message();
                msg.what = 230;
                msg.obj = adContainer;
                // The sign is stored as instanceID so that StaticAdLayout can compare it with the
                // sign it generated and ignore replies to other requests.
                msg.getData().putString("instanceID", sign);
                mHandler.sendMessage(msg);
                AnalyticsEvents.logStaticBannerImpression(screenStr, "banner");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                notifyFailed(mHandler);
            }
        });
        AnalyticsEvents.logStaticBannerRequest(screenStr, "banner");
    }

    private static void loadAd(AdView adView, int index, int videoId, StaticAdUtil.StaticAdLoadCallback listener) {
        StaticAdUtil.loadAd(adView, index, videoId, listener);
    }

    /**
     * Message 233 carries no object and no data; receivers can tell it apart only by its what
     * value.
     */
    private static void sendFailedMessage(Handler mHandler) {
        Message msg = new Message();
        msg.what = 233;
        mHandler.sendMessage(msg);
    }


    /**
     * Resolves the unit name and sizes in the same way as the tag-page variant, but the
     * hasStaticAd check happens in the private overload it delegates to.
     */
    public static void getAdView(final Handler mHandler, String adUnitName, String sign, final int index, final int videoId) {
        String adUnit = AdConfigCache.getAdUnit(adUnitName);
        List<AdSize> sizeList = AdConfigCache.getAdSizes(adUnitName);
        if (StringUtils2.isEmpty(adUnit)) {
            sendFailedMessage(mHandler);
            return;
        }
        if (ListUtils2.isEmpty(sizeList)) {
            sizeList = StaticAdUtil.getDefaultSize();
        }

        String accountName = AdConfigCache.getAdAccount();
        String adUnitId = "/" + accountName + "/" + adUnit;
        AdSize[] adSizes = sizeList.toArray(new AdSize[sizeList.size()]);
        getAdView(mHandler, adUnitId, index, videoId, sign, adSizes);
    }


    /**
     * Shortcut for banners outside the player: index and video id are -1, and the sign is
     * AD_HOME_SHOW_ALL only when the unit name is exactly that, which selects the home show all
     * screen.
     */
    public static void getAdView(Handler mHandler, String adUnitName) {
        getAdView(mHandler, adUnitName, "AD_HOME_SHOW_ALL".equals(adUnitName) ? "AD_HOME_SHOW_ALL" : "", -1, -1);
    }
}
