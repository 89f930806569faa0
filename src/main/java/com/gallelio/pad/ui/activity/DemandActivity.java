/*
 * Drives a tablet video-on-demand detail page: init reads the product id, start time, watched
 * percent and referrer flags from the launch intent, wires the views and presenters, then either
 * shows a language-switch result dialog or calls loadFocusProduct. loadFocusProduct reports
 * tracking for the outgoing product, resets the shared singletons, layouts and player, and starts
 * ProductListHandler with the detail URL. Once data sits in DemandContentHolder, bindTrackingBean
 * fills the GTM bean and builds the title, description and episode layouts, and onPageReady posts
 * an auto-next recommendation request. Event-bus subscribers and a Chromecast listener forward
 * bookmark, download, cast, network and recommendation events to the views on the main thread.
 * Most page state lives in shared singletons (DemandContentHolder, VideoExitTracker,
 * PartnerTrackingConfig), so these methods rely on running in this order.
 */
package com.gallelio.pad.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.domain.DemandRecommendationInfo;
import com.dratatix.tv.lib.function.adstatic.StaticAdLayout;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.view.DemandDescView;
import com.dratatix.tv.lib.view.autonext.AutoNextRecommendationRequestType;
import com.dratatix.tv.lib.view.dialog.VideoNotAvailableDialog;
import com.dratatix.tv.lib.view.dialog.VideoSwitchLanguageDialog;
import com.dratatix.tv.lib.view.video.VodVideo;
import com.dratatix.tv.lib.view.vod.TabletContentLayout;
import com.dratatix.tv.lib.view.vod.TabletDemandTitleLayout;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.view.DemandScrollView;
import com.gallelio.tracking.bean.VideoGTMBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VideoGtmHelper;
import unnamed.AdInfoManager;
import unnamed.AnalyticsEventFactory;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsLogging;
import unnamed.AnalyticsReporter;
import unnamed.AppBaseActivity;
import unnamed.VideoSourceManager;
import unnamed.AutoNextHost;
import unnamed.AutoNextRecommendationCallback;
import unnamed.AutoNextConfig;
import unnamed.BaseActivity;
import unnamed.BaseApplication;
import unnamed.BookmarkChangedEvent;
import unnamed.BuilderFormatter;
import unnamed.CastPreferences;
import unnamed.ProductNavigationEvent;
import unnamed.ChromeCastPauseEvent;
import unnamed.ColorUtils;
import unnamed.ContentWindowState;
import unnamed.DemandContentHolder;
import unnamed.DemandData;
import unnamed.VideoPageView;
import unnamed.DiscoverTab;
import unnamed.DownloadDeletedEvent;
import unnamed.DownloadProductManager;
import unnamed.DownloadSettings;
import unnamed.GtmBeanFactory;
import unnamed.HandlerHolder;
import unnamed.IDemandVideo;
import unnamed.LanguageDialogCallback;
import unnamed.LanguageSwitchListener;
import unnamed.LanguageSwitcher;
import unnamed.VideoPageCallback;
import unnamed.ListUtils2;
import unnamed.MediaPlayer;
import unnamed.VideoPlayer;
import unnamed.NamedValue;
import unnamed.NetStateChangedEvent;
import unnamed.NextEpisodeState;
import unnamed.PageCounter;
import unnamed.PartnerTrackingConfig;
import unnamed.PreDownloadState;
import unnamed.ProductListHandler;
import unnamed.RecommendationPresenter;
import unnamed.RecommendationRequest;
import unnamed.ResourceUtils;
import unnamed.SafeStrings;
import unnamed.ScrollListener;
import unnamed.StringBuilderUtils;
import unnamed.StringUtils2;
import unnamed.SubtitleManager;
import unnamed.EventBus2;
import unnamed.ThemeColors;
import unnamed.TrackingDimensions;
import unnamed.TrackingDimensions2;
import unnamed.TrackingEvents;
import unnamed.UrlBuilder;
import unnamed.VideoExitTracker;
import unnamed.VideoPagePresenter;
import androidx.core.view.ViewCompat;
import unnamed.ViewUtils;
import unnamed.WatchTimeReporter;
import unnamed.WifiStateChangedEvent;

/**
 * demand详情页
 */
