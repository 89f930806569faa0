/*
 * Runs one IMA SDK ad session on a video view and reports it to the app's listener and tracking.
 * requestAds builds fresh SDK settings, a display container with the friendly obstructions, and a
 * loader, then sends a request whose progress provider reads the video view; onAdsManagerLoaded
 * takes the manager, initialises it and records VMAP cue points; onAdEvent drives playback and
 * listener callbacks, then logs tracking; onAdError logs the failure and tears down.
 * currentSource, isNotPostRollAdDisplay and forceDestroy are shared across these callbacks, and
 * forceDestroy makes every callback a no-op until the next requestAds.
 */
package com.dratatix.tv.lib.function.videoad.basic;

import android.app.Activity;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.dratatix.tv.lib.domain.controller.AdInfo;
import com.dratatix.tv.lib.function.adstatic.splash.BackgroundReason;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.function.videoad.ViuAd;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.tracking.analytics.ViuFAAdEvent;
import com.gallelio.tracking.bean.AdGTMBean;
import com.gallelio.tracking.bean.VideoGTMBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AdPlaybackContext;
import unnamed.DeviceUtils;
import unnamed.AdInfoManager;
import unnamed.AnalyticsLogging;
import unnamed.SafeStrings;
import unnamed.GtmBeanFactory;
import unnamed.CastSessionConstants;
import unnamed.DemandContentHolder;
import unnamed.SessionStore;
import unnamed.ListUtils2;
import unnamed.TrackingDimensions;
import unnamed.DefaultLocales;
import unnamed.AdConfig2;
import unnamed.BaseApplication;
import unnamed.TrackingDimensions2;

class Ima implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, AdsLoader.AdsLoadedListener {

    /**
     * Set by initAd; the loader comes from initAd and the manager from onAdsManagerLoaded, and
     * destroy nulls both, so either may be null at any time.
     */
    private ImaSdkFactory mSdkFactory;
    private AdsLoader mAdsLoader;
    private AdsManager mAdsManager;

    private IVideoAd.AdListener mAdListener;
    private AdDisplayContainer mAdDisplayContainer;

    /**
     * Private copy filled in the constructor and registered as friendly obstructions again on
     * every initAd, so later changes to the caller's list have no effect.
     */
    private List<ImaFriendlyObstruction> mVideoControlsOverlayList = new ArrayList<>();

    /**
     * True while a pre- or mid-roll break is loaded or showing (set to the negation of
     * isVmapPostAd on LOADED and CONTENT_PAUSE_REQUESTED); while true, vmapContentComplete does
     * not signal content end. Cleared on resume requests, new requests, errors and destroy.
     */
    private boolean isNotPostRollAdDisplay = false;

    private VideoAdPlayerAdapter playerAdapter;

    /**
     * Set only by forceDestroy and cleared by requestAds; while true the three SDK callbacks
     * return immediately.
     */
    private boolean forceDestroy;
    /**
     * Source id of the video view captured by requestAds and used as the key for AdInfoManager's
     * VMAP flags; tracking code reads AdPlaybackContext.sourceId, which requestAds sets to the
     * same value.
     */
    private int currentSource;

    /**
     * overlayList must be non-null, because addAll throws on null; its entries are copied, not
     * kept by reference.
     */
    public Ima(Activity activity, List<ImaFriendlyObstruction> overlayList, IVideoAd.AdListener adListener) {
        this.mAdListener = adListener;
        mVideoControlsOverlayList.clear();
        mVideoControlsOverlayList.addAll(overlayList);
    }

    /**
     * 手动调用，强制关闭VideoAD
     */
    public void forceDestroy() {
        if (CastSessionConstants.value >= 2) {
        }
        // The flag is set before teardown so that SDK callbacks arriving afterwards return early
        // instead of touching released objects.
        forceDestroy = true;
        destroy();
    }

    /*vmap后置广告完成*/
    private void complete() {
        // Reached on ALL_ADS_COMPLETED. For VMAP, completion was already reported on
        // CONTENT_RESUME_REQUESTED, so only non-VMAP sessions notify the listener here. The second
        // isVmapAd check runs after reSet, so its result depends on what reSet leaves for this
        // source.
        destroy();
        if (AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
            AdInfoManager.INSTANCE.reSet(currentSource);
        }
        if (!AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
            if (this.mAdListener != null) {
                this.mAdListener.onAdCompleted();
            }
        }
    }

