/*
 * Plays a finished download from local storage in full screen and can hand playback to a cast
 * device and back. init loads the download record from the database, builds an
 * OfflineCastController that holds position, ad, cast and lifecycle flags, fills the player view
 * and the subtitle and resolution pickers, and seeds analytics dimensions. The anonymous cast
 * listener moves playback between the local player and the remote session through that controller.
 * The lifecycle methods pause, resume and save progress through the same controller. release
 * undoes registrations and shared singleton state once, and exitActivity records the exit position
 * before finishing.
 */
package com.dratatix.tv.lib.activity;

import unnamed.TrackingDimensions2;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.Product_Subtitle;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.function.player.ViuPlayer;
import com.dratatix.tv.lib.player.OffLineVideo;
import com.dratatix.tv.lib.view.picker.SubtitleAndCaptionPicker;
import com.dratatix.tv.lib.view.video.BaseVideo;
import com.dratatix.tv.lib.view.video.GestureView;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAVideoEvent;
import com.gallelio.tracking.bean.VideoGTMBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;
import unnamed.AnalyticsHelper;
import unnamed.ChromeCastPauseEvent;
import unnamed.ProductMeta;
import unnamed.AnalyticsEventFactory;
import unnamed.ResourceUtils;
import unnamed.CastState;
import unnamed.DiscoverTab;
import unnamed.DownloadQuery;
import unnamed.ViewUtils;
import unnamed.ValueUtils;
import unnamed.PageCounter;
import unnamed.ColumnUtils;
import unnamed.AdInfoManager;
import unnamed.AnalyticsLogging;
import unnamed.OfflineCastController;
import unnamed.ResolutionPaths;
import unnamed.EpisodeFormatter;
import unnamed.SafeStrings;
import unnamed.DbFactory;
import unnamed.GtmBeanFactory;
import unnamed.CensorshipState;
import unnamed.DatabaseHelper;
import unnamed.PartnerTrackingConfig;
import unnamed.PlaySourceTracker;
import unnamed.TrackingEvents;
import unnamed.ListUtils2;
import unnamed.AppSettings;
import unnamed.WifiStateChangedEvent;
import unnamed.TrackingDimensions;
import unnamed.StringUtils2;
import unnamed.SubtitleConfig;
import unnamed.DefaultLocales;
import unnamed.ChromeCastDisconnectEvent;
import unnamed.VideoGtmHelper;
import unnamed.StringAndThrowUtils;
import unnamed.NetworkUtils3;
import unnamed.TrailerBaseActivity;
import unnamed.ContextTracker;
import unnamed.HandlerHolder;
import unnamed.MultiWindowState;
import unnamed.NextEpisodeState;
import unnamed.ActivityHolder;
import unnamed.ScreenState;

/**
 * Lifecycle callbacks and the cast listener read playController without a null check, so they
 * assume init has already created it.
 */
