/*
 * Plays a muted home-screen trailer from a queue of live products and reports playback to
 * analytics. resetState takes the next product from LiveProductQueue, stores it in the shared
 * PlaybackState3, fills tracking dimensions and the home GTM bean, and asks VideoPathProtocol for
 * a playback URL. The reply comes back through playbackHandler, and handleMessage passes the path
 * to setVideoPath. onStateChanged drives the loading UI, a once-per-product duration report and a
 * one-second tick loop, and on completion moves to the next product. isReleased, set by
 * suspendPlayback, stops message handling and loading until resumePlayback or resetState clears
 * it.
 */
package com.gallelio.pad.ui.view.video;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dratatix.tv.lib.domain.LiveInfo;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.v2.presentation.home.MainActivity;
import com.gallelio.tracking.analytics.ViuFAVideoEvent;
import com.gallelio.tracking.bean.VideoGTMBean;

import unnamed.AdInfoManager;
import unnamed.AnalyticsLogging;
import unnamed.BaseApplication;
import unnamed.ContentWindowState;
import unnamed.DiscoverTab;
import unnamed.GtmBeanFactory;
import unnamed.ListUtils2;
import unnamed.LiveProductQueue;
import unnamed.MessageHandler;
import unnamed.NetworkUtils3;
import unnamed.PageCounter;
import unnamed.PartnerTrackingConfig;
import unnamed.PlaybackTimeTracker;
import unnamed.PlaybackState3;
import unnamed.ResourceUtils;
import unnamed.SafeStrings;
import unnamed.StringUtils2;
import unnamed.SubtitleManager;
import unnamed.TrackingDimensions;
import unnamed.TrackingDimensions2;
import unnamed.TrackingEvents;
import unnamed.VideoGtmHelper;
import unnamed.VideoPathProtocol;
import unnamed.VideoSourceManager;
import unnamed.ViewUtils;

public class HomeTrailerVideo extends RelativeLayout implements MyVideoView.OnStateChangedListener, MessageHandler, MyVideoView.OnErrorListener {
    /**
     * Inflated from the trailer layout and added full size. This view registers as its state and
     * error listener.
     */
    public final MyVideoView videoView;
    /**
     * Source id of the home-trailer tab, given to the player and used for duration and page
     * tracking.
     */
    public final int sourceId = DiscoverTab.HOME_TRAILER.getSource();
    /**
     * Receives both the protocol replies and the self-posted 215 tick messages. suspendPlayback
     * drops everything still queued on it.
     */
    public final WeakMessageHandler playbackHandler = new WeakMessageHandler(this);
    /**
     * Makes the duration report in onStateChanged run once per product. resetState clears it.
     */
    public boolean durationReported = false;
    /**
     * While true, handleMessage, setVideoPath and onError return at once.
     */
    public boolean isReleased;
    /**
     * When true, setVideoPath loads the video without starting it. resumePlayback clears it.
     */
    public boolean suppressAutoPlay = false;

