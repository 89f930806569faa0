/*
 * Runs a queue of video ads for one content source. requestAds copies the list and starts entry 0
 * through the subclass's toRequestAd; adNext moves to the next entry until the list runs out, and
 * then onAdCompleted clears this source's ad flags in AdInfoManager and tells the listener. A
 * timeout runnable is armed before each request and cancelled when an ad starts, when the queue
 * completes or when destroyAll runs; if it fires, the current ad is destroyed, the failure is
 * tracked, and the queue moves on.
 */
package com.dratatix.tv.lib.function.videoad;

import android.os.Message;

import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.dratatix.tv.lib.function.videoad.basic.ImaFriendlyObstruction;
import com.dratatix.tv.lib.view.video.VideoLoading;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.tracking.analytics.ViuFAAdEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig2;
import unnamed.AdInfoManager;
import unnamed.AdPlaybackContext;
import unnamed.AnalyticsLogging;
import unnamed.ListUtils2;
import unnamed.MessageHandler;
import unnamed.TrackingDimensions;
import unnamed.TrackingDimensions2;

public abstract class BaseVideoAdManager implements MessageHandler {
    /**
     * Ads queued by requestAds; num indexes the one currently being requested.
     */
    private List<ViuAd> mAdUrlList = new ArrayList<>();
    private int num;
    private OnAdStartListener mOnAdStartListener;
    private OnVideoAdListener mOnVideoAdListener;
    private MyVideoView mVideo;
    /**
     * Used to post the delayed timeout runnable; handleMessage below does nothing with messages.
     */
    private WeakMessageHandler mHandler = new WeakMessageHandler(this);
    /**
     * Overlay views passed to subclasses for ad requests; requestAds adds the loading view, and
     * clearVideoControlsOverlay empties the list.
     */
    protected List<ImaFriendlyObstruction> videoControlsOverlayList = new ArrayList<>();
    /**
     * Fires when an ad has not started within the configured download timeout: it skips to the
     * next queued ad and records the failure with error code -1.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            removeTimeCalc();
            destroyCurrentAd();
            adNext();
            Screen screen = AdPlaybackContext.screen;
            TrackingDimensions2.setDimension(Dimension.AD_ERROR_CODE, "-1");
            TrackingDimensions2.setDimension(Dimension.AD_LOAD_FAILURE_MESSAGE, "Acme require timeout");
            TrackingDimensions2.createEventFacade().event_vastAdFailed(AdPlaybackContext.screen);
            AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsFail(AdPlaybackContext.sourceId, "-1", "Acme require timeout"));
        }
    };

    private void startTimeCalc() {
        AdConfig2 config = AdConfig2.INSTANCE;
        config.getDownloadTimeoutOfAd();
        mHandler.postDelayed(runnable, config.getDownloadTimeoutOfAd());
    }

    public void removeTimeCalc() {
        mHandler.removeCallbacks(runnable);
    }

    protected int currentSource;
    public BaseVideoAdManager(OnVideoAdListener listener, int currentSource) {
        mOnVideoAdListener = listener;
        this.currentSource = currentSource;
    }

    /**
     * AD completed
     */
    private void onAdCompleted() {
        // The flags are read before they are cleared below, so the listener learns which kind of
        // ad break just finished.
        boolean isPreAd = AdInfoManager.INSTANCE.isPreAd(currentSource);
        boolean isVmapPostAd = AdInfoManager.INSTANCE.isVmapPostAd(currentSource);
        AdInfoManager.INSTANCE.setIsPreAd(currentSource, false);
        AdInfoManager.INSTANCE.setIsVmapPostAd(currentSource, false);
        AdInfoManager.INSTANCE.setIsAd(currentSource, false);
        removeTimeCalc();
        if (!AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
            destroyCurrentAd();
        }
        if (mOnVideoAdListener != null) {
            mOnVideoAdListener.onAdCompleted(isPreAd, isVmapPostAd);
        }
    }

    public void requestAds(MyVideoView video, List<ViuAd> adList) {

        // An empty list completes immediately, so the caller still receives onAdCompleted.
        if (ListUtils2.isEmpty(adList)) {
            onAdCompleted();
            return;
        }
        VideoLoading videoLoading = video.getLoadingView();
        if (videoLoading != null) {
            // The loading view is tinted and registered as an IMA friendly obstruction, so it is
            // not counted as covering the ad.
            videoLoading.setColorYellow();
            ImaFriendlyObstruction imaFriendlyObstruction = new ImaFriendlyObstruction(videoLoading, FriendlyObstructionPurpose.OTHER);
            addVideoControlsOverlay(imaFriendlyObstruction);
        }
        mVideo = video;
        AdPlaybackContext.screen = TrackingDimensions.screen;
        // Copies the entries, so later changes to adList do not alter the queue.
        mAdUrlList.clear();
        mAdUrlList.addAll(adList);
        num = 0;
        ViuAd ad = mAdUrlList.get(0);
        AdInfoManager.INSTANCE.setIsAd(currentSource, true);
        // Cancels any timer left from an earlier queue before arming a new one for the first ad.
        removeTimeCalc();
        startTimeCalc();
        toRequestAd(ad, video);
    }

    public void adNext() {
        // With three ads, successive calls request index 1 and then 2; the third call reaches num
        // 3, which is not below size 3, so the queue completes.
        num++;
        if (mAdUrlList.size() > num) {
            ViuAd ad = mAdUrlList.get(num);
            removeTimeCalc();
            startTimeCalc();
            toRequestAd(ad, mVideo);
        } else {
            onAdCompleted();
        }
    }

    /**
     * Called by subclasses when an ad begins playing; cancelling the timer here keeps a slow ad
     * that has already started from being skipped.
     */
    public void onAdStart(MyVideoView video) {
        if(mVideo!=null) {
            mVideo.dismissLoading();
        }
        if(video!=null){
            video.hideSubtitleLayout();
            video.hideWatermarkLayout();
        }
        AdInfoManager.INSTANCE.setIsAd(currentSource, true);
        removeTimeCalc();
        if (mOnAdStartListener != null) {
            mOnAdStartListener.onAdStarted();
        }
    }

    public void addVideoControlsOverlay(ImaFriendlyObstruction videoControlsOverlay) {
        videoControlsOverlayList.add(videoControlsOverlay);
    }

    public void clearVideoControlsOverlay() {
        videoControlsOverlayList.clear();
    }

    public void setOnAdStartListener(OnAdStartListener onAdStartListener) {
        mOnAdStartListener = onAdStartListener;
    }

    public abstract void toRequestAd(ViuAd ad, MyVideoView video);

    public abstract void pause();

    public abstract void resume();

    public abstract void vmapContentComplete();

    public abstract void destroyCurrentAd();

    public abstract boolean isHasVmapPostRollAd();

    /**
     * Resets the queue, the timer, the current ad and all three flags without notifying the
     * listener.
     */
    public void destroyAll() {
        mAdUrlList.clear();
        num = 0;
        removeTimeCalc();
        destroyCurrentAd();
        AdInfoManager.INSTANCE.setIsAd(currentSource, false);
        AdInfoManager.INSTANCE.setIsPreAd(currentSource, false);
        AdInfoManager.INSTANCE.setIsVmapPostAd(currentSource, false);
    }

    public interface OnAdStartListener {
        void onAdStarted();
    }

    public interface OnVideoAdListener {
        void onAdCompleted(boolean isPreAd, boolean isVmapPostAd);
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
