/*
 * Plays one focus item in a video view and builds the rest of the page around it: a description
 * panel, an episode picker and a static ad. loadFocusProduct is the single load path. init,
 * reloadData, setReferrerToVod and the focus branch of navigation events all reach it; it resets
 * every view and the shared tracking state, then gives the detail URL to the presenter. Once data
 * is in NowPlayingState, bindTrackingBean fills the video tracking bean, sizes the picker,
 * inflates the description and starts the video. Cast callbacks and lifecycle calls are forwarded
 * to the same VodVideo.
 */
package com.gallelio.pad.ui.activity;

import unnamed.DiscoverTab;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.FocusPageInfo;
import com.dratatix.tv.lib.function.adstatic.StaticAdLayout;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.view.download.FocusChooseNumLayout;
import com.dratatix.tv.lib.view.video.VodVideo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.view.DemandScrollView;
import com.gallelio.tracking.bean.VideoGTMBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdInfoManager;
import unnamed.AnalyticsEventFactory;
import unnamed.AnalyticsLogging;
import unnamed.AnalyticsReporter;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.VideoSourceManager;
import unnamed.AppUrlHelper;
import unnamed.BaseActivity;
import unnamed.ChromeCastPauseEvent;
import unnamed.CastPreferences;
import unnamed.ProductNavigationEvent;
import unnamed.ContentWindowState;
import unnamed.DownloadProductManager;
import unnamed.FocusPresenter;
import unnamed.FocusRefresher;
import unnamed.GtmBeanFactory;
import unnamed.ImageLoader;
import unnamed.MediaPlayer;
import unnamed.VideoPlayer;
import unnamed.HandlerHolder;
import unnamed.ResourceUtils;
import unnamed.NetStateChangedEvent;
import unnamed.NowPlayingState;
import unnamed.IFocusVideo;
import unnamed.PageCounter;
import unnamed.PartnerTrackingConfig;
import unnamed.VideoExitTracker;
import unnamed.PreDownloadState;
import unnamed.SafeStrings;
import unnamed.SharedSingleton;
import unnamed.ThemeColors;
import unnamed.TrackingDimensions;
import unnamed.TrackingDimensions2;
import unnamed.TrackingEvents;
import unnamed.UrlBuilder;
import unnamed.VideoGtmHelper;
import unnamed.VideoPagePresenter;
import unnamed.VideoPageView;
import unnamed.ViewUtils;
import unnamed.WifiStateChangedEvent;

/**
 * Acts as the presenter's page view, as the playback clock for tracking dimensions (getMillis),
 * and as the IFocusVideo callback target, which init hands to the video view via
 * setiFocusVideo(this).
 */
public class FocusActivity extends BaseActivity implements VideoPageView, TrackingDimensions2.Clock2, IFocusVideo {

    /**
     * Created and attached in init, and detached in onDestroy.
     */
    public FocusPresenter presenter;
    public FocusRefresher pageController;

    public VodVideo vodVideo;

    public DemandScrollView demandScrollView;

    public RelativeLayout demandDescLayout; //描述的父布局

    public StaticAdLayout staticAdLayout;

    public FocusChooseNumLayout chooseNumLayout;
    public View totalDescView;

    /**
     * Starts from the "product_focus_id" extra (-1 if absent) and is overwritten on every
     * loadFocusProduct call, so reloadData always repeats the last requested id.
     */
    public int productFocusId;

    /**
     * Sent as custom_grid_id in the detail request. It is -1 when the "grid_id" extra is missing
     * and is replaced only by a navigation event carrying positive ids.
     */
    public int gridId;

    public int backgroundColor;
    /**
     * Computed once. It keys PageCounter and the exit report for this page.
     */
    public final int focusSource = DiscoverTab.FOCUS.getSource();

    /**
     * Each callback dereferences vodVideo without a null check. onDestroy unregisters this
     * listener before it clears vodVideo, and that order must be kept.
     */
    public final ChromeCastUtils.ChromeCastConnectListener chromeCastListener = new ChromeCastUtils.ChromeCastConnectListener() {
        @Override
        public final void connect() {
            vodVideo.connectChromeCast();

        }

        @Override
        public final void disconnect(boolean toAd, long position, boolean isFinish) {
            vodVideo.disconnectChromeCast(toAd, position, true);

        }

        @Override
        public final void selectSub(int sub) {
            vodVideo.selectSub(sub);

        }

        @Override
        public final void onEnded() {
            vodVideo.onEnded();

        }

        @Override
        public final void adStateChanged(boolean showAd) {
            vodVideo.adStateChanged(showAd);

        }
    };