    public HomeTrailerVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.videoView = (MyVideoView) ResourceUtils.inflate(R.layout.video_home_trailer);
        videoView.setVideoSource(sourceId);
        videoView.addOnStateChangedListener(this);
        videoView.setOnErrorListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(videoView, params);
    }

    /**
     * Resets the player and the shared managers, advances the queue, and starts fetching the new
     * product's playback URL. The managers are reset before the new product is stored, so the
     * dimensions and the bean below describe only that product.
     */
    public final void resetState() {
        isReleased = false;
        durationReported = false;
        if (videoView != null) videoView.reSet();
        AdInfoManager.INSTANCE.reSet();
        VideoSourceManager.INSTANCE.reSet();
        SubtitleManager.INSTANCE.reSet();
        PartnerTrackingConfig.INSTANCE.reSet();
        // Tracking dimensions start each product with no subtitle status, portrait screen mode and
        // remote play mode.
        TrackingDimensions2.setDimensionString(Dimension.SUBTITLE_STATUS, "");
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "portrait");
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "remote");
        // A null return means nothing is left to play. It skips the bean and the request below.
        LiveInfo.Data.Live.Product product = LiveProductQueue.advanceProduct();

        PlaybackState3.INSTANCE.product = product;
        TrackingDimensions.addProductDimensions(product);
        TrackingDimensions2.setDimensionString(Dimension.EPISODE_RESOLUTION, VideoSourceManager.INSTANCE.hd);

        if (product != null) {
            // For example, currentLiveProductIndex 0 gives order 1. The same value is set on the bean
            // below.
            int order = BaseApplication.currentLiveProductIndex + 1;
            TrackingDimensions2.setDimensionInt(Dimension.PLAYLIST_ORDER, order);

            // The home bean is reset and then filled from the product. Null strings become empty
            // and a null duration becomes 0.
            VideoGtmHelper.resetHomeBean();
            VideoGTMBean bean = GtmBeanFactory.homeBean;
            LiveInfo.Data.Live.Product p = product;
            if (p != null) {
                bean.setContentLevel(SafeStrings.valueOf(p.user_level));
                Integer duration = p.time_duration;
                bean.setEpisodeDuration(duration != null ? duration : 0);
                bean.setProductId(SafeStrings.valueOf(p.product_id));
                bean.setSeriesId(SafeStrings.valueOf(p.series_id));
                String seriesName = p.series_name;
                bean.setSeriesName(seriesName == null ? "" : seriesName);
                bean.setCategoryId(SafeStrings.valueOf(p.series_category_id));
                String categoryName = p.series_category_name;
                bean.setCategoryName(categoryName == null ? "" : categoryName);
                bean.setEpisodeNo(SafeStrings.valueOf(p.number));
                String epThumb = p.cover_landscape_image_url;
                bean.setEpisodeThumbnailUrl(epThumb == null ? "" : epThumb);
                String seriesThumb = p.series_cover_landscape_image_url;
                bean.setSeriesThumbnailUrl(seriesThumb == null ? "" : seriesThumb);
            }
            LiveInfo.Data.Live.Product nextProduct = LiveProductQueue.peekNextProduct();
            // The next episode id is set only when peekNextProduct returns a product.
            if (nextProduct != null) {
                bean.setNextEpisodeProductId(SafeStrings.valueOf(nextProduct.product_id));
            }
            bean.setVideoType("vod");
            String instanceId = PartnerTrackingConfig.INSTANCE.instanceID;
            // The partner instance id becomes the session id when present; otherwise a new id is
            // generated.
            bean.setVideoSessionId(instanceId == null ? ViewUtils.generateInstanceId() : instanceId);
            bean.setHeartbeatInterval(VideoGtmHelper.getHeartbeatInterval());
            bean.setPlaylistOrder(SafeStrings.valueOf(BaseApplication.currentLiveProductIndex + 1));
            bean.setAccumVvPage(PageCounter.getAccumVvPage(DiscoverTab.HOME_TRAILER.getSource()));

            // The request carries the current instance id. handleMessage drops replies whose
            // instanceID differs, so replies left over from an earlier product are ignored once
            // that id has changed.
            String cssId = PlaybackState3.INSTANCE.product.ccs_product_id;
            if (!StringUtils2.isEmpty(cssId)) {
                new VideoPathProtocol(playbackHandler).requestPlaybackUrl(cssId, PartnerTrackingConfig.INSTANCE.instanceID, true);
                // A request is pending, so neither fallback below runs.
                return;
            }
        }

        // Nothing playable: leave it to the pending list, otherwise move on to the next product
        if (ListUtils2.isNotEmpty(BaseApplication.pendingItems)) {
            ((MainActivity) BaseApplication.activeFragment).getClass();
            return;
        }
        // Recurses onto the next product. It stops when a product with a non-empty ccs id is
        // found, pendingItems is non-empty, or the queue is empty.
        if (product == null) return;
        // Each recursive call advances one product, so the call depth grows with the number of
        // consecutive products that have no ccs id.
        isReleased = false;
        resetState();
    }

    /**
     * Clears the released and suppress flags and turns on play-when-ready. It then reloads from
     * the saved source path, or starts over from the queue through resetState when there is none.
     */
    public final void resumePlayback() {
        isReleased = false;
        suppressAutoPlay = false;
        if (videoView != null) videoView.setPlayWhenReady(true);
        if (videoView != null) videoView.reSetLoading();
        PlaybackState3.INSTANCE.toTrailer = false;
        if (VideoSourceManager.INSTANCE.path != null) {
            VideoSourceManager.INSTANCE.initPath();
            this.setVideoPath(VideoSourceManager.INSTANCE.path);
        } else {
            resetState();
        }
    }

    /**
     * Marks the view released first, so late replies and errors are ignored. It then records the
     * position, tracks a stop, releases the player and drops all queued messages, which also ends
     * the 215 tick loop.
     */
    public final void suspendPlayback() {
        if (videoView == null) return;
        isReleased = true;
        // The position is stored in whole seconds. For example, 95,400 ms gives 95.
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_TIME, TrackingDimensions2.formatLongValue(videoView.getCurrentPosition() / 1000L));
        TrackingEvents.trackVideoStop(Screen.HOME, videoView.getPlayer());
        videoView.release();
        playbackHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns without loading while released, on an empty path, or with no player. Each load turns
     * off audio and dual subtitles.
     */
    public void setVideoPath(String path) {
        if (isReleased) return;
        if (StringUtils2.isEmpty(path)) return;
        MyVideoView videoView = this.videoView;
        if (videoView == null) return;
        videoView.setLoadingColorRed();
        videoView.setVideoPath(path, null);
        long pos = PlaybackState3.INSTANCE.position;
        // A saved position is applied once and then reset to -1, so later loads do not seek again.
        if (pos != -1L) {
            videoView.seekTo(pos);
            PlaybackState3.INSTANCE.position = -1L;
        }
        videoView.setPlayWhenReadyOnlyForVideo(!suppressAutoPlay);
        videoView.noAudio();
        videoView.noDualSubtitle();
    }

    /**
     * Reads the shared PlaybackState3, so it returns whatever product resetState stored last.
     */
    public LiveInfo.Data.Live.Product getProduct() {
        return PlaybackState3.INSTANCE.product;
    }

    /**
     * Nothing is done while released. Replies 209, 210, 240, 214 and 222 are acted on only when
     * their instanceID matches the current one, while 217 and the 215 tick are posted by this view
     * itself.
     */
    @Override
    public final void handleMessage(Message msg) {
        if (isReleased) return;
        int what = msg.what;

        WeakMessageHandler handler = this.playbackHandler;
        if (what == 209) {
            if (StringUtils2.isEqual(PartnerTrackingConfig.INSTANCE.instanceID, msg.getData().getString("instanceID"))) {
                Object activeFragment = BaseApplication.activeFragment;
                if (activeFragment != null) {
                    MainActivity activity = (MainActivity) activeFragment;
                }
                // A matching 209 queues 217, which loads whatever path VideoSourceManager holds at
                // that point.
                handler.sendEmptyMessage(217);
            }
        } else if (what == 210 || what == 240) {
            if (StringUtils2.isEqual(PartnerTrackingConfig.INSTANCE.instanceID, msg.getData().getString("instanceID"))) {
                Object activeFragment = BaseApplication.activeFragment;
                ((MainActivity) activeFragment).getClass();
            }
        } else if (what == 214) {
            if (StringUtils2.isEqual(PartnerTrackingConfig.INSTANCE.instanceID, msg.getData().getString("instanceID"))) {
                setVideoPath(VideoSourceManager.INSTANCE.path);
            }
        } else if (what == 215) {
            boolean isPlaying = false;
            MyVideoView vv = videoView;
            if (vv != null) {
                isPlaying = vv.getPlayWhenReady();
            }
            if (isPlaying) {
                PlaybackTimeTracker.getInstance().onTick();
            }
            // The tick reposts itself every second and counts playback time only while
            // play-when-ready is on. It runs until suspendPlayback clears the handler.
            handler.sendEmptyMessageDelayed(215, 1000L);
        } else if (what == 217) {
            setVideoPath(VideoSourceManager.INSTANCE.path);
        } else if (what == 222) {
            if (StringUtils2.isEqual(PartnerTrackingConfig.INSTANCE.instanceID, msg.getData().getString("instanceID"))) {
                // Unlike 214 and 217, a 222 reply carries its path in msg.obj.
                String path = (String) msg.obj;
                setVideoPath(path);
            }
        }
    }

    @Override
    public final void onError() {
        // Errors that arrive after release are ignored.
        if (isReleased) return;
        ((MainActivity) BaseApplication.activeFragment).getClass();
    }

    @Override
    public final void onStateChanged(boolean playWhenReady, int playbackState) {
        MyVideoView vv = this.videoView;
        // State 1 pauses playback when no network is connected. States 2 and 5 show loading.
        // States 3 and 6 hide it, report the duration once and restart the tick. State 4 logs
        // completion and moves on to the next product.
        switch (playbackState) {
            case 1:
                if (!NetworkUtils3.isAnyConnected()) {
                    vv.setPlayWhenReady(false);
                    ((MainActivity) BaseApplication.activeFragment).getClass();
                }
                break;
            case 2:
            case 5: {
                vv.showLoading();
                Screen screen = Screen.BACKGROUND;
                vv.getPlayer();
                return;
            }
            case 3:
            case 6: {
                vv.dismissLoading();
                // For example, a duration of 125,000 ms is reported as 125 to the dimension and to
                // VideoGtmHelper, while ContentWindowState keeps the value in milliseconds.
                if (!durationReported) {
                    durationReported = true;
                    TrackingDimensions2.setDimensionString(Dimension.EPISODE_DURATION,
                            TrackingDimensions2.formatLongValue(vv.getDuration() / 1000L));
                    VideoGtmHelper.updateEpisodeDuration(sourceId, vv.getDuration() / 1000L);
                    ContentWindowState.INSTANCE.duration = vv.getDuration();
                    TrackingEvents.trackVideoWatching(Screen.HOME, vv.getPlayer(), sourceId);
                }
                WeakMessageHandler handler = this.playbackHandler;
                // Any pending tick is removed first, so repeated ready states keep a single tick
                // loop running.
                handler.removeMessages(215);
                handler.sendEmptyMessage(215);
                Screen screen = Screen.BACKGROUND;
                vv.getPlayer();
                return;
            }
            case 4:
                vv.reSetLoading();
                TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.HOME);
                AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoExit(DiscoverTab.HOME_TRAILER.getSource()));
                // isReleased is cleared so the next product's replies are handled, then resetState
                // queues that product.
                isReleased = false;
                resetState();
                return;
            default:
                break;
        }
    }
}