    /**
     * 遭遇异常、被手动强制终止、vmap结束后，都会进入这里
     */
    private void destroy() {
        // Listeners are removed before each SDK object is destroyed or released so no further
        // callbacks reach this instance; each field is nulled, making a second call a no-op.
        // forceDestroy and currentSource are left untouched.
        isNotPostRollAdDisplay = false;
        if (this.mAdsManager != null) {
            this.mAdsManager.removeAdErrorListener(this);
            this.mAdsManager.removeAdEventListener(this);
            this.mAdsManager.destroy();
            this.mAdsManager = null;
        }
        if (this.mAdDisplayContainer != null) {
            this.mAdDisplayContainer.unregisterAllFriendlyObstructions();
            this.mAdDisplayContainer.destroy();
            this.mAdDisplayContainer = null;
        }
        if (this.mAdsLoader != null) {
            this.mAdsLoader.removeAdErrorListener(this);
            this.mAdsLoader.removeAdsLoadedListener(this);
            this.mAdsLoader.release();
            this.mAdsLoader = null;
        }
        if (this.playerAdapter != null) {
            this.playerAdapter.resetSavedAdPosition();
            this.playerAdapter = null;
        }
    }

    private void error() {
        isNotPostRollAdDisplay = false;
        // A VMAP session keeps its manager and loader after an error, while any other session is
        // torn down; the listener is told ERROR_DEFAULT in both cases.
        if (!AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
            destroy();
        }
        if (this.mAdListener != null) {
            this.mAdListener.onAdError(IVideoAd.ERROR_DEFAULT);
        }
    }

    private void initAd(MyVideoView videoView) {
        // Builds a complete new set of SDK objects for each request; requestAds relies on
        // mSdkFactory and mAdsLoader being set here before it creates and sends the request.
        mSdkFactory = ImaSdkFactory.getInstance();

        //SDK Setting
        ImaSdkSettings imaSdkSetting = mSdkFactory.createImaSdkSettings();
        try {
            imaSdkSetting.setLanguage(DefaultLocales.getLanguage());
        } catch (Exception e) {
            // A failure to set the language is only logged, so the SDK keeps its default language.
            e.printStackTrace();
        }
        playerAdapter = new VideoAdPlayerAdapter(videoView);
        // Ads render into the view's ad layout through the adapter, which mediates between the SDK
        // and MyVideoView.
        mAdDisplayContainer = ImaSdkFactory.createAdDisplayContainer(videoView.getFlAd(), playerAdapter);
        if (!ListUtils2.isEmpty(mVideoControlsOverlayList)) {
            for (ImaFriendlyObstruction controlsOverlay : mVideoControlsOverlayList) {
                FriendlyObstruction controlObstruction = mSdkFactory.createFriendlyObstruction(
                        controlsOverlay.getView(),
                        controlsOverlay.getPurpose(),
                        controlsOverlay.getDetailedReason());
                mAdDisplayContainer.registerFriendlyObstruction(controlObstruction);
            }
        }
        // The loader is built with the application instance rather than an Activity.
        mAdsLoader = mSdkFactory.createAdsLoader(BaseApplication.instance, imaSdkSetting, mAdDisplayContainer);
        mAdsLoader.addAdErrorListener(this);
        mAdsLoader.addAdsLoadedListener(this);
    }

    /*是否有vmap的后置广告*/
    public boolean isHasVmapPostRollAd() {
        // The SDK marks a post-roll with a cue point of -1, so [0.0, 600.0, -1.0] returns true and
        // [0.0, 600.0] returns false; a non-VMAP source or a manager not yet loaded also gives
        // false.
        if (AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
            if (this.mAdsManager != null && ListUtils2.isNotEmpty(mAdsManager.getAdCuePoints())) {
                return this.mAdsManager.getAdCuePoints().contains(-1f);
            }
        }
        return false;
    }