    /**
     * Scrolls to the top before scrolling is disabled, so the hidden description area cannot stay
     * half scrolled. unlockScrollAndShowDesc reverses every step.
     */
    @Override
    public final void lockScrollAndHideDesc() {
        demandScrollView.scrollTo(0, 0);
        demandScrollView.setScrollable(false);
        totalDescView.setVisibility(View.GONE);
        chooseNumLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showParentalLock() {
        vodVideo.showParentalLockView();
    }

    /**
     * Acts only when this class is the current foreground activity. Type 1 opens a DemandActivity
     * for the product and finishes this page. Type 2 reloads this page with the new focus and
     * grid. Any other type, or a non-positive id, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCastStartActivityEvent(ProductNavigationEvent event) {
        AppBaseActivity activity = AppBaseActivity.getCurrentActivity();
        if (event == null || !(activity instanceof FocusActivity)) {
            return;
        }
        if (event.type == 1) { // 点播
            int productId = event.productId;
            if (productId > 0) {
                Intent intent = new Intent(BaseApplication.context, DemandActivity.class);
                intent.putExtra("product_id", productId);
                intent.putExtra("video_referrer", "VOD");
                ResourceUtils.startActivity(intent);
                finish();
            }
        } else if (event.type == 2) { // Focus
            int focusId = event.focusId;
            int newGridId = event.gridId;
            if (focusId > 0 && newGridId > 0) {
                // gridId must be set before setReferrerToVod, because the reload reads the field
                // when it builds the request URL.
                gridId = newGridId;
                setReferrerToVod(focusId);
            }
        }
    }

    /**
     * Returns false once onDestroy has cleared vodVideo.
     */
    public final boolean isVideoPlaying() {
        if (vodVideo != null) {
            return vodVideo.isPlaying();
        }
        return false;
    }

    /**
     * Does nothing while a cast session is connected or when the call comes from casting.
     * Otherwise it flips local play/pause.
     */
    public final void togglePlayback(boolean fromChromecast) {
        if (!ChromeCastUtils.isConnect() && !fromChromecast) {
            if (vodVideo != null) {
                vodVideo.playOrPause();
            }
        }
    }

    /**
     * Uses the same gating as togglePlayback.
     */
    public final void toggleVodPlayback(boolean fromChromecast) {
        if (!ChromeCastUtils.isConnect() && !fromChromecast) {
            if (vodVideo != null) {
                vodVideo.playOrPause();
            }
        }
    }

    public final int getFocusSource() {
        return focusSource;
    }

    @Override
    public final void refreshPage() {
        pageController.showErrorDialog();
    }

    @Override
    public final VideoPagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void reloadData() {
        // Reloads the last requested focus id, with the cast flag cleared.
        loadFocusProduct(productFocusId, false);
    }

    @Override
    public final void loadStaticAd() {
        // The ad is keyed by the series and product currently in NowPlayingState, so it reflects
        // whatever the last load stored there.
        staticAdLayout.getStaticAd("AD_DEMAND",
                NowPlayingState.INSTANCE.seriesId,
                NowPlayingState.INSTANCE.productId);
    }

    @Override
    public final void setReferrerToVod(int productFocusId) {
        // Always reloads, even when the id equals the current one.
        super.setReferrerToVod(productFocusId);
        loadFocusProduct(productFocusId, false);
    }

    @Override
    public final void bindTrackingBean(){
        // Reads only NowPlayingState and helper statics, so it is only meaningful after the
        // presenter has stored the loaded product there.
        TrackingDimensions2.setDimension(Dimension.PLAYLIST_ORDER,NowPlayingState.INSTANCE.nowProductNum);
        VideoGtmHelper.resetTrailerBean();
        VideoGTMBean bean = GtmBeanFactory.getBean(DiscoverTab.FOCUS.getSource());
        //Series
        if (NowPlayingState.INSTANCE.currentProductFocus != null) {
            bean.setContentLevel(SafeStrings.valueOf(NowPlayingState.INSTANCE.currentProductFocus.user_level));
            // A missing duration is reported as 0.
            bean.setEpisodeDuration(NowPlayingState.INSTANCE.currentProductFocus.time_duration != null ? NowPlayingState.INSTANCE.currentProductFocus.time_duration.intValue() : 0);
        }
        //Episode ID
        bean.setProductId(SafeStrings.valueOf(NowPlayingState.INSTANCE.productId));
        // Pending listing data is applied only to the matching product and is then cleared, so it
        // is used once. Example: listingProductId 42 with productId 42 sets the listing fields and
        // nulls all three; productId 43 leaves them pending.
        if (VideoGtmHelper.listingProductId != null && NowPlayingState.INSTANCE.productId == VideoGtmHelper.listingProductId.intValue()) {
            bean.setListingId(SafeStrings.valueOf(VideoGtmHelper.listingId));
            bean.setListingName(VideoGtmHelper.listingName != null ? VideoGtmHelper.listingName : "");
            VideoGtmHelper.listingProductId = null;
            VideoGtmHelper.listingId = null;
            VideoGtmHelper.listingName = null;
        }
        bean.setTagId("");
        bean.setTagName("");
        //Series ID
        bean.setSeriesId(SafeStrings.valueOf(NowPlayingState.INSTANCE.seriesId));
        //Series Name
        bean.setSeriesName(NowPlayingState.INSTANCE.nowSeriesName != null ? NowPlayingState.INSTANCE.nowSeriesName : "");
        //	Category ID
        bean.setCategoryId(SafeStrings.valueOf(NowPlayingState.INSTANCE.categoryId));
        //Category Name
        bean.setCategoryName(NowPlayingState.INSTANCE.categoryName != null ? NowPlayingState.INSTANCE.categoryName : "");
        //Episode No.
        bean.setEpisodeNo(SafeStrings.valueOf(NowPlayingState.INSTANCE.nowProductNum));
        //Episode Thumbnail Url
        bean.setEpisodeThumbnailUrl(NowPlayingState.INSTANCE.nowProductCoverImageUrl != null ? NowPlayingState.INSTANCE.nowProductCoverImageUrl : "");
        //Series Thumbnail Url
        bean.setSeriesThumbnailUrl("");
        //Total Episode
        bean.setTotalEpisode("");
        //Latest Episode Product ID
        bean.setLatestProductId("");
        // A next id of 0 or below is reported as "NA".
        bean.setNextEpisodeProductId(SharedSingleton.INSTANCE.id > 0 ? SafeStrings.valueOf(Integer.valueOf(SharedSingleton.INSTANCE.id)) : "NA");

        //Video Type
        bean.setVideoType((ContentWindowState.INSTANCE.needContentWindowShow() && ContentWindowState.INSTANCE.needContentWindowPlay()) ? "preview" : "vod");
        //Video Session ID
        bean.setVideoSessionId(PartnerTrackingConfig.INSTANCE.instanceID == null ? ViewUtils.generateInstanceId() : PartnerTrackingConfig.INSTANCE.instanceID);
        //Heartbeat Interval
        bean.setHeartbeatInterval(VideoGtmHelper.getHeartbeatInterval());
        //Playlist Order
        bean.setPlaylistOrder(SafeStrings.valueOf(NowPlayingState.INSTANCE.nowProductNum));
        //Accum Video Page
        bean.setAccumVvPage(PageCounter.getAccumVvPage(DiscoverTab.FOCUS.getSource()));
        // Logs the screen view with the bean fetched again for the same focus source.
        AnalyticsLogging.logAnalyticsEvent(AnalyticsEventFactory.createVideoScreenView(GtmBeanFactory.getBean(DiscoverTab.FOCUS.getSource())));


        // Integer math runs left to right, truncating at each step. Example: width 1920 gives
        // 32640/24 = 1360, then 1360*9/16 = 765, a 16:9 height for 17/24 of the screen width.
        chooseNumLayout.getLayoutParams().height = ResourceUtils.getScreenWidth()*17/24*9/16;
        chooseNumLayout.fillData();

        ViewGroup layout = demandDescLayout;
        FocusPageInfo.Data.CurrentProductFocus currentProductBean =  NowPlayingState.INSTANCE.currentProductFocus;

        // With no current product the panel stays empty, since loadFocusProduct already cleared
        // it. removeAllViews keeps repeated binds from stacking descriptions.
        if(NowPlayingState.INSTANCE.currentProductFocus != null){
            layout.removeAllViews();
            View descView = ResourceUtils.inflate(R.layout.focus_desc);
            TextView title = (TextView) descView.findViewById(R.id.tv_title);
            TextView desc = (TextView) descView.findViewById(R.id.tv_desc);
            title.setText(NowPlayingState.INSTANCE.name);
            desc.setText(NowPlayingState.INSTANCE.popupContentText);
            ImageView cpLogo = (ImageView) descView.findViewById(R.id.iv_cp_logo);
            ImageLoader.load(cpLogo, currentProductBean.cp_logo_url);
            layout.addView(descView);
        }

        // Starts the video last, after tracking and page views are filled.
        vodVideo.initFocusVideo();


    }
    public final void reportPlaybackProgress() { // 播放进度回传
        // Sends the exit report with the current position, then a start report with the play
        // duration.
        long position = vodVideo.getPlayerPosition();
        VideoExitTracker.reportVideoExit(3, focusSource, position, false);
        VideoExitTracker.reportVideoStart(vodVideo.getPlayDuration());
    }


    @Override
    public final void loadFocusProduct(int productFocusId, boolean fromChromecast) {
        // Stored globally so that other code can tell whether this load came from casting.
        CastPreferences.INSTANCE.isChromecastNext = fromChromecast;

        this.productFocusId = productFocusId;
        VideoPlayer mp = vodVideo.getPlayer();
        // The player is captured before vodVideo.reSet(). A stop event is tracked only when the
        // exit flag is clear and the demand source is not an ad; the first load after init skips
        // it because init sets the flag.
        if(!VideoExitTracker.enabled && !AdInfoManager.INSTANCE.isAd(VideoExitTracker.demandSource)){
            TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, mp);
        }

        vodVideo.reSet();
        demandScrollView.scrollTo(0, 0);
        staticAdLayout.reSet();
        demandDescLayout.removeAllViews();
        chooseNumLayout.reset();

        // Full screen maps to the "landscape" screen mode and otherwise to "portrait".
        boolean full_screen = isFullScreen;

        PartnerTrackingConfig.INSTANCE.reSet();
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "remote");
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_REFERRER, PartnerTrackingConfig.INSTANCE.referrer);
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, full_screen ? "landscape" : "portrait");
        PreDownloadState.INSTANCE.preId = productFocusId;
        // The flag marks the first load after init. Trace: init sets it true, the load from init
        // sees true and clears it without a click event, and a later reloadData sees false and
        // logs the related-content click.
        if (!VideoExitTracker.enabled) {
            TrackingDimensions2.createEventFacade().event_videoRelatedContentClick(Screen.VIDEO_PLAYER, TrackingDimensions2.formatDimensionValue(productFocusId));
        } else {
            VideoExitTracker.enabled = false;
        }
        // Refreshes the download list on every load.
        DownloadProductManager.INSTANCE.initDownloadList();

        String targetUrl = UrlBuilder.build("/api/mobile?r=/focus/detail");
        // Example: id 12 and grid 5 append "&product_focus_id=12&custom_grid_id=5". A missing grid
        // extra is sent as -1. The language is then added by AppUrlHelper before the presenter
        // starts the request.
        String focusProductApiUrl = new StringBuilder(targetUrl).append("&product_focus_id=").append(productFocusId).append("&custom_grid_id=").append(gridId).toString();
        presenter.start2(this, AppUrlHelper.buildLanguageUrl(focusProductApiUrl, null));


    }

    @Override
    public final void unlockParentalLockSuccess(int type) {
        vodVideo.unlockParentalLocKSuccess(type);
    }

    @Override
    public final void init() {
        // Cleared here and set to the real id by the load at the end of init.
        PreDownloadState.INSTANCE.preId = -1;
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_focus);

        boolean internal = VideoExitTracker.enabled;
        // A fixed referrer title is stored in the shared partner config and then logged as the
        // referrer section.
        String title = "主頁";
        PartnerTrackingConfig.INSTANCE.referrer = title;


        TrackingDimensions2.createEventFacade().event_referrerSection(Screen.VIDEO_PLAYER, PartnerTrackingConfig.INSTANCE.referrer);
        // Marks the next load as the first one. See loadFocusProduct.
        VideoExitTracker.enabled = true;

        // Attached before the first load, which calls presenter.start2.
        presenter = new FocusPresenter();
        presenter.attach(this);
        productFocusId = getIntent().getIntExtra("product_focus_id", -1);
        gridId = getIntent().getIntExtra("grid_id", -1);
        backgroundColor = ThemeColors.getBackgroundColor();
        pageController = new FocusRefresher(this);
        ((ViewGroup) FocusActivity.this.findViewById(R.id.layout_activity)).setBackgroundColor(backgroundColor);

        demandScrollView = (DemandScrollView) findViewById(R.id.sv_demand_content);
        chooseNumLayout = (FocusChooseNumLayout) findViewById(R.id.focus_choose_num_layout);
        totalDescView = findViewById(R.id.view_total_desc);
        demandDescLayout = (RelativeLayout) findViewById(R.id.ll_demand_desc);
        staticAdLayout = (StaticAdLayout) findViewById(R.id.ll_ad);
        vodVideo = (VodVideo) findViewById(R.id.video);
        vodVideo.setDefaultSize();
        vodVideo.setiFocusVideo(this);
        // Runs last because it uses every view found above.
        loadFocusProduct(productFocusId,false);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the video view decides whether the page closes.
        vodVideo.back();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastButtonNeedRefresh(WifiStateChangedEvent event) {
        vodVideo.onCastButtonNeedRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastingIvPlayOrPause(ChromeCastPauseEvent event) {
        if (vodVideo != null) {
            vodVideo.castingIvPlayOrPause();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        ChromeCastUtils.registerChromeCastConnectListener(chromeCastListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Views are reset and the presenter is detached. After vodVideo is cleared, getMillis
        // returns -1 and isVideoPlaying returns false.
        ChromeCastUtils.unregisterChromeCastConnectListener(chromeCastListener);
        staticAdLayout.reSet();
        demandDescLayout.removeAllViews();
        vodVideo.onDestroy();
        presenter.detach();
        chooseNumLayout.reset();
        vodVideo = null;
        // Clears the page count for the focus source, and resetTrailerBean matches the reset done
        // in bindTrackingBean.
        PageCounter.clearPage(focusSource);
        VideoGtmHelper.resetTrailerBean();
    }

    @Override
    public final void onPause() {
        super.onPause();
        vodVideo.onPause();
    }

    @Override
    public final void onResume() {
        // Preview dimensions are added before super.onResume, and only when a series name is
        // present.
        if(!TextUtils.isEmpty(NowPlayingState.INSTANCE.nowSeriesName)){
            TrackingDimensions.addPreviewDimensions();
        }
        super.onResume();
        vodVideo.onResume();
        TrackingDimensions2.setDimensionString(GlobalDimension.SCREEN_NAME, Screen.VIDEO_PLAYER.getValue());


    }

    @Override
    public final void onStart() {
        super.onStart();
        VideoPlayer mp = vodVideo.getPlayer();
        boolean internal = VideoExitTracker.enabled;
        vodVideo.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Only a finishing page sends the final stop event and drops pending messages with what 2
        // from the shared handler.
        if (this.isFinishing()) {
            VideoPlayer mp = vodVideo.getPlayer();
            boolean internal = VideoExitTracker.enabled;
            TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, mp);
            HandlerHolder.instance.handler.removeMessages(2);
        }
        vodVideo.onStop();
        // Runs on every stop, finishing or not.
        PageCounter.pausePage(focusSource);
    }

    @Override
    public final void onPageReady() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiOrDataChanged(NetStateChangedEvent event) {
        // Reacts only to state 2. It reports the current quality setting unless a downloaded video
        // is playing.
        if (event.state == 2) {
            VideoSourceManager appPaths = VideoSourceManager.INSTANCE;
            if (!appPaths.isPlayingDownloadVideo()) {
                AnalyticsReporter.reportQuality(appPaths.hd);
            }
        }
    }

    @Override
    public final AppBaseActivity getPageContext() {
        return this;
    }

    @Override
    public final long getMillis() {
        // Returns -1 as the clock value once the video view has been released.
        if(vodVideo == null){
            return -1;
        }
        return vodVideo.getCurrentPosition();
    }

    @Override
    public final void toTranslatePage() {
        // Calls super first, then the video view.
        super.toTranslatePage();
        vodVideo.toTranslatePage();
    }

    @Override
    public final void unlockScrollAndShowDesc() {
        demandScrollView.scrollTo(0, 0);
        demandScrollView.setScrollable(true);
        totalDescView.setVisibility(View.VISIBLE);
        chooseNumLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void loadVideoPath(String videoPath) {
        // Hands the resolved path to the video view to start loading.
        vodVideo.loadVideoPathSuccess(videoPath);
    }

}