public class DemandActivity extends BaseActivity implements IDemandVideo, TrackingDimensions2.Clock2, VideoPageView, AutoNextHost {

    /**
     * Player view found in init and set to null at the end of onDestroy, which is why handlers
     * that can arrive late check it for null first.
     */
    public VodVideo videoView;
    /**
     * Set from the "is_trailer_link" extra; trailerProductId holds the launch product id only when
     * this is true, and bindTrackingBean clears both once a different product is bound, so only
     * the first product reports the trailer content entry.
     */
    public boolean isTrailerLink = false;
    public int trailerProductId;
    public String ymalReferrer;
    /**
     * Passed to the presenter as skipProductCheck on every load.
     */
    public boolean isFromBanner = false;

    /**
     * Value of the "search" extra, used in the detail URL and as the presenter's fromParam.
     */
    public String searchKeyword;
    public TabletDemandTitleLayout titleLayout;
    public TabletContentLayout contentLayout;
    public LinearLayout descContainer;
    /**
     * Snapshot rebuilt by each bindTrackingBean call from DemandContentHolder.
     */
    public DemandData demandData;

    public View totalDescView;

    public DemandScrollView scrollView;

    public StaticAdLayout adLayout;

    public ProductListHandler demandPresenter;
    public RecommendationPresenter recommendationPresenter;

    /**
     * -1 means no value was supplied; init reads all three from extras with -1 as the default, and
     * setReferrerToVod resets the two resume hints to -1.
     */
    public int productId, watchedPercent, startTime;

    public LanguageSwitcher languageHelper;

    /**
     * Demand tab source, used as the key for exit tracking, page counters and ad state.
     */
    public final int source = DiscoverTab.DEMAND.getSource();

    @Override
    public final int getWatchedPercent() {
        return watchedPercent;
    }

    @Override
    public final int getStartTime() {
        return startTime;
    }