public class OffLinePlayActivity extends TrailerBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Player view looked up in init. It is null before then, which is why the playback helpers
     * check it.
     */
    public OffLineVideo offlineVideo;
    /**
     * Set at the end of release so that release runs its teardown at most once. Both onPause (when
     * finishing) and onDestroy call it.
     */
    public boolean destroyed = false;
    /**
     * Key under which AdInfoManager, PageCounter and the exit analytics event track this screen.
     * It is taken from the offline discover tab.
     */
    public final int sourceId = DiscoverTab.OFFLINE.getSource();
    public View progressView;
    /**
     * Created in init and pointed back at this activity. The cast listener and the lifecycle
     * methods share its position, flags, handler and ad managers.
     */
    public OfflineCastController playController;
    /**
     * Registered in onCreate and unregistered in release, so cast callbacks can arrive while the
     * activity exists.
     */
    public final ChromeCastUtils.ChromeCastConnectListener chromeCastListener = new ChromeCastUtils.ChromeCastConnectListener() {

        @Override
        public final void connect() {
            // On connect, local playback is paused and the current position is copied into
            // savedPosition before the cast session starts. This keeps the hand-off point even if
            // position changes later.
            OffLinePlayActivity activity = OffLinePlayActivity.this;
            OfflineCastController controller = activity.playController;
            controller.pauseForAd();
            controller.savedPosition = controller.position;
            controller.castPending = false;
            controller.startCastSession();
            // Controls are made clickable and shown so the remote session can be driven from this
            // screen.
            OffLineVideo videoView = controller.offLinePlayActivity.offlineVideo;
            videoView.getMainVideo().setClickable(true);
            videoView.appear();
            MyVideoView video = activity.offlineVideo.getVideo();
            // The screen-mode dimension is set to "Big Screen" only around the screen-mode event
            // and is then put back to "portrait".
            TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "Big Screen");
            Screen screen = Screen.VIDEO_PLAYER;
            video.getPlayer();
            TrackingDimensions2.createEventFacade().event_videoChangeScreenMode(screen);
            TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "portrait");
        }

        // Restores local playback after casting ends. When castPosition is positive, the remote
        // position is adopted and playback resumes. With no position, cast-by-mid sessions resume
        // from the last local position; otherwise a pre-roll check is posted to the controller
        // handler. While the controller is flagged destroyed (set in onStop), resuming is skipped
        // and the pending ad check is only recorded.
        @Override // com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils.ChromeCastConnectListener
        public final void disconnect(boolean remoteMediaStatusUnknownOrIdle, long castPosition, boolean isCastAd) {
            OfflineCastController controller = OffLinePlayActivity.this.playController;
            int sourceId = controller.sourceId;
            ChromeCastUtils.isCastByMid();
            // Marked paused before the player swap so the controller treats the switch as a paused
            // state.
            controller.paused = true;
            OffLineVideo videoView = controller.offLinePlayActivity.offlineVideo;
            // The chained assignment makes the VOD player both the current player and the one
            // bound to the view.
            videoView.setPlayer(videoView.currentPlayer = videoView.vodPlayer);
            // The subtitle and HD pickers are enabled again after casting.
            controller.offLinePlayActivity.offlineVideo.setSubHdPickerEnableState(true);
            OffLineVideo castVideoView = controller.offLinePlayActivity.offlineVideo;
            castVideoView.getChromeCastDisplayView().setVisibility(View.GONE);
            castVideoView.disappear(true);
            // The paused UI is shown only when the remote reported a real state together with a
            // position. For example, idle at 90000 or active at 0 leaves the play button as it
            // was.
            if (!remoteMediaStatusUnknownOrIdle && castPosition > 0) {
                controller.offLinePlayActivity.offlineVideo.isPaused = true;
                controller.offLinePlayActivity.offlineVideo.setPlayButton(false);
            }
            if (castPosition > 0) {
                // The local position takes over the remote one so that resumeAfterAd continues
                // from where the cast stopped.
                controller.position = castPosition;
                AdInfoManager.INSTANCE.handleLogicOfAdFromChromeCast(sourceId, castPosition);
                // destroyed is true between onStop and onStart, so playback is not restarted while
                // the screen is stopped.
                if (!controller.destroyed) {
                    controller.resumeAfterAd();
                }
            } else if (ChromeCastUtils.isCastByMid()) {
                // no valid cast position: fall back to the last local position
                AdInfoManager.INSTANCE.handleLogicOfAdFromChromeCast(sourceId, controller.position);
                if (!controller.destroyed) {
                    controller.resumeAfterAd();
                }
            } else {
                AdInfoManager adInfo = AdInfoManager.INSTANCE;
                adInfo.handleLogicOfAdFromChromeCast(sourceId, controller.position);
                if (!controller.destroyed) {
                    adInfo.checkPreAd(sourceId, controller.handler, PartnerTrackingConfig.INSTANCE.instanceID);
                } else {
                    // Only the flag is set here. The ad check itself is left for a later resume
                    // path.
                    controller.resumeAdPending = true;
                }
            }
        }

        // While an ad is active, the subtitle and resolution buttons are disabled and drawn at
        // half alpha. Both are restored to full alpha and enabled afterwards.
        @Override
        public final void adStateChanged(boolean isInAd) {
            OffLineVideo videoView = OffLinePlayActivity.this.playController.offLinePlayActivity.offlineVideo;
            if (isInAd) {
                videoView.getMBtnSubtitle().setEnabled(false);
                videoView.getMBtnSubtitle().setAlpha(0.5F);
                videoView.getMBtnResolution().setEnabled(false);
                videoView.getMBtnResolution().setAlpha(0.5F);
                return;
            }
            videoView.getMBtnSubtitle().setEnabled(true);
            videoView.getMBtnSubtitle().setAlpha(1.0F);
            videoView.getMBtnResolution().setEnabled(true);
            videoView.getMBtnResolution().setAlpha(1.0F);
        }

        @Override
        public final void onEnded() {
            OffLineVideo videoView = OffLinePlayActivity.this.offlineVideo;
            // Clears the stored cast position so the next session does not resume near the end.
            ChromeCastUtils.setCurrentPosition(0L);
            videoView.setLastFinish(true);
            GestureView.closeChange = true;
            videoView.disAppearAll(false);
            // Shows the retry button over the hidden controls.
            videoView.getIvPlayRetry().setVisibility(View.VISIBLE);
            // The preference keyed by the video id is set to -1. This is the same value
            // exitActivity saves when the player is within 500 of either end.
            PreferenceStore.putInt(String.valueOf(videoView.videoId), -1);
            TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "Big Screen");
            TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER);
            TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "portrait");
        }

        // Forwarded only while the controller and the activity are alive and the picker exists. A
        // late remote callback after finish is dropped.
        @Override
        public final void selectSub(int subLanguageIndex) {
            OfflineCastController controller = OffLinePlayActivity.this.playController;
            if (!controller.destroyed && !controller.offLinePlayActivity.isFinishing() && !controller.offLinePlayActivity.isDestroyed()) {
                SubtitleAndCaptionPicker picker = controller.offLinePlayActivity.offlineVideo.subtitlePicker;
                if (picker != null) {
                    picker.selectSub(subLanguageIndex);
                }
            }
        }
    };

    /**
     * Returns false until both the view and its current player are set.
     */
    @Override
    public final boolean isVideoPlaying() {
        OffLineVideo baseVideo = this.offlineVideo;
        if (baseVideo != null) {
            ViuPlayer currentPlayer = baseVideo.currentPlayer;
            if (currentPlayer != null) {
                return currentPlayer.isPlaying();
            }
            return false;
        }
        return false;
    }

    /**
     * Does nothing while a cast is connected. When isCensorshipOrAd is set, only an active ad for
     * this source is paused, and content is left alone. Otherwise the content toggles through
     * playOrPause.
     */
    @Override
    public final void pausePlaybackOrAd(boolean isCensorshipOrAd) {
        if (!ChromeCastUtils.isConnect()) {
            if (isCensorshipOrAd) {
                OfflineCastController controller = this.playController;
                if (controller != null && AdInfoManager.INSTANCE.isAd(controller.sourceId) && controller.adManager != null) {
                    controller.adManager.pause();
                    return;
                }
                return;
            }
            OffLineVideo baseVideo = this.offlineVideo;
            if (baseVideo != null) {
                // pausePlaybackOrAd and resumePlaybackOrAd both make the same playOrPause call.
                baseVideo.playOrPause();
            }
        }
    }

    @Override
    public final void resumePlaybackOrAd(boolean isCensorshipOrAd) {
        // Same rules as pausePlaybackOrAd: nothing while casting, only the ad manager when
        // isCensorshipOrAd is set.
        if (!ChromeCastUtils.isConnect()) {
            if (isCensorshipOrAd) {
                OfflineCastController controller = this.playController;
                if (controller != null && AdInfoManager.INSTANCE.isAd(controller.sourceId) && controller.adManager != null) {
                    controller.adManager.resume();
                    return;
                }
                return;
            }
            OffLineVideo baseVideo = this.offlineVideo;
            if (baseVideo != null) {
                baseVideo.playOrPause();
            }
        }
    }

    @Override
    public final int getSource() {
        return this.sourceId;
    }

    /**
     * The early return on destroyed makes repeated calls harmless.
     */
    public final void release() {
        if (this.destroyed) {
            return;
        }
        ChromeCastUtils.unregisterChromeCastConnectListener(this.chromeCastListener);
        OfflineCastController controller = this.playController;
        if (controller != null) {
            // The disconnect event is posted before the shared cast state is reset.
            EventBus.getDefault().post(new ChromeCastDisconnectEvent(false));
            // While a remote session is still casting, CastState is kept so the session survives
            // leaving this screen.
            if (!ChromeCastUtils.isCasting()) {
                CastState.INSTANCE.reSet();
            }
            CensorshipState.INSTANCE.reset();
            // The static product reference is shared across controllers, so it is cleared here to
            // drop this download.
            OfflineCastController.productInfo = null;
            if (controller.chromecastSession != null) {
                controller.chromecastSession.release();
                controller.chromecastSession = null;
            }
            if (controller.censorshipAdManager != null) {
                controller.censorshipAdManager.release();
                controller.censorshipAdManager = null;
            }
        }
        if (this.offlineVideo != null) {
            BaseVideo baseVideo = this.offlineVideo;
            baseVideo.getMBtnChromeCast().removeUserStateChangedMonitor();
        }
        // Matches the EventBus registration in init, so the subscriber methods below stop
        // receiving events.
        EventBus.getDefault().unregister(this);
        this.destroyed = true;
    }

    /**
     * Logs the exit with ad status and duration, then saves progress. While casting, the remote
     * position is saved unless an ad plays or it is not positive, in which case
     * controller.position is saved. Locally outside an ad, positions within 500 of either end save
     * -1: with duration 600000, positions 300 and 599800 both give -1, while 240000 is saved as
     * is. The activity finishes after handler messages and ads are cleared.
     */
    public final void exitActivity() {
        int i = this.sourceId;
        int adSourceKey = i;
        Screen screen = Screen.DOWNLOAD;
        AdInfoManager adInfo = AdInfoManager.INSTANCE;
        String adStatus = adInfo.getAdInfo(adSourceKey).getAdStatus();
        String adDuration = String.valueOf(adInfo.getAdDuration(adSourceKey));
        TrackingDimensions2.createEventFacade().event_video_play(screen, adStatus, adDuration);
        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoExit(i));
        OfflineCastController controller = this.playController;
        if (controller != null) {
            int sourceId = controller.sourceId;
            adInfo.isAd(sourceId);
            // These flags are set before saving, so callbacks during teardown see the controller
            // as finished and cancelled.
            controller.destroyed = true;
            controller.castCancelled = true;
            MyVideoView myVideoView = controller.offLinePlayActivity.offlineVideo.getMyVideoView();
            if (!adInfo.isAd(i)) {
                TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, myVideoView.getPlayer());
            }
            if (ChromeCastUtils.isConnect()) {
                long position = ChromeCastUtils.getCurrentPosition();
                if (!ChromeCastUtils.isAd() && position > 0) {
                    controller.saveProgress((int) position);
                } else {
                    controller.saveProgress((int) controller.position);
                }
            } else {
                if (!adInfo.isAd(sourceId)) {
                    long playerPosition = controller.offLinePlayActivity.offlineVideo.getMyVideoView().getCurrentPosition();
                    if (playerPosition < 500) {
                        playerPosition = -1;
                    } else if (playerPosition > controller.offLinePlayActivity.offlineVideo.getMyVideoView().getDuration() - 500) {
                        playerPosition = -1;
                    }
                    controller.saveProgress((int) playerPosition);
                } else if (controller.adManager != null) {
                    controller.adManager.destroyAll();
                }
            }
            // Pending controller messages are dropped so no delayed ad or playback step runs after
            // finish.
            controller.handler.removeCallbacksAndMessages(null);
            if (controller.adManager != null) {
                controller.adManager.destroyAll();
            }
            controller.pauseForAd();
        }
        finish();
    }

    /**
     * Requires a "product_id" extra. Only a row whose download_state equals 4 is accepted;
     * otherwise, or on a DbException, the activity finishes before any state is set up.
     */
    @Override
    public final void init() {
        DefaultLocales.setLanguage(AppSettings.INSTANCE.currentLanguageId);
        setContentView(R.layout.activity_offlineplay);
        this.progressView = findViewById(R.id.fl_progress);
        this.offlineVideo = (OffLineVideo) findViewById(R.id.video);
        int productId = getIntent().getIntExtra("product_id", -1);
        DatabaseHelper db = DbFactory.create();
        Product_Info productInfo = null;
        try {
            DownloadQuery selector = DownloadQuery.from(Product_Info.class);
            ColumnUtils condition = ColumnUtils.equalTo(productId, "product_id");
            condition.and("download_state", "=", 4);
            selector.where = condition;
            productInfo = (Product_Info) db.findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (productInfo == null) {
            finish();
            return;
        }
        OffLineVideo baseVideo = this.offlineVideo;
        ActivityHolder holder = new ActivityHolder(this);
        // Series name, episode number, id, resolution and user level are copied onto the view
        // before the controller exists.
        baseVideo.seriesName = productInfo.getProduct_name();
        baseVideo.episodeNumber = ValueUtils.toInt(productInfo.getProduct_number());
        baseVideo.productId = ValueUtils.toInt(productInfo.getProduct_id());
        baseVideo.resolutionName = productInfo.getResolution();
        baseVideo.premiumOnly = productInfo.getUser_level().intValue();
        baseVideo.activityHolder = holder;
        AdInfoManager adInfo = AdInfoManager.INSTANCE;
        // The ad state for this.sourceId is reset here, and the state for the controller's own
        // sourceId is reset again below.
        adInfo.reSet(this.sourceId);
        // Clears any next-episode selection left by an earlier screen.
        NextEpisodeState.INSTANCE.id = -1;
        EventBus.getDefault().register(this);
        OfflineCastController controller = new OfflineCastController();
        this.playController = controller;
        controller.attach(this);
        // The controller's activity reference is read back from its weak viewRef right after
        // attach. Later code reads the view through this reference.
        controller.offLinePlayActivity = (OffLinePlayActivity) ((WeakReference) controller.viewRef).get();
        ScreenState.INSTANCE.isFullScreen = true;
        int sourceId = controller.sourceId;
        adInfo.reSet(sourceId);
        // Shared resolution and subtitle singletons are cleared before being refilled from this
        // download.
        ResolutionPaths.INSTANCE.reSet();
        SubtitleConfig.INSTANCE.reSet();
        // The product is kept both statically on the controller and in CensorshipState. The GTM
        // bean and the tracking map later read it back from CensorshipState.
        OfflineCastController.productInfo = productInfo;
        CensorshipState censorshipState = CensorshipState.INSTANCE;
        censorshipState.mProductInfo = productInfo;
        controller.url = productInfo.getSave_path();
        // An empty save path shows a toast and skips all playback and tracking setup. The
        // recommendation fetch after the if still runs.
        if (StringUtils2.isEmpty(controller.url)) {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.video_page_request_failed));
        } else {
            ProductMeta.productName = productInfo.getProduct_name();
            ProductMeta.productTag = productInfo.getProduct_tag();
            // The prefix turns the stored file path into a file URI for the player.
            controller.url = "file://" + controller.url;
            controller.mediaPath = productInfo.getProduct_name();
            controller.subtitleIndex = ValueUtils.toInt(productInfo.getProduct_number());
            controller.subtitleUrl = productInfo.getImage_url();
            controller.castAllowed = productInfo.isAllowCast();
            String productName = controller.mediaPath;
            int episodeNumber = controller.subtitleIndex;
            // A positive episode number is formatted for the series label, and 0 or less leaves
            // the label empty.
            String seriesNum = episodeNumber > 0 ? EpisodeFormatter.format(episodeNumber) : "";
            BaseVideo seriesVideo = controller.offLinePlayActivity.offlineVideo;
            seriesVideo.getTvSeriesName().setText(productName);
            seriesVideo.getTvSeriesNum().setText(seriesNum);
            controller.productId = ValueUtils.toInt(productInfo.getProduct_id());
            // Subtitle rows are read only when the product id is not -1.
            if (controller.productId != -1) {
                DatabaseHelper subtitleDb = DbFactory.create();
                subtitleDb.allowTransaction = true;
                Integer integerProductId = controller.productId;
                // Starts empty so that a DbException leaves an empty list for SubtitleConfig.
                List list = new ArrayList();
                try {
                    DownloadQuery subtitleQuery = DownloadQuery.from(Product_Subtitle.class);
                    subtitleQuery.where = ColumnUtils.equalTo(integerProductId, "product_id");
                    list = subtitleDb.findAll(subtitleQuery);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                SubtitleConfig.INSTANCE.setUnderLineSubtitle(list);
                // Both lists stay null when no subtitle rows exist.
                controller.adSpecialList = null;
                controller.censorshipList = null;
                // Builds two parallel lists with names in adSpecialList and URLs in censorshipList
                // at the same index. A row is kept only if its name, URL and is_default are all
                // non-null, so the indexes stay aligned.
                if (ListUtils2.isNotEmpty(list)) {
                    controller.adSpecialList = new ArrayList();
                    controller.censorshipList = new ArrayList();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Product_Subtitle subtitle = (Product_Subtitle) it.next();
                        String subtitleName = subtitle.subtitle_name;
                        if (subtitleName != null) {
                            String subtitleUrl = subtitle.subtitle_url;
                            if (subtitleUrl != null && subtitle.is_default != null) {
                                controller.adSpecialList.add(subtitleName);
                                controller.censorshipList.add(subtitleUrl);
                            }
                        }
                    }
                }
            }
            String resolution = productInfo.getResolution();
            ResolutionPaths resolutions = ResolutionPaths.INSTANCE;
            // Only the downloaded resolution is offered. It is placed in hdKeyList with num set to
            // 0.
            resolutions.num = 0;
            resolutions.hdKeyList.add(resolution);
            // The pickers are built after the subtitle and resolution lists are filled, because
            // they read those lists.
            controller.offLinePlayActivity.offlineVideo.initPickers();
            BaseVideo watermarkVideo = ((OffLinePlayActivity) ((WeakReference) controller.viewRef).get()).offlineVideo;
            Product_Info watermarkInfo = OfflineCastController.productInfo;
            // The watermark is drawn from the product stored statically on the controller.
            watermarkVideo.getVideo().fillWatermarkDataOfOfflinePlayPage(watermarkInfo);
            Product_Info playlistProductInfo = CensorshipState.INSTANCE.mProductInfo;
            if (playlistProductInfo != null) {
                TrackingDimensions2.setDimension(Dimension.PLAYLIST_ORDER, playlistProductInfo.product_number);
            }
            // The player bean is reset before the offline bean is filled, so fields from an
            // earlier video do not carry over.
            VideoGtmHelper.resetPlayerBean();
            VideoGTMBean bean = GtmBeanFactory.getBean(DiscoverTab.OFFLINE.getSource());
            Product_Info gtmProductInfo = CensorshipState.INSTANCE.mProductInfo;
            if (gtmProductInfo != null) {
                bean.setContentLevel(SafeStrings.toText(gtmProductInfo.user_level));
                bean.setProductId(SafeStrings.toText(gtmProductInfo.product_id));
                bean.setSeriesId(SafeStrings.toText(gtmProductInfo.series_id));
                String product_name = gtmProductInfo.product_name;
                bean.setSeriesName(product_name == null ? "" : product_name);
                bean.setCategoryId(SafeStrings.toText(gtmProductInfo.category_id));
                String product_tag = gtmProductInfo.product_tag;
                bean.setCategoryName(product_tag == null ? "" : product_tag);
                bean.setEpisodeNo(SafeStrings.toText(gtmProductInfo.product_number));
                String image_url = gtmProductInfo.image_url;
                bean.setEpisodeThumbnailUrl(image_url == null ? "" : image_url);
                bean.setPlaylistOrder(SafeStrings.toText(gtmProductInfo.product_number));
            }
            bean.setVideoType("vod");
            PartnerTrackingConfig partnerTrackingConfig = PartnerTrackingConfig.INSTANCE;
            String instanceID = partnerTrackingConfig.instanceID;
            // Without a partner instance id, a new one is generated for this bean only and is not
            // stored back.
            if (instanceID == null) {
                instanceID = ViewUtils.generateInstanceId();
            }
            bean.setVideoSessionId(instanceID);
            bean.setHeartbeatInterval(VideoGtmHelper.getHeartbeatInterval());
            bean.setAccumVvPage(PageCounter.getAccumVvPage(DiscoverTab.OFFLINE.getSource()));
            AnalyticsLogging.logAnalyticsEvent(AnalyticsEventFactory.createVideoScreenView(GtmBeanFactory.getBean(DiscoverTab.OFFLINE.getSource())));
            PlaySourceTracker.Companion.getInstance().trackSource(sourceId);
            // Ads are prepared only after the URL, the subtitles and the tracking bean are in
            // place.
            controller.prepareAndRequestAds();

            int productId2 = ValueUtils.toInt(productInfo.getProduct_id());
            String seriesName = productInfo.getProduct_name();
            int ep_num = ValueUtils.toInt(productInfo.getProduct_number());
            String episodeResolution = productInfo.getResolution();
            // The partner config is reset after its instanceID was copied into the bean above.
            partnerTrackingConfig.reSet();

            // Dimensions are gathered from the stored product and added to the global tracker
            // variables in one call.
            HashMap hashMap = new HashMap();
            hashMap.put(Dimension.VIDEO_SERIES_NAME, seriesName);
            hashMap.put(Dimension.VIDEO_PRODUCT_ID, TrackingDimensions2.formatDimensionValue(productId2));
            hashMap.put(Dimension.EPISODE_THUMBNAIL_URL, null);
            hashMap.put(Dimension.CONTENT_THUMB_URL, censorshipState.mProductInfo.image_url);
            hashMap.put(Dimension.VIDEO_PRODUCT_EPISODE, null);
            hashMap.put(Dimension.VIDEO_SERIES_ID, "");
            hashMap.put(Dimension.VIDEO_URL, censorshipState.mProductInfo.download_url);
            hashMap.put(Dimension.CONTENT_LANGUAGE, censorshipState.mProductInfo.content_language);
            hashMap.put(Dimension.CONTENT_CP, censorshipState.mProductInfo.content_cp);
            hashMap.put(Dimension.CONTENT_DRM, censorshipState.mProductInfo.isDrm);
            hashMap.put(Dimension.CONTENT_GENRE, censorshipState.mProductInfo.content_genre);
            hashMap.put(Dimension.CONTENT_SUB_GENRE, censorshipState.mProductInfo.content_sub_genre);
            hashMap.put(Dimension.CONTENT_TYPE, censorshipState.mProductInfo.content_type);
            hashMap.put(Dimension.VIDEO_TYPE, "vod");
            hashMap.put(Dimension.HEARTBEAT_INTERVAL, "" + VideoGtmHelper.getHeartbeatInterval());

            TrackingDimensions.addSubtitleDimensions(SubtitleConfig.INSTANCE.mViuSubtitleList);

            BasicTracker.getGlobalCustomVariables().addDimensions(hashMap);
            TrackingDimensions2.setDimensionString(Dimension.EPISODE_RESOLUTION, episodeResolution);
            TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, seriesName);
            // An episode number of -1 gives a null dimension; otherwise the number is sent as a
            // decimal string.
            TrackingDimensions2.setDimensionString(Dimension.VIDEO_PRODUCT_EPISODE, ep_num != -1 ? StringAndThrowUtils.concatIntString(ep_num, "") : null);
            TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "local");
            TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "landscape");
            TrackingDimensions2.setDimensionString(Dimension.SCREEN_REFERRER, "");
            TrackingDimensions2.setDimension(Dimension.PREMIUM_ONLY, productInfo.user_level);
        }
        // Recommendations are fetched only when a network is available. This also happens when
        // setup stopped at an empty path.
        if (NetworkUtils3.isAnyConnected()) {
            AnalyticsHelper.fetchOthersRecommendations();
        }
    }

    /**
     * Back goes through exitActivity, so progress is saved and tracking runs before finish.
     */
    @Override
    public final void onBackPressed() {
        exitActivity();
    }

    /**
     * Rebuilds the cast button when Wi-Fi changes, because cast availability depends on the
     * network.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastButtonNeedRefresh(WifiStateChangedEvent event) {
        BaseVideo baseVideo = this.offlineVideo;
        if (baseVideo.getMBtnChromeCast() != null) {
            baseVideo.getMBtnChromeCast().refreshButton();
        }
    }

    /**
     * Syncs the local play button with the remote play state after a cast pause event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastingIvPlayOrPause(ChromeCastPauseEvent event) {
        BaseVideo baseVideo = this.offlineVideo;
        if (baseVideo != null) {
            baseVideo.setPlayButton(ChromeCastUtils.isPlaying());
        }
    }

    /**
     * The cast listener is registered after super.onCreate.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChromeCastUtils.registerChromeCastConnectListener(this.chromeCastListener);
    }

    /**
     * release does nothing here if onPause already ran it while finishing. The page counter and
     * the player bean are still cleared.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        release();
        PageCounter.clearPage(this.sourceId);
        VideoGtmHelper.resetPlayerBean();
    }

    /**
     * When finishing, teardown runs first. While casting or in multi-window mode, playback keeps
     * running and nothing is paused. Otherwise the controller is cancelled, a stop is tracked for
     * content, pending messages are dropped, the controls are hidden and any ad is paused before
     * pauseForAd.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing()) {
            this.release();
        }
        OfflineCastController controller = this.playController;
        if (ChromeCastUtils.isConnect() || MultiWindowState.INSTANCE.isInMultiWindowMode) {
            return;
        }
        controller.cancelled = true;
        if (!controller.offLinePlayActivity.isFinishing()) {
            MyVideoView myVideoView = controller.offLinePlayActivity.offlineVideo.getMyVideoView();
            if (!AdInfoManager.INSTANCE.isAd(this.sourceId)) {
                TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, myVideoView.getPlayer());
            }
        }
        controller.handler.removeCallbacksAndMessages(null);
        OffLineVideo baseVideo = controller.offLinePlayActivity.offlineVideo;
        if (baseVideo != null && baseVideo.isControlsShown) {
            baseVideo.disappear(true);
            // 216 is removed after disappear(true), so no queued message acts on the controls
            // while paused.
            baseVideo.getMHandler().removeMessages(216);
        }
        if (AdInfoManager.INSTANCE.isAd(controller.sourceId) && controller.adManager != null) {
            controller.adManager.pause();
        }
        controller.pauseForAd();
    }

    /**
     * A paused state left over from a dialog is cleared and the play button is shown as playing.
     * Playback resumes here only outside casting and multi-window mode.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ContextTracker.setCurrentActivity(this);
        TrackingDimensions2.createEventFacade().screen_videoPlayer(null);
        OfflineCastController controller = this.playController;
        controller.cancelled = false;
        OffLinePlayActivity activity = controller.offLinePlayActivity;
        if (activity.dialogState) {
            OffLineVideo baseVideo = activity.offlineVideo;
            if (baseVideo.isPaused) {
                baseVideo.isPaused = false;
                baseVideo.setPlayButton(true);
            }
        }
        if (ChromeCastUtils.isConnect() || MultiWindowState.INSTANCE.isInMultiWindowMode) {
            return;
        }
        controller.resumeAfterAd();
    }

    /**
     * Clears the destroyed flag set in onStop. In multi-window mode onResume skips resuming, so
     * playback resumes here instead.
     */
    @Override // unnamed.TrailerBaseActivity
    public final void onStart() {
        super.onStart();
        ContextTracker.setCurrentActivity(this);
        isFullScreen = true;
        OfflineCastController controller = this.playController;
        controller.destroyed = false;
        if (MultiWindowState.INSTANCE.isInMultiWindowMode) {
            controller.resumeAfterAd();
        }
    }

    /**
     * Marks the controller destroyed so cast callbacks do not resume playback while stopped. In
     * multi-window mode this does the pause work that onPause skipped.
     */
    @Override // unnamed.TrailerBaseActivity
    public final void onStop() {
        super.onStop();
        OfflineCastController controller = this.playController;
        controller.destroyed = true;
        if (MultiWindowState.INSTANCE.isInMultiWindowMode) {
            if (!controller.offLinePlayActivity.isFinishing()) {
                MyVideoView myVideoView = controller.offLinePlayActivity.offlineVideo.getMyVideoView();
                if (!AdInfoManager.INSTANCE.isAd(this.sourceId)) {
                    TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, myVideoView.getPlayer());
                }
            }
            controller.handler.removeCallbacksAndMessages(null);
            OffLineVideo baseVideo = controller.offLinePlayActivity.offlineVideo;
            if (baseVideo != null && baseVideo.isControlsShown) {
                baseVideo.disappear(true);
                baseVideo.getMHandler().removeMessages(216);
            }
            if (AdInfoManager.INSTANCE.isAd(controller.sourceId) && controller.adManager != null) {
                controller.adManager.pause();
            }
            controller.pauseForAd();
        }

        // Message 2 is removed from the shared handler on every stop, whatever the window mode.
        HandlerHolder.instance.handler.removeMessages(2);

        // The page count for this source is paused here and cleared in onDestroy.
        PageCounter.pausePage(this.sourceId);
    }
}