    @Override
    public void onAdError(AdErrorEvent errorEvent) {
        if (CastSessionConstants.value >= 2) {
        }
        if (forceDestroy) {
            return;
        }
        AdError adError = null;
        // If reading the error throws, adError stays null and the error code and message are
        // logged as empty strings.
        try {
            adError = errorEvent.getError();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != adError) {
            if (CastSessionConstants.value >= 2) {
            }
        }

        Screen currentScreen = AdPlaybackContext.screen;
        // Marks the current source's ad as failed and zeroes its begin and end times before the
        // error dimensions are set, so the failure event carries the code and message.
        AdInfoManager.INSTANCE.getAdInfo(AdPlaybackContext.sourceId).setAdStatus(AdInfoManager.AD_FAILURE);
        AdInfoManager.INSTANCE.getAdInfo(AdPlaybackContext.sourceId).setAdBeginTime(0);
        AdInfoManager.INSTANCE.getAdInfo(AdPlaybackContext.sourceId).setAdEndTime(0);
        TrackingDimensions2.setDimensionString(Dimension.AD_ERROR_CODE, adError == null ? "" : String.valueOf(adError.getErrorCodeNumber()));
        TrackingDimensions2.setDimensionString(Dimension.AD_LOAD_FAILURE_MESSAGE, adError == null ? "" : adError.getMessage());
        TrackingDimensions2.createEventFacade().event_vastAdFailed(currentScreen);

        AnalyticsLogging.logAnalyticsEvent(
                ViuFAAdEvent.vastAdsFail(
                        AdPlaybackContext.sourceId,
                        adError == null ? "" : String.valueOf(adError.getErrorCodeNumber()),
                        adError == null ? "" : adError.getMessage()
                )
        );

        error();
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        // The first switch drives playback and listener calls and the second only logs tracking;
        // LOADED and CLICKED are handled in both. The early returns inside the first switch skip
        // the tracking switch as well.
        if (null == adEvent) return;
        if (forceDestroy) {
            return;
        }

        if (CastSessionConstants.value >= 2) {
        }

        switch (adEvent.getType()) {
            case CONTENT_PAUSE_REQUESTED:
                // While casting, VMAP breaks are ignored on the device: no onAdStarted and no
                // tracking for this event.
                if (ChromeCastUtils.isConnect() && AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
                    return;
                }
                // A post-roll break leaves the flag false, so a post-roll in progress does not
                // block vmapContentComplete.
                isNotPostRollAdDisplay = !AdInfoManager.INSTANCE.isVmapPostAd(currentSource);
                if (this.mAdListener != null) {
                    this.mAdListener.onAdStarted();
                }
                if (this.playerAdapter != null) {
                    // Clears any position stored by pause() through savedAdPosition, so it does
                    // not carry into this break.
                    this.playerAdapter.resetSavedAdPosition();
                }
                break;
            case CONTENT_RESUME_REQUESTED:
                isNotPostRollAdDisplay = false;
                // Content resumes after every VMAP break, so a VMAP listener gets onAdCompleted
                // once per break; non-VMAP completion comes through ALL_ADS_COMPLETED instead.
                if (AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
                    /*vmap 播放完毕*/
                    if (this.mAdListener != null) {
                        this.mAdListener.onAdCompleted();
                    }
                }
                if (this.playerAdapter != null) {
                    this.playerAdapter.resetSavedAdPosition();
                    this.playerAdapter.notifyImaSdkAboutAdEnded();
                }
                break;
            case CLICKED:
                BackgroundReason.getInstance().clickAd();
                break;
            case ALL_ADS_COMPLETED:
                // complete() destroys the manager, container and loader, so nothing more can be
                // shown without a new requestAds.
                this.complete();
                break;
            case LOADED:
                // While casting a VMAP source, the loaded break is discarded and tracking is
                // skipped; if the manager is still null, handling falls through to the normal
                // path.
                if (ChromeCastUtils.isConnect() && AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
                    if (null != mAdsManager) {
                        mAdsManager.discardAdBreak();
                        return;
                    }
                }
                // Both flags are cleared first, so a non-VMAP ad or one without pod info leaves
                // them false.
                AdInfoManager.INSTANCE.setIsPreAd(currentSource, false);
                AdInfoManager.INSTANCE.setIsVmapPostAd(currentSource, false);
                if (AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
                    if (null != adEvent.getAd() && null != adEvent.getAd().getAdPodInfo()) {
                        // Pod index 0 is the pre-roll and -1 the post-roll; for example index 2
                        // sets both flags false and the format to "mid_roll", while -1 sets
                        // isVmapPostAd true and the format to "post_roll".
                        AdInfoManager.INSTANCE.setIsPreAd(currentSource, adEvent.getAd().getAdPodInfo().getPodIndex() == 0);
                        AdInfoManager.INSTANCE.setIsVmapPostAd(currentSource, adEvent.getAd().getAdPodInfo().getPodIndex() == -1);
                        int podIndex = adEvent.getAd().getAdPodInfo().getPodIndex();
                        VideoGTMBean videoBean = GtmBeanFactory.getBean(currentSource);
                        if (videoBean.getVideoAd() == null) {
                            videoBean.setVideoAd(new AdGTMBean());
                        }
                        AdGTMBean videoAd = videoBean.getVideoAd();
                        if (videoAd != null) {
                            videoAd.setAdFormat(podIndex == -1 ? "post_roll" : podIndex == 0 ? "pre_roll" : "mid_roll");
                        }
                    }
                }
                isNotPostRollAdDisplay = !AdInfoManager.INSTANCE.isVmapPostAd(currentSource);
                if (this.mAdsManager != null) {
                    // The loaded ad plays only after start() is called here; without a manager
                    // nothing starts.
                    this.mAdsManager.start();
                }
                break;
        }

        Screen currentScreen = AdPlaybackContext.screen;
        switch (adEvent.getType()) {
            case STARTED: {
                // The end time is zeroed so that a value left from an earlier ad is not paired
                // with this ad's begin time.
                AdInfoManager.INSTANCE.getAdInfo(AdPlaybackContext.sourceId).setAdBeginTime(System.currentTimeMillis());
                AdInfoManager.INSTANCE.getAdInfo(AdPlaybackContext.sourceId).setAdEndTime(0);
                TrackingDimensions2.createEventFacade().event_vastAdStarted(currentScreen, "0");
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsStart(AdPlaybackContext.sourceId));
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsImpression(AdPlaybackContext.sourceId));
            }
            break;
            case COMPLETED: {
                AdInfoManager.INSTANCE.getAdInfo(AdPlaybackContext.sourceId).setAdStatus(AdInfoManager.AD_COMPLETED);
                AdInfoManager.INSTANCE.getAdInfo(AdPlaybackContext.sourceId).setAdEndTime(System.currentTimeMillis());
                // The duration comes from AdInfoManager after the end time above is set, so this
                // order must hold.
                String adDurationTime = String.valueOf(AdInfoManager.INSTANCE.getAdDuration(AdPlaybackContext.sourceId));
                TrackingDimensions2.createEventFacade().event_vastAdCompleted(currentScreen, adDurationTime);
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsComplete(AdPlaybackContext.sourceId));
            }
            break;
            case TAPPED: {
                TrackingDimensions2.createEventFacade().event_vastAdScreenClick(currentScreen, null, null);
            }
            break;
            case CLICKED: {
                TrackingDimensions2.createEventFacade().event_vastAdClicked(currentScreen);
                // Records "RESUME" in SessionStore.lastAdAction when the ad is clicked.
                SessionStore.lastAdAction = "RESUME";
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsClick(AdPlaybackContext.sourceId));
            }
            break;
            case SKIPPED:
                AdInfoManager.INSTANCE.getAdInfo(AdPlaybackContext.sourceId).setAdStatus(AdInfoManager.AD_SKIPPED);
                AdInfoManager.INSTANCE.getAdInfo(AdPlaybackContext.sourceId).setAdEndTime(System.currentTimeMillis());
                TrackingDimensions2.createEventFacade().event_vastAdSkipped(currentScreen);
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsSkip(AdPlaybackContext.sourceId));
                break;
            case LOADED: {
                // Fills the GTM ad bean; null strings become "", and a negative duration becomes 0
                // while others are truncated, so 15.7 becomes 15.
                TrackingDimensions.addAdDimensions(adEvent.getAd());
                Ad ad = adEvent.getAd();
                // The ad type follows isVmapAd for AdPlaybackContext.sourceId, which requestAds
                // set to currentSource.
                TrackingDimensions2.setDimensionString(Dimension.AD_TYPE, AdInfoManager.INSTANCE.isVmapAd(AdPlaybackContext.sourceId) ? "vmap" : "vast");
                TrackingDimensions2.createEventFacade().event_vastAdLoaded(currentScreen);
                int sourceId = AdPlaybackContext.sourceId;
                VideoGTMBean videoBean = GtmBeanFactory.getBean(sourceId);
                if (ad != null) {
                    if (videoBean.getVideoAd() == null) {
                        videoBean.setVideoAd(new AdGTMBean());
                    }
                    AdGTMBean videoAd = videoBean.getVideoAd();
                    if (videoAd != null) {
                        String adSystem = ad.getAdSystem();
                        videoAd.setAdSystem(adSystem == null ? "" : adSystem);
                        double duration = ad.getDuration();
                        videoAd.setAdDuration(duration < 0 ? 0 : (int) duration);
                        videoAd.setAdWidth(SafeStrings.valueOf(ad.getWidth()));
                        videoAd.setAdHeight(SafeStrings.valueOf(ad.getHeight()));
                        String adId = ad.getAdId();
                        videoAd.setAdId(adId == null ? "" : adId);
                        String title = ad.getTitle();
                        videoAd.setAdTitle(title == null ? "" : title);
                        videoAd.setAdTagProtocol(AdInfoManager.INSTANCE.isVmapAd(sourceId) ? "vmap" : "vast");
                    }
                }
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsLoad(AdPlaybackContext.sourceId));
            }
            break;
            case PAUSED: {
                TrackingDimensions2.createEventFacade().event_vastAdPaused(currentScreen);
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsPause(AdPlaybackContext.sourceId));
            }
            break;
            case RESUMED: {
                TrackingDimensions2.createEventFacade().event_vastAdResumed(currentScreen);
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsResume(AdPlaybackContext.sourceId));
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        if (forceDestroy) {
            return;
        }
        // The manager is stored and gets this instance as listener before init, so events raised
        // during init are handled.
        mAdsManager = adsManagerLoadedEvent.getAdsManager();

        mAdsManager.addAdErrorListener(this);
        mAdsManager.addAdEventListener(this);

        AdsRenderingSettings renderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
        // Preloading is turned off only on devices DeviceUtils flags; the load timeout is the
        // configured ad download timeout narrowed to int, and the bitrate is capped at 300 kbps.
        if (DeviceUtils.shouldDisablePreloading()) {
            renderingSettings.setEnablePreloading(false);
        }
        renderingSettings.setLoadVideoTimeout(Long.valueOf(AdConfig2.INSTANCE.getDownloadTimeoutOfAd()).intValue());
        renderingSettings.setBitrateKbps(300);
        mAdsManager.init(renderingSettings);

        if (AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
            if (this.mAdsManager != null && ListUtils2.isNotEmpty(mAdsManager.getAdCuePoints())) {
                for (Float point : this.mAdsManager.getAdCuePoints()) {
                    // Only positive cue points become AdInfo entries, so [0, 300, 900, -1] adds
                    // entries for 300 and 900 and skips the pre-roll (0) and post-roll (-1).
                    // Entries are appended to DemandContentHolder's list, not replacing earlier
                    // ones, and the full cue list, including 0 and -1, is then passed on for the
                    // conflict check.
                    if (point != null && point > 0) {
                        final AdInfo adInfo = new AdInfo(point, null);
                        DemandContentHolder.INSTANCE.adInfoList.add(adInfo);
                    }
                }
                DemandContentHolder.INSTANCE.vmapAndLShapeConflict(this.mAdsManager.getAdCuePoints());
            }
        }

        if (this.mAdListener != null) {
            // The listener hears about the loaded manager only after init and cue-point recording
            // are done.
            this.mAdListener.onAdsManageLoaded();
        }

        Screen currentScreen = AdPlaybackContext.screen;
        AdsManager adsManager = mAdsManager;
        if (adsManager != null) {
            // A response event is logged only when the manager already has a current ad.
            Ad ad = adsManager.getCurrentAd();
            if (ad != null) {
                TrackingDimensions.addAdDimensions(ad);
                TrackingDimensions2.createEventFacade().event_vastAdResponse(currentScreen);
            }
        }
    }

    public void pause() {
        if (this.playerAdapter != null) {
            // Both calls are null-checked, so pausing before the manager loads or after destroy
            // does nothing; the saved position is cleared again when the next break starts.
            this.playerAdapter.savedAdPosition();
        }
        if (this.mAdsManager != null) {
            this.mAdsManager.pause();
        }
    }

    public void requestAds(ViuAd adTagData, MyVideoView videoView) {
        // Both source ids are set before anything else, because the callbacks and the GTM bean
        // lookup below read them.
        AdPlaybackContext.sourceId = currentSource = videoView.getCurrentSource();
        String adTagUrl = adTagData.adUrl;

        // initAd must run before mSdkFactory and mAdsLoader are used further down; forceDestroy is
        // cleared only after it so callbacks can be acted on again.
        initAd(videoView);
        forceDestroy = false;

        String requestUrl = adTagData.adUrl;
        boolean isPre = adTagData.isPre;
        Uri uri = Uri.parse(requestUrl);
        String adSpaceId = null;
        // The ad space id is the "iu" query parameter, such as "/1234/video" for a URL ending in
        // ?iu=/1234/video; for a non-hierarchical URI the lookup throws, which is caught and
        // leaves the id null.
        try {
            Set<String> names = uri.getQueryParameterNames();
            if (names.contains("iu")) {
                adSpaceId = uri.getQueryParameter("iu");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TrackingDimensions2.setDimensionString(Dimension.AD_SPACE_ID, adSpaceId);
        TrackingDimensions2.createEventFacade().event_vastAdInit(AdPlaybackContext.screen);

        VideoGTMBean videoBean = GtmBeanFactory.getBean(AdPlaybackContext.sourceId);
        if (videoBean.getVideoAd() == null) {
            videoBean.setVideoAd(new AdGTMBean());
        }
        AdGTMBean videoAd = videoBean.getVideoAd();
        if (videoAd != null) {
            videoAd.setAdRequestUrl(requestUrl == null ? "" : requestUrl);
            videoAd.setAdUrl(requestUrl == null ? "" : requestUrl);
            videoAd.setAdSpaceId(adSpaceId == null ? "" : adSpaceId);
            // The format is set here from isPre, and for VMAP the LOADED handler may later replace
            // it with the pod's own format.
            videoAd.setAdFormat(isPre ? "pre_roll" : "mid_roll");
        }

        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        request.setVastLoadTimeout(AdConfig2.INSTANCE.getDownloadTimeoutOfAd());
        // The SDK polls this provider for content progress; until the view reports a positive
        // duration it answers VIDEO_TIME_NOT_READY, and after that it answers current position and
        // duration, both from MyVideoView.
        request.setContentProgressProvider(() -> {
                    if (videoView != null) {
                        if (videoView.getDuration() <= 0) {
                            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                        }
                        return new VideoProgressUpdate(videoView.getCurrentPosition(), videoView.getDuration());
                    } else {
                        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                    }
                }
        );

        mAdsLoader.requestAds(request);
        // After a VMAP request is sent, the pre-roll and post-roll flags are cleared so stale
        // values from an earlier session are not used before LOADED sets them.
        if (AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
            AdInfoManager.INSTANCE.setIsPreAd(currentSource, false);
            AdInfoManager.INSTANCE.setIsVmapPostAd(currentSource, false);
        }
        isNotPostRollAdDisplay = false;
    }

    public void resume() {
        // No-op until the manager has loaded, or after destroy.
        if (this.mAdsManager != null) {
            this.mAdsManager.resume();
        }
    }

    public void vmapContentComplete() {
        // Only for a VMAP source after a request has been made, and not while a pre- or mid-roll
        // is showing; it marks the source as in its post-roll, then has the adapter tell the SDK
        // that content has finished.
        if (null != playerAdapter) {
            if (AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
                if (!isNotPostRollAdDisplay) {
                    AdInfoManager.INSTANCE.setIsVmapPostAd(currentSource, true);
                    playerAdapter.notifyImaOnContentCompleted();
                }
            }
        }
    }

}