    /**
     * Scrolls to the top before turning scrolling off so the page cannot stay locked at an offset;
     * unlockScrollAndShowDesc reverses each step.
     */
    @Override
    public final void lockScrollAndHideDesc() {
        scrollView.scrollTo(0, 0);
        scrollView.setScrollable(false);
        totalDescView.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showParentalLock() {
        videoView.showParentalLockView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnBookMarkSimpleResult(BookmarkChangedEvent event) {
        titleLayout.initBookmarkBtn(DemandContentHolder.INSTANCE.seriesId);
    }

    /**
     * Acts only when the foreground activity is a DemandActivity: type 1 reloads this page with
     * another product, type 2 opens FocusActivity and closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCastStartActivityEvent(ProductNavigationEvent event) {
        AppBaseActivity currentActivity = AppBaseActivity.getCurrentActivity();
        if (null != event && currentActivity instanceof DemandActivity) {
            // Example: type 1 with productId 57 calls setReferrerToVod(57); productId 0 or less is
            // ignored.
            if (event.type == 1) {
                int productId = event.productId;
                if (productId > 0) {
                    setReferrerToVod(productId);
                }
            } else if (event.type == 2)  {//Focus action is 2
                int productFocusId = event.focusId;
                int gridId = event.gridId;
                // Both ids must be positive, otherwise the event is dropped and the page stays
                // open.
                if (productFocusId > 0 && gridId > 0) {
                    Intent intent = new Intent(BaseApplication.appContext, FocusActivity.class);
                    intent.putExtra("product_focus_id", productFocusId);
                    intent.putExtra("grid_id", gridId);
                    ResourceUtils.startActivity(intent);
                    finish();
                }
            }
        }
    }

    public final boolean isVideoPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * Does nothing while a Chromecast session is connected; for ads it passes true to
     * playOrPauseToAd, whereas toggleVodPlayback passes false and is otherwise the same.
     */
    public final void togglePlayback(boolean isAd) {
        if (ChromeCastUtils.isConnect()) return;
        if (isAd) {
            if (videoView != null) videoView.playOrPauseToAd(true);
        } else {
            if (videoView != null) videoView.playOrPause();
        }

    }

    public final void toggleVodPlayback(boolean isAd) {
        if (ChromeCastUtils.isConnect()) return;
        if (isAd) {
            if (videoView != null) videoView.playOrPauseToAd(false);
        } else {
            if (videoView != null) videoView.playOrPause();
        }
    }

    public final int getFocusSource() {
        return source;
    }

    @Override
    public final void refreshPage() {
        languageHelper.refresh();
    }

    @Override
    public final VideoPagePresenter getPresenter() {
        return demandPresenter;
    }

    /**
     * Reloads the current product without asking for Chromecast autoplay.
     */
    @Override
    public final void reloadData() {
        loadFocusProduct(productId, false);
    }

    @Override
    public final void loadStaticAd() {
        adLayout.getStaticAd("AD_DEMAND", DemandContentHolder.INSTANCE.seriesId, DemandContentHolder.INSTANCE.productId);
    }

    /**
     * Clears the resume hints before loading, so getStartTime and getWatchedPercent do not hand
     * the previous product's position to the new one.
     */
    @Override
    public final void setReferrerToVod(int productId) {
        super.setReferrerToVod(productId);
        watchedPercent = -1;
        startTime = -1;
        loadFocusProduct(productId, false);
    }

    /**
     * The bean holds "preview" only when bindTrackingBean saw the content window needing both show
     * and play, so this reports exit type 4 at the current position only for a preview that no
     * longer needs the content window.
     */
    public final void reportPreviewExit() {
        if (GtmBeanFactory.demandBean.getVideoType().equals("preview")) {
            if (!ContentWindowState.INSTANCE.needContentWindowShow()) {
                long playerPosition = videoView.getPlayerPosition();
                VideoExitTracker.reportVideoExit(4, source, playerPosition, false);
            }
        }
    }

    @Override
    public final void bindTrackingBean() {
        // Trailer attribution ends as soon as the bound product differs from the launching one.
        if (trailerProductId != productId) {
            isTrailerLink = false;
            trailerProductId = -1;
        }
        TrackingDimensions2.setDimensionInt(Dimension.PLAYLIST_ORDER, DemandContentHolder.INSTANCE.playProductNum);
        TrackingDimensions2.setDimensionString(Dimension.CONTENT_ENTRY, isTrailerLink ? "HOME_TRAILER_PLAYER" : "");
        // Value captured here is the one written as the bean's content entry further down.
        boolean tempTrailerLink = isTrailerLink;
        VideoGtmHelper.resetDemandBean();
        VideoGTMBean bean = GtmBeanFactory.demandBean;

        DemandPageInfo.Data.CurrentProduct currentProduct = DemandContentHolder.INSTANCE.currentProduct;
        if (null != currentProduct) {
            bean.setContentLevel(SafeStrings.toSafeString(currentProduct.user_level));
            // Non-numeric durations fall back to 0: "1420" gives 1420, while "24m" throws, is
            // caught, and leaves 0.
            int time = 0;
            String time_duration = currentProduct.time_duration;
            if (!TextUtils.isEmpty(time_duration)) {
                try {
                    time = Integer.parseInt(time_duration);
                } catch (Exception ignored) {
                }
            }
            bean.setEpisodeDuration(time);
        }

        DemandPageInfo.Data.Series series = DemandContentHolder.INSTANCE.series;
        if (null != series) {
            List<DemandPageInfo.Data.Series.SeriesTag> series_tag = series.series_tag;
            // Only the first tag of the first series-tag group is reported, and only when both
            // lists are non-empty.
            if (!ListUtils2.isEmpty(series_tag)) {
                if (!ListUtils2.isEmpty(series_tag.get(0).tags)) {
                    bean.setTagId(SafeStrings.toSafeString(series_tag.get(0).tags.get(0).tag_id));
                    String name = series_tag.get(0).tags.get(0).name;
                    bean.setTagName(null == name ? "" : name);
                }
            }
        }

        bean.setProductId(SafeStrings.toSafeString(DemandContentHolder.INSTANCE.productId));
        // Listing data is single use: it is copied only when the pending listing product matches
        // the bound product, then cleared so later products do not inherit it.
        if ((VideoGtmHelper.listingProductId != null)) {
            if (DemandContentHolder.INSTANCE.productId == VideoGtmHelper.listingProductId) {
                bean.setListingId(SafeStrings.toSafeString(VideoGtmHelper.listingId));
                String listingName = VideoGtmHelper.listingName;
                bean.setListingName(null == listingName ? "" : listingName);
                VideoGtmHelper.listingProductId = null;
                VideoGtmHelper.listingId = null;
                VideoGtmHelper.listingName = null;
            }
        }

        bean.setSeriesId(SafeStrings.toSafeString(DemandContentHolder.INSTANCE.seriesId));

        String seriesName = DemandContentHolder.INSTANCE.seriesName;
        bean.setSeriesName(null == seriesName ? "" : seriesName);

        bean.setCategoryId(SafeStrings.toSafeString(DemandContentHolder.INSTANCE.categoryId));

        String categoryName = DemandContentHolder.INSTANCE.categoryName;
        bean.setCategoryName(null == categoryName ? "" : categoryName);

        bean.setEpisodeNo(SafeStrings.toSafeString(DemandContentHolder.INSTANCE.playProductNum));

        String imageUrl = DemandContentHolder.INSTANCE.imageUrl;
        bean.setEpisodeThumbnailUrl(null == imageUrl ? "" : imageUrl);

        String imageSeriesUrl = DemandContentHolder.INSTANCE.imageSeriesUrl;
        bean.setSeriesThumbnailUrl(null == imageSeriesUrl ? "" : imageSeriesUrl);

        bean.setTotalEpisode(SafeStrings.toSafeString(DemandContentHolder.INSTANCE.total_episodes));

        bean.setLatestProductId(SafeStrings.toSafeString(DemandContentHolder.INSTANCE.latest_product_id));

        int nextProductId = NextEpisodeState.INSTANCE.id;
        // A non-positive next-episode id is reported as "NA".
        bean.setNextEpisodeProductId(nextProductId > 0 ? SafeStrings.toSafeString(nextProductId) : "NA");

        boolean needContentWindowShow = ContentWindowState.INSTANCE.needContentWindowShow();
        bean.setVideoType(needContentWindowShow && ContentWindowState.INSTANCE.needContentWindowPlay() ? "preview" : "vod");

        String videoPlayerID = PartnerTrackingConfig.INSTANCE.instanceID;
        // Uses a freshly generated id when the partner config has no instance id.
        bean.setVideoSessionId(null == videoPlayerID ? ViewUtils.generateInstanceId() : videoPlayerID);
        bean.setHeartbeatInterval(VideoGtmHelper.getHeartbeatInterval());

        bean.setPlaylistOrder(SafeStrings.toSafeString(DemandContentHolder.INSTANCE.playProductNum));
        bean.setAccumVvPage(PageCounter.getAccumVvPage(DiscoverTab.DEMAND.getSource()));

        bean.setContentEntry(tempTrailerLink ? "HOME_TRAILER_PLAYER" : "");
        AnalyticsLogging.logAnalyticsEvent(AnalyticsEventFactory.createVideoScreenView(GtmBeanFactory.demandBean));

        DemandData data = new DemandData();
        data.context = this;
        data.series = DemandContentHolder.INSTANCE.series;
        data.currentProduct = DemandContentHolder.INSTANCE.currentProduct;
        data.productList = DemandContentHolder.INSTANCE.productList;

        demandData = data;

        // The title chain runs only when series data is present; reset() comes first so values
        // from the previous product do not carry over.
        if (data.series != null) {
            titleLayout.reset().setMovie(DemandContentHolder.INSTANCE.isMovie)
                    .setCpLogo(data.series.cp_logo_url)
                    .setTitle(data.series.name)
                    .setVipOnly()
                    .setClassification()
                    .initBookmarkBtn(DemandContentHolder.INSTANCE.seriesId)
                    .setNum(DemandContentHolder.INSTANCE.playProductNum)
                    .show();
        }

        data = demandData;
        LinearLayout container = this.descContainer;
        // Old description views are removed before inflating so repeated binds do not stack them;
        // both series and current product must be present.
        if (null != data.series && null != data.currentProduct) {
            container.removeAllViews();
            View.inflate(data.context, R.layout.demand_desc, container);
            ((DemandDescView) container.findViewById(R.id.desc_view)).setData(data.series, data.currentProduct, data.productList);
        }

        int h = 0;

        // Measured with UNSPECIFIED to get the title's natural height before layout, and that
        // height is passed to the content layout.
        titleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        h = titleLayout.getMeasuredHeight();
        contentLayout.initHeight(h).fillData(this).show();


        videoView.initDemandVideo();
        // The ymal loaded event fires only when the launch extra "ymal_referrer" equals this
        // literal label.
        if (StringUtils2.isSameText("猜你喜歡", ymalReferrer)) {
            TrackingDimensions2.createEventFacade().screen_ymalVodLoaded();
        }
    }

    /**
     * Reports exit type 3 at the current position, then a new start using the play duration.
     */
    public final void reportPlaybackProgress() {
        long playerPosition = videoView.getPlayerPosition();
        VideoExitTracker.reportVideoExit(3, source, playerPosition, false);
        VideoExitTracker.reportVideoStart(videoView.getPlayDuration());
    }

    @Override
    public final void resetStartTime() {
        startTime = -1;
    }

    @Override
    public final void setWatchedPercent(int percent) {
        watchedPercent = percent;
    }

    /**
     * Order matters: tracking for the outgoing product is reported while the old player still
     * exists, then every singleton, view and the player are reset, and only then is the presenter
     * started for the new URL.
     */
    @Override
    public final void loadFocusProduct(int product_id, boolean shouldPlay) {

        // Records whether the new product should start playing on the cast device.
        CastPreferences.INSTANCE.isChromecastNext = shouldPlay;

        productId = product_id;

        // Runs before videoView.reSet so the outgoing product's watch time is taken from the old
        // player.
        WatchTimeReporter.reportWatchTimeProgress(videoView.getPlayer());
        VideoPlayer player = videoView.getPlayer();
        if (player != null) {
            AnalyticsHelper.reportDemandTime(player.getCurrentPosition());
        }
        // Closes the pending 30-second tracking and clears the flag so the next product can start
        // its own.
        if (this.videoView.first30) {
            this.videoView.gaVideo30Stop();
            this.videoView.first30 = false;
        }
        VideoPlayer currentPlayer = videoView.getPlayer();
        // A stop event is sent only while the exit tracker is disabled and the demand source is
        // not showing an ad.
        if (!VideoExitTracker.enabled && !AdInfoManager.INSTANCE.isAd(VideoExitTracker.demandSource)) {
            TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, currentPlayer);
        }

        PartnerTrackingConfig.INSTANCE.reSet();
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "remote");
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_REFERRER, PartnerTrackingConfig.INSTANCE.referrer);

        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE,isFullScreen ? "landscape" : "portrait");
        TrackingDimensions.addVodDimensions();
        // Example: at launch init sets preId to -1 and enables the exit tracker, so loading
        // product 42 skips the stop above, then stores 42 here and disables the tracker; reloading
        // 42 leaves both untouched.
        if (PreDownloadState.INSTANCE.preId != product_id) {
            PreDownloadState.INSTANCE.preId = product_id;

            if (VideoExitTracker.enabled) {
                VideoExitTracker.enabled = false;
            }
        }
        DemandContentHolder.INSTANCE.reSet();
        descContainer.removeAllViews();

        adLayout.reSet();

        AnalyticsHelper.lastReportedSecond = -1L;

        titleLayout.reset();
        contentLayout.reset();
        AdInfoManager.INSTANCE.reSet(source);
        VideoSourceManager.INSTANCE.reSet();
        SubtitleManager.INSTANCE.reSet();

        videoView.reSet();
        // Pending downloads belong to the previous product, so the queue is emptied before the
        // download list is built again.
        DownloadSettings.getInstance().downloadQueue.pendingList.clear();
        DownloadProductManager.INSTANCE.initDownloadList();
        String demandUrl = ColorUtils.vodDetailUrl(product_id, searchKeyword, null);

        // Presenter fields must be set before start2, which loads the detail URL.
        demandPresenter.previousProductId = product_id;
        demandPresenter.fromParam = searchKeyword;
        demandPresenter.skipProductCheck = isFromBanner;
        demandPresenter.start2(this, demandUrl);
        // The "vod" result comes back through onRecommendationResult, matched against this product
        // id.
        AnalyticsHelper.fetchRecommendations("vod", "" + productId);
    }

    @Override
    public final int getProductId() {
        return productId;
    }

    /**
     * Marks auto-next as REQUESTING and posts a RecommendationRequest on EventBus2; the callback
     * wraps the recommendation presenter's listener. Example URL tail:
     * ?deviceId=X&deviceIdType=IDFA&pageType=vod&categoryId=3&seriesId=10&productId=42&isMovie=0.
     */
    @Override
    public final void onPageReady() {
        RecommendationPresenter presenter = recommendationPresenter;
        String categoryId = String.valueOf(DemandContentHolder.INSTANCE.categoryId);
        String seriesId = String.valueOf(DemandContentHolder.INSTANCE.seriesId);
        String currentProductId = String.valueOf(DemandContentHolder.INSTANCE.productId);
        // The movie flag is sent as 1 or 0.
        int isMovie = DemandContentHolder.INSTANCE.isMovie ? 1 : 0;
        AutoNextConfig.INSTANCE.setRecommendationRequestStatue(AutoNextRecommendationRequestType.REQUESTING);
        AutoNextRecommendationCallback callback = new AutoNextRecommendationCallback(presenter.resultListener);
        String url = StringBuilderUtils.startWith(UrlBuilder.build("/api/audienceTargeting/autonext"), "?deviceId=").append(AnalyticsHelper.getDeviceId())
                .append("&deviceIdType=IDFA&pageType=vod&categoryId=").append(categoryId).append("&seriesId=").append(seriesId)
                .append("&productId=").append(currentProductId).append("&isMovie=").append(isMovie).toString();
        // An empty URL reports failure through the same callback instead of posting.
        if (TextUtils.isEmpty(url)) {
            callback.onFailed();
            return;
        }
        EventBus2.getInstance().post(new RecommendationRequest(0, callback, url));
    }

    @Override
    public final AppBaseActivity getPageContext() {
        return this;
    }

    /**
     * Returns -1 once the view has been released in onDestroy.
     */
    @Override
    public final long getMillis() {
        if (videoView == null) {
            return -1L;
        }
        return videoView.getCurrentPosition();
    }

    @Override
    public final void loadVideoPath(String path) {
        videoView.loadVideoPathSuccess(path);
    }

    @Override
    public final boolean shouldAppInitialized() {
        return true;
    }

    @Override
    public final void init() {
        finishActivity(DemandActivity.class);
        PreDownloadState.INSTANCE.preId = -1;
        setContentView(R.layout.activity_demand);


        Intent intent = getIntent();
        // Each extra falls back to -1 when the intent or its extras are missing.
        productId = (intent != null && intent.getExtras() != null) ? intent.getExtras().getInt("product_id", -1) : -1;
        startTime = (intent != null && intent.getExtras() != null) ? intent.getExtras().getInt("start_time", -1) : -1;
        watchedPercent = (intent != null && intent.getExtras() != null) ? intent.getExtras().getInt("watched_percent", -1) : -1;

        PartnerTrackingConfig.INSTANCE.referrer = intent.getStringExtra("video_referrer");
        TrackingDimensions2.createEventFacade().screen_videoPlayer(PartnerTrackingConfig.INSTANCE.referrer);
        // The referrer-section event is skipped when the referrer equals this literal label.
        if (!StringUtils2.isSameText(PartnerTrackingConfig.INSTANCE.referrer, "千尋")) {
            TrackingDimensions2.createEventFacade().event_referrerSection(Screen.VIDEO_PLAYER, PartnerTrackingConfig.INSTANCE.referrer);
        }
        // Enabled before the first load; loadFocusProduct then disables it when it sees a new
        // product id.
        VideoExitTracker.enabled = true;

        searchKeyword =  getIntent().getStringExtra("search");

        isTrailerLink=getIntent().getBooleanExtra("is_trailer_link", false);
        // Remembers which product the trailer link launched, for the check in bindTrackingBean.
        if(isTrailerLink) trailerProductId=productId;
        isFromBanner=getIntent().getBooleanExtra("is_from_banner", false);
        ymalReferrer=getIntent().getStringExtra("ymal_referrer");

        languageHelper = new LanguageSwitcher(this);

        int bgColor = ThemeColors.getBackgroundColor();
        ((ViewGroup) findViewById(R.id.layout_activity)).setBackgroundColor(bgColor);

        scrollView = (DemandScrollView) findViewById(R.id.sv_demand_content);
        ViewCompat.setOnApplyWindowInsetsListener(scrollView, new ScrollListener(0));
        titleLayout = (TabletDemandTitleLayout) findViewById(R.id.title_layout);
        contentLayout = (TabletContentLayout) findViewById(R.id.content_layout);
        totalDescView = findViewById(R.id.view_total_desc);
        descContainer = (LinearLayout) findViewById(R.id.ll_demand_desc);
        adLayout = (StaticAdLayout) findViewById(R.id.ll_ad);
        videoView = (VodVideo) findViewById(R.id.video);

        // The view is given this page as its IDemandVideo before any load starts.
        videoView.setiDemandVideo(this);
        videoView.setDefaultSize();


        demandPresenter = new ProductListHandler();

        recommendationPresenter=new RecommendationPresenter();

        demandPresenter.attach(this);
        recommendationPresenter.attach(this);

        // A non-empty language-switch result replaces the normal first load: the success value
        // shows the switch dialog, and any other value shows a not-available dialog on the
        // second-last activity and finishes this page without loading.
        String changeLanguageIsSuccess = getIntent().getStringExtra("vod_change_language_is_success");
        if (!TextUtils.isEmpty(changeLanguageIsSuccess)) {
            int changeToProductId = getIntent().getIntExtra("vod_change_language_product_id", -1);
            int languageFlagId = getIntent().getIntExtra("vod_change_language_flag_id", -1);
            if (TextUtils.equals(changeLanguageIsSuccess, "vod_change_language_success")) {
                VideoSwitchLanguageDialog videoSwitchLanguageDialog = new VideoSwitchLanguageDialog(this, new LanguageSwitchListener(this, changeToProductId, languageFlagId), new LanguageDialogCallback(this, 1));
                videoSwitchLanguageDialog.showDialog();
            } else {
                VideoNotAvailableDialog dialog = new VideoNotAvailableDialog(AppBaseActivity.getSecondLastActivity(), new VideoPageCallback(3));
                finish();
                dialog.showDialog();
            }
        } else {
            loadFocusProduct(productId, false);
        }
    }

    @Override
    public final void toTranslatePage() {
        super.toTranslatePage();
        videoView.toTranslatePage();
    }

    @Override
    public final void unlockScrollAndShowDesc() {
        scrollView.scrollTo(0, 0);
        scrollView.setScrollable(true);
        totalDescView.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void unlockParentalLockSuccess(int product_id) {
        videoView.unlockParentalLocKSuccess(product_id);
    }

    /**
     * Back handling is passed entirely to the player view; super is not called here.
     */
    @Override
    public final void onBackPressed() {
        videoView.back();
    }

    /**
     * Unregisters the cast listener added in onCreate, resets the layouts, detaches both
     * presenters and clears the pending download queue; it then asks for home recommendations and,
     * if a network change is pending and its dialog is enabled, posts NetworkChangeRunnable.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        ChromeCastUtils.unregisterChromeCastConnectListener(chromeCastListener);

        adLayout.reSet();
        descContainer.removeAllViews();
        titleLayout.reset();
        contentLayout.reset();
        videoView.onDestroy();
        demandPresenter.detach();
        recommendationPresenter.attach(null);
        // Nulling the view makes the null-checking handlers ignore events that arrive after
        // destruction.
        videoView = null;
        DownloadSettings.getInstance().downloadQueue.pendingList.clear();
        AnalyticsHelper.fetchRecommendations("home", "");
        PageCounter.clearPage(source);
        VideoGtmHelper.resetDemandBean();
        if (BaseApplication.networkChangePending && BaseApplication.showNetworkChangeDialog) {
            ResourceUtils.postToMainThread(new NetworkChangeRunnable());
        }
    }


    /**
     * A movie keeps its download button in the title layout, a series in the content layout, so
     * only the matching one is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProductDelete(DownloadDeletedEvent event) {
        if (DemandContentHolder.INSTANCE.isMovie) {
            titleLayout.refreshDownloadBtn();
        } else {

            contentLayout.refreshDownloadBtn();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastButtonNeedRefresh(WifiStateChangedEvent event) {
        videoView.onCastButtonNeedRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastingIvPlayOrPause(ChromeCastPauseEvent event) {
        if (videoView != null) {
            videoView.castingIvPlayOrPause();
        }
    }

    /**
     * Accepts only "vod" results whose type matches the current product id as text, so results for
     * a product replaced in the meantime are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendationResult(NamedValue namedValue) {
        if ("vod".equals(namedValue.name)) {
            String[] strings = new String[2];
            strings[0] = BuilderFormatter.format(productId, "", new StringBuilder());
            strings[1] = namedValue.type;
            if (StringUtils2.isSameText(strings)) {
                DemandRecommendationInfo value = (DemandRecommendationInfo) namedValue.value;
                // Marked as requested even when the result holds no data.
                DemandContentHolder.INSTANCE.hasRequestRecommendation = true;
                if (null != value) {
                    DemandRecommendationInfo.Data data = value.data;
                    if (null != data) {
                        DemandContentHolder.INSTANCE.recommendationList = data.series_prediction;
                        // The list is stored here but drawn now only if the demand data has
                        // already arrived.
                        if (DemandContentHolder.INSTANCE.hasRequestDemand) {
                            contentLayout.initRecommendation();
                        }
                    }
                }
            }
        }
    }
    /***********************************************************************************************************
     * ChromeCast
     *************************************************************************************************************/

    public static final int defaultMode = 0;

    /**
     * Forwards every cast callback to the player view; registered in onCreate and unregistered in
     * onDestroy.
     */
    public final ChromeCastUtils.ChromeCastConnectListener chromeCastListener = new ChromeCastUtils.ChromeCastConnectListener() {
        @Override
        public final void connect() {
            videoView.connectChromeCast();
        }

        @Override
        public final void disconnect(final boolean isPlaying, final long startTime, boolean key) {
            // Always passes true as the third argument to the view.
            videoView.disconnectChromeCast(isPlaying, startTime, true);
        }

        @Override
        public final void adStateChanged(boolean isAd) {
            videoView.adStateChanged(isAd);
        }

        @Override
        public final void onEnded() {
            videoView.onEnded();
        }

        @Override
        public final void selectSub(int subTitleId) {
            videoView.selectSub(subTitleId);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, in step with the unregister call in onDestroy.
        ChromeCastUtils.registerChromeCastConnectListener(chromeCastListener);
    }

    @Override
    public final void getAutoNextRecommendationData() {
        if (videoView != null) videoView.getAutoNextRecommendationData();
    }

    @Override
    public final void onStart() {
        super.onStart();
        videoView.getPlayer();
        videoView.onStart();
    }

    /**
     * VOD dimensions are added again only once a series name has loaded; SCREEN_NAME is set after
     * super.onResume.
     */
    @Override
    public final void onResume() {
        if (!TextUtils.isEmpty(DemandContentHolder.INSTANCE.seriesName)) {
            TrackingDimensions.addVodDimensions();
        }
        super.onResume();
        videoView.onResume();
        TrackingDimensions2.setDimensionString(GlobalDimension.SCREEN_NAME, Screen.VIDEO_PLAYER.getValue());//reset SCREEN_NAME

    }

    /**
     * When the page is only being hidden and not finishing, it sends a video stop unless an ad is
     * showing and removes messages with what 2; the view is stopped and the page counter paused in
     * every case.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (!this.isFinishing()) {
            VideoPlayer player = videoView.getPlayer();
            if (!AdInfoManager.INSTANCE.isAd(VideoExitTracker.demandSource)) {
                TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, player);
            }
            HandlerHolder.instance.handler.removeMessages(2);
        }
        videoView.onStop();
        PageCounter.pausePage(source);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiOrDataChanged(NetStateChangedEvent event) {
        // Quality is reported only for network state 2 and only when the player is not on a
        // downloaded file.
        if (event.state == 2 && (!VideoSourceManager.INSTANCE.isPlayingDownloadVideo())) {
            AnalyticsReporter.reportQuality(VideoSourceManager.INSTANCE.hd);
        }
    }

}
