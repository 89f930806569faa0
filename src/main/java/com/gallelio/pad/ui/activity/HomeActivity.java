/*
 * Home screen. init measures the screen, derives the item sizes, registers for EventBus events and
 * starts token, push and subscription work; initView, which needs those sizes, builds the header,
 * drawer, ad slot and list header. When HomePageHolder already holds page data, initView sends
 * message 100 and posts the grid, live or channel, and token loaders. handleMessage then builds
 * the banner and top row, and 500 ms later message 1 reveals the page and advances startup steps.
 * Lifecycle callbacks and network or cast events share resumeNeeded and the trailer and live
 * players to pause, cover and resume playback.
 */
package com.gallelio.pad.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braze.Braze;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.domain.LiveInfo;
import com.dratatix.tv.lib.domain.audience.HomeRecommend;
import com.dratatix.tv.lib.function.adstatic.AdFrame;
import com.dratatix.tv.lib.function.bigscreen.CastingHelper;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.function.bigscreen.ChromecastHomeMiniController;
import com.dratatix.tv.lib.service.TimerService;
import com.dratatix.tv.lib.view.AppHomeHeaderView;
import com.dratatix.tv.lib.view.dialog.DialogCallbackInterface;
import com.dratatix.tv.lib.view.dialog.ExitConfirmDialog;
import com.dratatix.tv.lib.view.dialog.TvLoginTempUserDialog;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.dratatix.tv.lib.view.live.video.HomeLiveVideo;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.dratatix.tv.lib.view.vip.PremiumRemainView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.vip.TvOnBoardingActivatedActivity;
import com.gallelio.pad.ui.activity.vip.TvOnBoardingWelcomeActivity;
import com.gallelio.pad.ui.activity.web.WebLoginActivity;
import com.gallelio.pad.ui.receiver.NetworkChangeReceiver;
import com.gallelio.pad.ui.view.HomeListView;
import com.gallelio.pad.ui.view.video.HomeTrailerVideo;
import com.gallelio.pad.ui.view.video.HomeVideoViewContainer;
import com.gallelio.tracking.analytics.ViuFAUserEvent;
import com.gallelio.tracking.analytics.ViuFAVideoEvent;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfigCache;
import unnamed.AdInfoManager;
import unnamed.UpgradeFlowState;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.VideoSourceManager;
import unnamed.AppSettings;
import unnamed.ApplyDrawableTask;
import unnamed.BitmapLoader;
import unnamed.AreaUtils;
import unnamed.BackgroundSetupTask;
import unnamed.BaseApplication;
import unnamed.BaseTask;
import unnamed.WifiStateChangedEvent;
import unnamed.CastInfoEvent;
import unnamed.CastInfoRefreshEvent;
import unnamed.ChromeCastPauseEvent;
import unnamed.CastPreferences;
import unnamed.CastState;
import unnamed.ChannelListLoader;
import unnamed.ChromeCastDisconnectEvent;
import unnamed.ChromeCastEndedEvent;
import unnamed.ChromecastControlPresenter;
import unnamed.ColorParser;
import unnamed.ColorUtils;
import unnamed.StringConcat;
import unnamed.DefaultLocales;
import unnamed.StartupManager;
import unnamed.DiscoverTab;
import unnamed.DownloadSphereManager;
import unnamed.DrawerStateListener;
import unnamed.EndpointArnListener;
import unnamed.EpisodeFormatter;
import unnamed.ErrorDialogController;
import unnamed.EventBus2;
import unnamed.PlaySourceTracker;
import unnamed.EyeHardBundleStep;
import unnamed.FacebookLoginHelper;
import unnamed.FastChannelDataManager;
import unnamed.GridListAdapter;
import unnamed.HomeActivityClickListener;
import unnamed.HomeAnimationListener;
import unnamed.HomeBannerClickListener;
import unnamed.HomeDataLoader;
import unnamed.StartupRunnable;
import unnamed.HomePageHolder;
import unnamed.HomeScrollListener;
import unnamed.ImageLoadTask;
import unnamed.ImageLoader;
import unnamed.ImportantNoticeTask;
import unnamed.KickoutConfirmListener;
import unnamed.SessionStatus;
import unnamed.ListUtils2;
import unnamed.MessageHandler;
import unnamed.LiveClickListener;
import unnamed.LiveHomeControl;
import unnamed.LiveInfoMessenger;
import unnamed.LiveLayoutPreDrawListener;
import unnamed.LiveProductQueue;
import unnamed.LoadingDialog;
import unnamed.LoginRequiredEvent;
import unnamed.LoginRetryListener;
import unnamed.LiveInfoTask;
import unnamed.SplashAdFailedListener;
import unnamed.NamedValue;
import unnamed.NavDrawerToggleListener;
import unnamed.NetStateChangedEvent;
import unnamed.NetworkUtils3;
import unnamed.NextEpisodeState;
import unnamed.PageCounter;
import unnamed.PartnerTrackingConfig;
import unnamed.PayPageLauncher;
import unnamed.PlaybackState3;
import unnamed.PreferenceStore;
import unnamed.PremiumBadge;
import unnamed.PremiumStatus;
import unnamed.ProductListHandler;
import unnamed.HomeDataTask;
import unnamed.ResourceUtils;
import unnamed.ScrollListener;
import unnamed.SessionManager2;
import unnamed.SilentRestoreManager;
import unnamed.SplashAdTask;
import unnamed.StringBuilderUtils;
import unnamed.StringFormatter;
import unnamed.StringUtils2;
import unnamed.SubscriptionRequest;
import unnamed.SubtitleManager;
import unnamed.ThumbnailClickTracker;
import unnamed.EmptyServiceConnection;
import unnamed.TinkKeyRegistrar;
import unnamed.TokenUpdateTask;
import unnamed.TrackingDimensions;
import unnamed.TrackingDimensions2;
import unnamed.TrackingEvents;
import unnamed.TrailerClickListener;
import unnamed.TvConnectGuideDialog;
import unnamed.TvPinBinder;
import unnamed.UniversalTokenFetcher;
import unnamed.UniversalTokenManager;
import unnamed.UserMenuFragment;
import unnamed.SubscriptionSyncer;
import unnamed.UserUtils;
import unnamed.VideoGtmHelper;
import unnamed.ViuBaseActivity;
import unnamed.WakeLockManager;

/**
 * Also serves as the dialog callback: onDialogShown closes the start drawer through openDrawer.
 */
public class HomeActivity extends ViuBaseActivity implements DialogCallbackInterface {
    public View loadingPage;
    public AppHomeHeaderView headerView;
    public UserMenuFragment userMenuFragment;
    public DrawerLayout drawerLayout;
    /**
     * Set true when message 200 starts the trailer or message 10043 starts the live player.
     */
    public boolean videoStarted = false;
    /* Countdown */
    public View countdownView;
    public TextView countdownTextView, hourTextView, minuteTextView, pointTextView;
    /* Countdown - End */
    public Long bannerReleaseTime;
    /* List */
    public int screenLongSide;
    public int screenShortSide;
    public View headerTopView, firstColumnView, bannerView, liveView, trailerView, bgView;
    /**
     * Message 100 creates at most one of liveVideo and trailerVideo: liveVideo in fast channel
     * mode, trailerVideo otherwise; the methods below test each for null before use.
     */
    public HomeLiveVideo liveVideo;
    public LiveInfo liveInfo;
    public HomeTrailerVideo trailerVideo;
    /**
     * True when the long side divided by the short side is at least 16/9; such screens give the
     * banner a larger share of the short side in initView.
     */
    public boolean isTallScreen = false;
    /**
     * Set by messages 200 and 10043 when playable info arrives, and cleared by 201 and 10044.
     */
    public boolean liveInfoReady = false;
    public ErrorDialogController errorDialogController;

    /**
     * Pixel sizes read from dimension resources in init; the layout widths and heights below are
     * derived from these and screenLongSide.
     */
    public int productMargin;
    public int gridMargin;
    /**
     * Width of one of four product columns; tag labels are capped at two thirds of it.
     */
    public int itemWidth;
    /**
     * Read by onKeyDown: while true, Back closes the drawer instead of asking to exit.
     */
    public boolean isDrawerOpen = false;
    public ImageView bgImage;
    public LoadingDialog progressDialog;
    public ChromecastHomeMiniController chromecastController;
    public HomeVideoViewContainer homeContainer;
    public HomeListView listView;
    public HomePageInfo homePageInfo;
    public GridListAdapter homeListAdapter;
    public EmptyServiceConnection timerConnection;
    public View viuIconCover;
    /**
     * Handler bound to this activity; the class posts its own delayed messages (1, 100, 1234) and
     * runnables on it, and passes it to each loader and fetcher it starts.
     */
    public final MessageHandler.WeakMessageHandler uiHandler = new MessageHandler.WeakMessageHandler(this);
    /**
     * Lets message 100 start the self-rescheduling countdown chain only once; a second chain would
     * double the 10-second refresh.
     */
    public boolean isFirstCountdown = true;
    public int selectedPosition = -1;
    /**
     * Set by pauseVideos and cleared by resumeVideos, so a resume only restarts players that an
     * earlier hard pause stopped.
     */
    public boolean resumeNeeded = false;
    /**
     * Keeps onTokenRefreshEvent from showing more than one kickout dialog; only the silent token
     * refresh path resets it.
     */
    public boolean isKickoutHandled = false;

    /**
     * Last non-empty recommended grid list; because it is static it outlives this activity, and
     * each new result is compared against it to skip identical adapter updates.
     */
    public static List<HomePageInfo.HomePageProgram.Grid> recommendedGrids;

    /**
     * Grid ids whose impression has already been tracked, so addGridOnce reports each grid once
     * per activity instance.
     */
    public final ArrayList shownGridIds = new ArrayList<>();
    /**
     * Sticky subscription, so a cast event posted before registration in init is still delivered;
     * removing it afterwards keeps it from being redelivered on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnCastHomeRecove(CastInfoEvent event){
        CastingHelper.sendChromecastInfoToAPP(event.mediaInfo, event.productId, event.productInfo);
        EventBus.getDefault().removeStickyEvent(event);
    }
    /**
     * Builds the view tree; getItemHeight reads screenLongSide, gridMargin and productMargin,
     * which init sets, so those must be filled before this runs.
     */
    @Override
    public final void initView() {
        super.initView();
        // The language is applied before setContentView, so the layout is inflated after the
        // switch.
        DefaultLocales.applyLanguage(AppSettings.INSTANCE.currentLanguageId);
        setContentView(R.layout.activity_home);

        headerView = (AppHomeHeaderView) findViewById(R.id.app_home_header_view);
        headerView.setupAppHeaderView(new AppHeaderCallback());
        chromecastController = (ChromecastHomeMiniController) findViewById(R.id.chromecast_home_mini_controller);
        ViewCompat.setOnApplyWindowInsetsListener(chromecastController, new ScrollListener(0));
        viuIconCover = findViewById(R.id.viu_icon_cover);

        // With this flag set, the status bar is drawn in the theme yellow and the icon cover view
        // is made visible.
        if (BaseApplication.isNotificationsEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ResourceUtils.getColor(this, R.color.viu_yellow));
            viuIconCover.setVisibility(View.VISIBLE);
        }

        // The "ad colony" step is cast to SplashAdTask to attach the failure listener; no listener
        // is attached when findStep returns null.
        SplashAdTask splashAdTask = (SplashAdTask) StartupManager.findStep("ad colony");
        if (splashAdTask != null) {
            splashAdTask.adStateListener = new SplashAdFailedListener();
        }

        uiHandler.postDelayed(new StartupRunnable(), 500);
        homeContainer = (HomeVideoViewContainer) findViewById(R.id.rl_home);
        homeContainer.setDrawingCacheEnabled(true);
        //Top Bar
        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.home_top_bar);
        ViewCompat.setOnApplyWindowInsetsListener(topBar, new TinkKeyRegistrar());
        //背景圖片
        bgImage = (ImageView) homeContainer.findViewById(R.id.home_bg_img);
        //列表
        listView = (HomeListView) findViewById(R.id.lv_home);
        ViewCompat.setOnApplyWindowInsetsListener(listView, new ScrollListener(0));
        // ListView 头部
        headerTopView = View.inflate(HomeActivity.this, R.layout.home_top_view, null);
        firstColumnView = headerTopView.findViewById(R.id.home_first_column);
        // The item height must be known before the banner height. Example with long side 2000,
        // short side 1100, gridMargin 20, productMargin 10 and 10 dp equal to 20 px: getItemHeight
        // gives 608. The ratio 2000/1100 is above 16/9, so the banner gets 1100 - 608*2/3 = 1100 -
        // 405 = 695 px; with short side 1200 the screen is not tall and the banner gets 1200 - 608
        // = 592.
        int itemHeight = getItemHeight();
        bannerView = headerTopView.findViewById(R.id.home_banner);
        ViewGroup.LayoutParams bannerLayout = bannerView.getLayoutParams();
        if (isTallScreen) {
            bannerLayout.height = screenShortSide - itemHeight * 2 / 3;
        } else {
            bannerLayout.height = screenShortSide - itemHeight;
        }
        // ll_banner也使用设备宽度除以2的方式
        View llBannerView = headerTopView.findViewById(R.id.ll_banner);
        // Half of the usable width: (2000 - 40 - 10) / 2 = 975 px in the same example.
        llBannerView.getLayoutParams().width = (screenLongSide - gridMargin * 2 - productMargin) / 2;

        // 广告
        FrameLayout flAdHome = (FrameLayout) headerTopView.findViewById(R.id.fl_ad_home);
        // Ad unit and sizes for "AD_HOME" come from AdConfigCache; the frame uses the same "Home"
        // name that onUserStateChanged passes to AdFrame.refreshAdFrame.
        View adHomeView = AdFrame.getAdFrame(AdConfigCache.getAdUnit("AD_HOME"), "Home", AdConfigCache.getAdSizes("AD_HOME"));
        flAdHome.addView(adHomeView);

        bgView = findViewById(R.id.home_bg);
        View titleBgView = findViewById(R.id.home_title_bg);
        listView.initHeader(headerTopView, bgView, titleBgView);
        findViewById(R.id.iv_home_logo).setOnClickListener(new NavDrawerToggleListener(this));
        //Draw menu
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        FrameLayout left = (FrameLayout) findViewById(R.id.start_drawer);
        View menuLayout = View.inflate(HomeActivity.this, R.layout.user_center_menu, null);

        menuLayout.findViewById(R.id.sv_menu_item).setBackgroundColor(ColorParser.parseColor("#000000"));

        // The menu fragment is committed into fl_menu_item inside menuLayout, which is added to
        // the start drawer right after; commit is asynchronous, so the container is attached by
        // the time the transaction runs.
        userMenuFragment = new UserMenuFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransition = manager.beginTransaction();
        fragmentTransition.replace(R.id.fl_menu_item, userMenuFragment, null);
        fragmentTransition.commit();
        left.addView(menuLayout);
        drawerLayout.setDrawerListener(new DrawerStateListener(this));
        loadingPage = findViewById(R.id.home_loading_page);
        // The drawer stays locked closed until message 1 unlocks it after the page is revealed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //////////////////////////// 加载网络数据 ////////////////////////////
        homePageInfo = HomePageHolder.INSTANCE.homePageInfo;
        if (homePageInfo != null) {
            uiHandler.sendEmptyMessage(100);
            // Messages 10043 and 10044 act only when their instanceID equals
            // PartnerTrackingConfig's current one; reSet runs before that value is read and handed
            // to this load. The other branch requests live info for trailer mode.
            if (FastChannelDataManager.INSTANCE.isShowFastChannel()) {
                PartnerTrackingConfig.INSTANCE.reSet();
                new ChannelListLoader(uiHandler).loadChannelList(PartnerTrackingConfig.INSTANCE.instanceID);
            } else {
                LiveInfoMessenger liveInfoMessenger = new LiveInfoMessenger(uiHandler);
                EventBus2.getMainBus().post(new LiveInfoTask(liveInfoMessenger, 1));
            }

            HomeDataLoader homeGridRequest = new HomeDataLoader(uiHandler);
            EventBus2.getMainBus().post(new HomeDataTask(homeGridRequest, 1));
            // Guests also get a universal token update request; logged-in users skip it.
            if (!BaseApplication.userLoggedIn) {
                UniversalTokenManager tokenManager = new UniversalTokenManager(uiHandler);
                EventBus2.getMainBus().post(new TokenUpdateTask(tokenManager, false, true));
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // The loading page fades over 500 ms, and HomeAnimationListener receives the end
                // of the fade.
                if (loadingPage != null && loadingPage.getVisibility() == View.VISIBLE) {
                    Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setAnimationListener(new HomeAnimationListener(this));
                    loadingPage.startAnimation(alphaAnimation);

                }
                if (drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                UserUtils.isPremiumOrAbove();
                // Trailer mode only; in fast channel mode trailerView is never created.
                if (!FastChannelDataManager.INSTANCE.isShowFastChannel()) {
                    updateTrailerTitle();
                }
                // Startup steps are advanced in this order, each only if findStep returns it:
                // change area notice, important notice, eye hard bundle, user login, ula,
                // deeplink. The important notice and eye hard bundle steps are cast to their types
                // and given this activity before proceed.
                BaseTask changeAreaNoticeTask = StartupManager.findStep("change area notice");
                if (changeAreaNoticeTask != null) {
                    changeAreaNoticeTask.proceed();
                }
                BaseTask importantNoticeTask = StartupManager.findStep("important notice");
                if (importantNoticeTask != null) {
                    ((ImportantNoticeTask) importantNoticeTask).activity = this;
                    importantNoticeTask.proceed();
                }
                BaseTask eyeHardBundleTask = StartupManager.findStep("eye hard bundle");
                if (eyeHardBundleTask != null) {
                    ((EyeHardBundleStep) eyeHardBundleTask).activity = this;
                    eyeHardBundleTask.proceed();
                }
                BaseTask userLoginStep = StartupManager.findStep("user login");
                if (userLoginStep != null) {
                    userLoginStep.proceed();
                }
                BaseTask ulaStep = StartupManager.findStep("ula");
                if (ulaStep != null) {
                    ulaStep.proceed();
                }
                BaseTask deeplinkStep = StartupManager.findStep("deeplink");
                if (deeplinkStep != null) {
                    deeplinkStep.proceed();
                }
                ///////////////////////浮动球////////////////////////
                ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
                // The floating download ball is attached to the window's content root rather than
                // to a view of this layout.
                DownloadSphereManager.getInstance().showFloatBall(container, null);
                // When notifications are off, ColonyAdRunnable completes the "ad colony" step 4000
                // ms later if it is still in state 1.
                if (!BaseApplication.isNotificationsEnabled) {
                    uiHandler.postDelayed(new ColonyAdRunnable(), 4000);
                }
                AnalyticsHelper.fetchRecommendations("home", "");
                // A failing restore is printed and swallowed, so the Facebook sync below still
                // runs.
                try {
                    SilentRestoreManager.getInstance().restore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FacebookLoginHelper.getInstance().syncFacebookAccount();
                break;
            }
            case 100: {
                // TimerService is bound with an empty connection; onDestroy unbinds it once
                // timerConnection is set.
                Intent timerIntent = new Intent(AppBaseActivity.mContext, TimerService.class);
                timerConnection = new EmptyServiceConnection();
                bindService(timerIntent, timerConnection, Context.BIND_AUTO_CREATE);
                // Requires at least one banner; index 0 supplies the page colours and, when it is
                // not an ad, the whole banner block.
                HomePageInfo.HomePageProgram.Banner banner = homePageInfo.data.banner.get(0);
                //背景色、背景图
                bgView.setBackgroundColor(ColorParser.parseColor(banner.background_color));
                homeContainer.setBackgroundColor(ColorParser.parseColor(banner.background_color));
                // The colour is also saved under "backColor" and in ColorParser.backgroundColor
                // for other code to reuse.
                PreferenceStore.putString("backColor", banner.background_color);
                ColorParser.backgroundColor = ColorParser.parseColor(banner.background_color);
                // Ad banners (is_ad other than 0) skip all banner text, the click listener and the
                // countdown setup, so bannerReleaseTime keeps its earlier value.
                if (banner.is_ad.intValue() == 0) {
                    ImageView bgImageView = bgImage;
                    String imageUrl = banner.image_url;
                    if (bgImageView != null) {
                        if (StringUtils2.isEmpty(imageUrl)) {
                            bgImageView.setImageResource(R.drawable.ic_default);
                            bgImageView.setBackgroundResource(R.drawable.ic_default);
                        } else {
                            bgImageView.setTag(imageUrl);
                            // cache key: image url followed by the view's hash code
                            Drawable cachedDrawable = BitmapLoader.drawableCache.get(
                                    StringBuilderUtils.startWith(imageUrl).append(bgImageView.hashCode()).toString());
                            // On a cache hit the drawable is applied at once and again on the UI
                            // thread through ApplyDrawableTask.
                            if (cachedDrawable != null) {
                                BitmapLoader.applyDrawable(cachedDrawable, bgImageView, imageUrl);
                            }
                            if (cachedDrawable != null) {
                                ResourceUtils.runOnUiThread(new ApplyDrawableTask(cachedDrawable, bgImageView, imageUrl));
                            } else {
                                // On a cache miss the key is the URL followed by the view's hash
                                // code; for example, "img.jpg" with hash 12345 gives
                                // "img.jpg12345". Any load still pending under that key is removed
                                // from the pool first, so only the newest load for this view and
                                // URL runs.
                                EventBus2.Worker loader = BitmapLoader.threadPool;
                                // The view's tag is the URL alone, so the task's tag prefix is empty.
                                ImageLoadTask loadTask = new ImageLoadTask(bgImageView, imageUrl, "");
                                String taskKey = StringBuilderUtils.startWith(imageUrl).append(bgImageView.hashCode()).toString();
                                ConcurrentHashMap<String, Runnable> pendingLoads = BitmapLoader.pendingTasks;
                                Runnable previousTask = pendingLoads.remove(taskKey);
                                if (previousTask != null) {
                                    loader.remove(previousTask);
                                }
                                pendingLoads.put(StringBuilderUtils.startWith(imageUrl).append(bgImageView.hashCode()).toString(), loadTask);
                                loader.post(loadTask);
                            }
                        }
                    }
                    //点击事件
                    bannerView.setOnClickListener(new HomeBannerClickListener(this, banner));
                    //Banner标签
                    TextView bannerTag = (TextView) headerTopView.findViewById(R.id.tv_banner_tag);
                    bannerTag.setText(banner.title);
                    bannerTag.setBackgroundColor(ColorParser.parseColor(banner.title_background_color));
                    // The tag width is capped at two thirds of a column: 482 * 2 / 3 = 321 px in
                    // the initView example.
                    bannerTag.setMaxWidth(itemWidth * 2 / 3);
                    //series_name
                    TextView bannerSeriesName = (TextView) headerTopView.findViewById(R.id.tv_banner_series_name);
                    bannerSeriesName.setText(banner.series_name);

                    TextView bannerCate = (TextView) headerTopView.findViewById(R.id.tv_banner_cate);
                    if (bannerCate != null) {
                        bannerCate.setText(banner.series_category_name);
                        // The banner's category label uses the CategoryClickListener from package
                        // unnamed, which takes the banner, not this package's product-based one.
                        bannerCate.setOnClickListener(new unnamed.CategoryClickListener(banner));
                    }

                    TextView bannerCount = (TextView) headerTopView.findViewById(R.id.tv_banner_ep);
                    // Movies (is_movie 1) hide the episode count.
                    if (banner.is_movie == 1) {
                        bannerCount.setVisibility(View.GONE);
                    } else {
                        bannerCount.setVisibility(View.VISIBLE);
                        String countStr = "";
                        // With no category name, the count stands alone and is filled only when
                        // product_number is non-null; with a category name, it gets a " | " prefix
                        // so it follows the category label.
                        if (StringUtils2.isEmpty(banner.series_category_name)) {
                            if (banner.product_number != null) {
                                countStr = EpisodeFormatter.format(banner.product_number);
                            }
                        } else {
                            countStr = " | " + EpisodeFormatter.format(banner.product_number);
                        }
                        bannerCount.setText(countStr);
                    }

                    ImageView vipImage = (ImageView) headerTopView.findViewById(R.id.iv_vip_only);
                    PremiumBadge.bindBadge(banner.user_level, banner.product_free_time, vipImage);

                    //banner更新周期
                    TextView bannerUpdateCycle = (TextView) headerTopView.findViewById(R.id.tv_banner_update_cycle);
                    // The update cycle is shown only for series (is_movie 0) that have a non-empty
                    // description.
                    if (StringUtils2.isEmpty(banner.series_update_cycle_description) || banner.is_movie != 0) {
                        bannerUpdateCycle.setVisibility(View.GONE);
                    } else {
                        bannerUpdateCycle.setVisibility(View.VISIBLE);
                        bannerUpdateCycle.setText(banner.series_update_cycle_description);
                    }

                    bannerReleaseTime = banner.release_time;
                    countdownView = headerTopView.findViewById(R.id.home_banner_countdown);
                    if (countdownView != null) {
                        countdownTextView = (TextView) countdownView.findViewById(R.id.tv_banner_text);
                        hourTextView = (TextView) countdownView.findViewById(R.id.tv_banner_h);
                        minuteTextView = (TextView) countdownView.findViewById(R.id.tv_banner_m);
                        pointTextView = (TextView) countdownView.findViewById(R.id.tv_banner_point);
                    }
                    // The point between hours and minutes blinks: a 500 ms fade out, reversed and
                    // repeated Integer.MAX_VALUE times.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setRepeatMode(Animation.REVERSE);
                    alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
                    pointTextView.startAnimation(alphaAnimation);
                    if (isFirstCountdown) {
                        updateCountdown();
                        isFirstCountdown = false;
                    }
                }

                if (homePageInfo != null) {
                    // Only a first grid of type 3 with at least one product builds the top row:
                    // one big item on the left, two single items on the right, and a live or
                    // trailer cell.
                    HomePageInfo.HomePageProgram.Grid gridTop = homePageInfo.data.grid.get(0);
                    if (gridTop.type.intValue() == 3) {
                        List<HomePageInfo.HomePageProgram.Grid.Product> productList = gridTop.product;
                        if (productList != null && !productList.isEmpty()) {
                            addGridOnce(gridTop, 0);
                            LinearLayout topViewLeft = (LinearLayout) firstColumnView.findViewById(R.id.ll_first_left);
                            // Containers are emptied first, so handling message 100 again replaces
                            // the items rather than appending them.
                            topViewLeft.removeAllViews();

                            HomePageInfo.HomePageProgram.Grid.Product product0 = productList.get(0);
                            FrameLayout leftItemView = new FrameLayout(HomeActivity.this);
                            leftItemView.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            ImageView leftCoverImg = new ImageView(HomeActivity.this);
                            View itemBigView = View.inflate(HomeActivity.this, R.layout.program_item_big, null);
                            leftItemView.addView(leftCoverImg);
                            leftItemView.addView(itemBigView);
                            // Product 0 is always bound; products 1 and 2 are bound only when
                            // present, and their cells stay unbound otherwise.
                            bindProductItem(0, leftCoverImg, itemBigView, product0);
                            topViewLeft.addView(leftItemView, new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    getItemHeight()));

                            LinearLayout topViewRight = (LinearLayout) firstColumnView.findViewById(R.id.ll_first_right);
                            topViewRight.removeAllViews();

                            LinearLayout homeTopRight = (LinearLayout) View.inflate(HomeActivity.this, R.layout.home_top_right, null);

                            FrameLayout grid1 = (FrameLayout) homeTopRight.findViewById(R.id.fl_grid1);
                            ImageView coverImg1 = new ImageView(HomeActivity.this);
                            View itemView1 = View.inflate(HomeActivity.this, R.layout.program_item_single, null);
                            grid1.addView(coverImg1);
                            grid1.addView(itemView1);
                            if (productList.size() > 1) {
                                bindProductItem(1, coverImg1, itemView1, productList.get(1));
                            }

                            FrameLayout grid2 = (FrameLayout) homeTopRight.findViewById(R.id.fl_grid2);
                            ImageView coverImg2 = new ImageView(HomeActivity.this);
                            View itemView2 = View.inflate(HomeActivity.this, R.layout.program_item_single, null);
                            grid2.addView(coverImg2);
                            grid2.addView(itemView2);
                            if (productList.size() > 2) {
                                bindProductItem(2, coverImg2, itemView2, productList.get(2));
                            }

                            topViewRight.addView(homeTopRight, new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    getItemHeight()));

                            LinearLayout firstLiveLayout = (LinearLayout) firstColumnView.findViewById(R.id.ll_first_live);
                            // The pre-draw listener is added to the live container before its
                            // children are replaced.
                            firstLiveLayout.getViewTreeObserver().addOnPreDrawListener(new LiveLayoutPreDrawListener(this, firstLiveLayout));
                            firstLiveLayout.removeAllViews();
                            if (FastChannelDataManager.INSTANCE.isShowFastChannel()) {
                                liveView = View.inflate(HomeActivity.this, R.layout.program_live, null);
                                firstLiveLayout.addView(liveView);
                                liveView.setOnClickListener(new LiveClickListener());
                                LinearLayout rlItemSingle = (LinearLayout) liveView.findViewById(R.id.view_program_live);
                                rlItemSingle.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
                                FrameLayout gridLive = (FrameLayout) liveView.findViewById(R.id.fl_grid_top);
                                ImageView coverImgLive = new ImageView(HomeActivity.this);
                                View itemViewLive = View.inflate(HomeActivity.this, R.layout.program_item_single, null);
                                gridLive.addView(coverImgLive);
                                gridLive.addView(itemViewLive);

                                // Example: a four-product grid shows product 3 here; with fewer
                                // products, product 0 appears both on the left and in this cell.
                                if (productList.size() > 3) {
                                    bindProductItem(3, coverImgLive, itemViewLive, productList.get(3));
                                } else {
                                    bindProductItem(0, coverImgLive, itemViewLive, productList.get(0));
                                }
                                liveVideo = (HomeLiveVideo) liveView.findViewById(R.id.live_player);
                                liveVideo.setHomeControl(new LiveHomeControl(this));
                            } else {
                                // Trailer mode: the trailer cell is sized to the item height, and
                                // both its item area and name area use the same
                                // TrailerClickListener.
                                trailerView = View.inflate(HomeActivity.this, R.layout.program_trailer, null);
                                int height = getItemHeight();
                                ViewGroup.LayoutParams itemTrailerLayout = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                                trailerView.setLayoutParams(itemTrailerLayout);
                                firstLiveLayout.addView(trailerView);

                                TrailerClickListener listener = new TrailerClickListener();
                                View rlItemSingleTrailer = trailerView.findViewById(R.id.rl_item_single);
                                rlItemSingleTrailer.setOnClickListener(listener);
                                View linProgramName = trailerView.findViewById(R.id.lin_program_name);
                                linProgramName.setOnClickListener(listener);
                                trailerVideo = (HomeTrailerVideo) trailerView.findViewById(R.id.home_player);
                            }
                        }
                    }
                }
                // The adapter is built from the whole page data whatever the first grid's type;
                // message 1 follows 500 ms later to reveal the page.
                homeListAdapter = new GridListAdapter(homePageInfo);
                listView.setAdapter(homeListAdapter);
                listView.setOnScrollListener(new HomeScrollListener(this));
                uiHandler.sendEmptyMessageDelayed(1, 500);
                break;
            }
            // Countdown tick; updateCountdown schedules the next 1234 itself.
            case 1234:
                updateCountdown();
                break;
            case 300: {
                String fullyLoadURL = (String) msg.obj;
                break;
            }
            case 10039:
                BaseApplication.beaconChannel = msg.obj;
                break;
            // Live info for trailer mode: when offline or casting, the cover stays and only the
            // text is refreshed; otherwise the trailer player is reset and started.
            case 200: {
                liveInfoReady = true;
                liveInfo = (LiveInfo) msg.obj;
                LiveProductQueue.updateLiveState();
                if (!NetworkUtils3.isAnyConnected() || ChromeCastUtils.isCasting()) {
                    showTrailerCover();
                    updateTrailerInfo();
                } else if (trailerVideo != null && liveInfoReady) {
                    hideTrailerCover();
                    trailerVideo.isReleased = false;
                    trailerVideo.resetState();
                    videoStarted = true;
                    updateTrailerInfo();
                }
                break;
            }
            case 201:
                liveInfoReady = false;
                break;
            // Channel list ready; replies carrying a different instanceID are ignored.
            case 10043: {
                String instanceID = msg.getData().getString("instanceID");
                if (StringUtils2.isSame(PartnerTrackingConfig.INSTANCE.instanceID, instanceID)) {
                    liveInfoReady = true;
                    // When offline, the cover stays and the channel name is shown; when online,
                    // the cover is hidden and the live player plays.
                    if (!NetworkUtils3.isAnyConnected()) {
                        showLiveCover();
                        updateLiveChannelName();
                    } else if (liveVideo != null && liveInfoReady) {
                        hideLiveCover();
                        liveVideo.playLiveVideo();
                        videoStarted = true;
                        updateLiveChannelName();
                    }
                }
                break;
            }
            // Marks live info not ready and shows the cover, but only for the current instanceID.
            case 10044: {
                String instanceID = msg.getData().getString("instanceID");
                if (StringUtils2.isSame(PartnerTrackingConfig.INSTANCE.instanceID, instanceID)) {
                    liveInfoReady = false;
                    showLiveCover();
                }
                break;
            }
            // Closes the progress dialog that the token request paths open.
            case 1000018:
                progressDialog.closeDialog();
                break;
            case 200001:
                userMenuFragment.refreshUserInfo();
                break;
            // Shows the error dialog; its Try Again dismisses it, shows progress and requests a
            // token again.
            case 10014:
                errorDialogController.showErrorDialog();
                break;
            case 10013:
                resumeVideos();
                break;
            // TV upgrade activation: for "tvupgrade_premium" a user level below 2, or for
            // "tvupgrade_premium_plus" a level below 3, opens the upgrade page and returns with
            // the action still set. A high enough level gives type 2, and any other action gives
            // type 1; for example, "tvupgrade_premium" at level 2 starts the activated screen with
            // type 2.
            case 11001: {
                int activatedType = 1;
                UpgradeFlowState aisConfig = UpgradeFlowState.INSTANCE;
                if ("tvupgrade_premium".equals(aisConfig.TV_UPGRADE_ACTION)) {
                    if (UserUtils.getUserLevel() < 2) {
                        PayPageLauncher.launchUpgradePage();
                        return;
                    }
                    activatedType = 2;
                } else if ("tvupgrade_premium_plus".equals(aisConfig.TV_UPGRADE_ACTION)) {
                    if (UserUtils.getUserLevel() < 3) {
                        PayPageLauncher.launchUpgradePage();
                        return;
                    }
                    activatedType = 2;
                }
                // The action is cleared only on this path, followed by the two pairing flags.
                aisConfig.TV_UPGRADE_ACTION = "";
                Intent intent = new Intent(BaseApplication.instance, TvOnBoardingActivatedActivity.class);
                intent.putExtra("type", activatedType);
                ResourceUtils.startActivity(intent);
                BaseApplication.tvPairLinkOpened = false;
                BaseApplication.tvPinFromPath = false;
                break;
            }
            case 11002:
                new ViuDialog.Builder(HomeActivity.this)
                        .setContent(ResourceUtils.getString(R.string.tv_login_fail_alert_description))
                        .setConfirmButtonText(ResourceUtils.getString(R.string.common_retry))
                        .setConfirmListener(new LoginRetryListener(this)).build().showDialog();
                break;
            // TV login routing: without "has_tv_login" the guide dialog shows. Logged-in users for
            // whom isViuUser is true get the temp-user dialog; for other logged-in users, a pin
            // code not taken from the path is bound directly, and without one the TV login screen
            // opens. Guests go to web login with action 5 and the code, or action 3 without it.
            case 11007: {
                String tvLoginCode = UpgradeFlowState.INSTANCE.TV_PIN_CODE;
                if (!PreferenceStore.getBoolean("has_tv_login", false)) {
                    new TvConnectGuideDialog(this).showDialog();
                } else {
                    if (BaseApplication.userLoggedIn) {
                        if (UserUtils.isViuUser()) {
                            new TvLoginTempUserDialog(5).showDialog();
                            return;
                        }
                        if (!BaseApplication.tvPinFromPath && !StringUtils2.isEmpty(tvLoginCode)) {
                            new TvPinBinder(uiHandler).bindPinCode(tvLoginCode);
                        } else {
                            ResourceUtils.startActivityClass(TvLoginActivity.class);
                        }
                    } else {
                        Intent intent = new Intent(BaseApplication.instance, WebLoginActivity.class);
                        if (!BaseApplication.tvPinFromPath && !StringUtils2.isEmpty(tvLoginCode)) {
                            intent.putExtra("action", 5);
                            intent.putExtra("code", tvLoginCode);
                            ResourceUtils.startActivity(intent);
                        } else {
                            intent.putExtra("action", 3);
                            ResourceUtils.startActivity(intent);
                        }
                    }
                }
                break;
            }
            // Premium users get a retry dialog; others see the onboarding welcome screen with a
            // fade.
            case 11005:
                if (UserUtils.isPremiumOrAbove()) {
                    new ViuDialog.Builder(HomeActivity.this)
                            .setContent(ResourceUtils.getString(R.string.tv_login_fail_alert_description))
                            .setConfirmButtonText(ResourceUtils.getString(R.string.common_retry))
                            .setConfirmListener(new HomeActivityClickListener(this)).build().showDialog();
                } else {
                    ResourceUtils.startActivityClass(TvOnBoardingWelcomeActivity.class);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            // The account-specific text is used only when the id is all digits: "12345" qualifies,
            // while null, "" or "ab1" fall back to the general text.
            case 11006: {
                String content;
                String currentAccountId = UpgradeFlowState.INSTANCE.TV_UPGRADE_USER_ID;
                if (currentAccountId == null || !currentAccountId.matches("\\d+")) {
                    content = ResourceUtils.getString(R.string.tv_upgrade_different_accout_general);
                } else {
                    content = ResourceUtils.getFormattedString(R.string.tv_upgrade_different_account_id_only, currentAccountId);
                }

                new ViuDialog.Builder(HomeActivity.this)
                        .setTitle(ResourceUtils.getString(R.string.common_notification))
                        .setContent(content)
                        .setConfirmButtonText(ResourceUtils.getString(R.string.common_confirm))
                        .build().showDialog();

                break;
            }
        }

    }

    /**
     * Hard pause used by onPause, onStop and the live branches of network and cast handling: the
     * trailer's position is saved in PlaybackState3 before playback is suspended, and the live
     * player is released. resumeNeeded is set so resumeVideos restarts whichever was stopped.
     */
    public final void pauseVideos() {
        if (trailerVideo != null) {
            resumeNeeded = true;
            if (trailerVideo.videoView != null) {
                PlaybackState3.INSTANCE.position = trailerVideo.videoView.getCurrentPosition();
            }
            trailerVideo.suspendPlayback();
        }
        if (liveVideo != null) {
            resumeNeeded = true;
            liveVideo.releasePlayer();
        }
    }

    /**
     * Soft pause: the trailer stays loaded with autoplay suppressed and playWhenReady false, and
     * the live player is only paused; unlike pauseVideos, this leaves resumeNeeded unchanged.
     */
    public final void pauseAllPlayers() {
        if (this.trailerVideo != null) {
            this.trailerVideo.suppressAutoPlay = true;
            MyVideoView videoView = this.trailerVideo.videoView;
            if (videoView != null) {
                videoView.setPlayWhenReady(false);
            }
        }
        if (this.liveVideo != null) {
            this.liveVideo.pause();
        }
    }

    /**
     * Does nothing while SessionStatus is invalid. In the live branch, being offline calls
     * pauseVideos, which sets resumeNeeded again so the next call retries.
     */
    public final void resumeVideos() {
        if (SessionStatus.INSTANCE.invalid()) {
            return;
        }
        // The trailer branch clears resumeNeeded, so if both players existed the live branch would
        // be skipped; message 100 creates only one of them.
        if (resumeNeeded && trailerVideo != null) {
            resumeNeeded = false;
            // When offline or casting, the cover stays and the players are soft-paused instead of
            // resumed.
            if (!NetworkUtils3.isAnyConnected() || ChromeCastUtils.isCasting()) {
                showTrailerCover();
                pauseAllPlayers();
            } else {
                hideTrailerCover();
                trailerVideo.resumePlayback();
            }
            updateTrailerInfo();
        }
        if (resumeNeeded && liveVideo != null) {
            resumeNeeded = false;
            if (!NetworkUtils3.isAnyConnected()) {
                showLiveCover();
                pauseVideos();
            } else {
                hideLiveCover();
                liveVideo.playLiveVideo();
            }
            updateLiveChannelName();
        }
    }

    /**
     * Binds one top-row product; index is its position in grid 0 and is passed to the click
     * listener for tracking. The listener is set on the cover ImageView layered under the item
     * view.
     */
    public final void bindProductItem(int index, ImageView coverImg, View itemView, HomePageInfo.HomePageProgram.Grid.Product product) {
        // Always reads grid 0, so this only fits the top row built in message 100.
        HomePageInfo.HomePageProgram.Grid grid = homePageInfo.data.grid.get(0);
        int gridId = grid.grid_id;
        coverImg.setOnClickListener(new ProductClickListener(product, homePageInfo.data.grid.get(0).name, gridId, grid, index));
        String coverImageUrl = product.cover_image_url;
        ImageView coverImageView = (ImageView) itemView.findViewById(R.id.iv_single_cover_img);
        ImageLoader.load(coverImageView, coverImageUrl);
        TextView titleTextView = (TextView) itemView.findViewById(R.id.tv_tag);
        if (titleTextView != null) {
            // An empty title hides the tag; otherwise the tag shows in the product's title colour,
            // capped at two thirds of a column.
            if (StringUtils2.isEmpty(product.title)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(product.title);
                titleTextView.setBackgroundColor(ColorParser.parseColor(product.title_background_color));
                titleTextView.setMaxWidth(itemWidth * 2 / 3);
            }
        }

        TextView programName = (TextView) itemView.findViewById(R.id.tv_program_name);
        if (programName != null) {
            // With use_series_title 1, the series name is the program name and the category line
            // shows the category; otherwise the synopsis is the name and the series name takes the
            // category line, with no category click.
            if (product.use_series_title == 1) {
                programName.setText(product.series_name);
            } else {
                programName.setText(product.synopsis);
            }
        }

        TextView cateText = (TextView) itemView.findViewById(R.id.tv_program_cate);
        if (cateText != null) {
            if (product.use_series_title == 1) {
                if (StringUtils2.isEmpty(product.series_category_name)) {
                    cateText.setVisibility(View.GONE);
                } else {
                    cateText.setVisibility(View.VISIBLE);
                    cateText.setText(product.series_category_name);
                }
                cateText.setOnClickListener(new CategoryClickListener(product));
            } else {
                cateText.setText(product.series_name);
            }
        }

        TextView programCount = (TextView) itemView.findViewById(R.id.tv_program_count);
        if (programCount != null) {
            if (product.is_movie == 1) {
                programCount.setVisibility(View.GONE);
            } else {
                programCount.setVisibility(View.VISIBLE);
                programCount.setText(EpisodeFormatter.format(product.number.intValue()));
            }
        }

        ImageView vipImage = (ImageView) itemView.findViewById(R.id.iv_vip_only);
        PremiumRemainView premiumRemainView = (PremiumRemainView) itemView.findViewById(R.id.premium_remain);
        // Products with user_level 3 show the white plus badge for users with premium plus; the
        // remaining-time view is not touched in this branch.
        if (product.user_level == 3
                && PremiumStatus.INSTANCE.hasPremiumPlus) {
            vipImage.setImageResource(R.drawable.viu_vip_plus_white);
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setImageResource(R.drawable.viu_vip);
            // With no free premium time, the VIP badge shows only while free_time is still in the
            // future and ads are enabled.
            if (product.is_free_premium_time.intValue() == 0) {
                premiumRemainView.setVisibility(View.GONE);
                if (product.free_time > BaseApplication.getServerTimeSeconds()) {
                    vipImage.setVisibility(BaseApplication.isAdEnabled ? View.VISIBLE : View.GONE);
                } else {
                    vipImage.setVisibility(View.GONE);
                }
            } else {
                // With free premium time, while premium_time is after the server time (for example
                // 4600 against 1000), the remaining-time view shows and the badge hides; once it
                // has passed, the badge follows the ad flag.
                if (product.premium_time > BaseApplication.getServerTimeSeconds()) {
                    premiumRemainView.setVisibility(View.VISIBLE);
                    premiumRemainView.setTimeRemain(product.premium_time);
                    vipImage.setVisibility(View.GONE);
                } else {
                    premiumRemainView.setVisibility(View.GONE);
                    vipImage.setVisibility(BaseApplication.isAdEnabled ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Height of a 16:9 cell half the usable width wide: usable * 1/2 * 9/16 = usable * 9/32, plus
     * both grid margins and 10 dp. Example: (2000 - 50) * 9 / 32 = 548.4, truncated to 548, then +
     * 40 + 20 = 608; the float math keeps the fraction until the final cast.
     */
    public final int getItemHeight() {
        int itemHeight = (int) ((float) (screenLongSide - (gridMargin * 2 + productMargin)) * 9 / 32);
        itemHeight += gridMargin * 2;
        itemHeight += ResourceUtils.dpToPx(10);
        return itemHeight;
    }

    /**
     * Tracks a grid impression the first time its id is seen; shownGridIds holds boxed ids, so
     * contains compares by value.
     */
    public final void addGridOnce(HomePageInfo.HomePageProgram.Grid grid, int gridPosition) {
        if (shownGridIds.contains(grid.grid_id)) {
            return;
        }
        shownGridIds.add(grid.grid_id);
        ThumbnailClickTracker.trackGridImpression(grid, gridPosition);
    }

    /**
     * Sets the screen sizes and margins that initView and getItemHeight rely on, then starts push,
     * subscription and token work.
     */
    @Override
    public final void init() {
        super.init();
        CastingHelper.isTurnHomePage = true;
        String pushToken = PreferenceStore.getString("endpointArn", null);
        // Token request paired with the stored "endpointArn"; a second, separate request near the
        // end of init feeds FirebaseTokenListener.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new EndpointArnListener(pushToken));

        AppBaseActivity.finishAll();
        DefaultLocales.applyDefault();
        BaseApplication.getInstance().getUserId();
        int area = AppSettings.INSTANCE.area;
        PreferenceStore.putBoolean("isOpenMainPage", true);
        // The size is normalised to landscape: a portrait 1200 x 2000 screen gives long side 2000
        // and short side 1200, BaseApplication gets width 2000 and height 1200, and the local
        // values are swapped so width holds the long side.
        int screenWidth = BaseApplication.getScreenSize()[0];
        int screenHeight = BaseApplication.getScreenSize()[1];
        if (screenHeight < screenWidth) {
            screenLongSide = screenWidth;
            screenShortSide = screenHeight;

            BaseApplication.screenWidth = screenWidth;
            BaseApplication.screenHeight = screenHeight;

        } else {
            screenLongSide = screenHeight;
            screenShortSide = screenWidth;

            BaseApplication.screenWidth = screenHeight;
            BaseApplication.screenHeight = screenWidth;

            int tmp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = tmp;
        }
        // Long over short: 2000/1100 = 1.82 counts as tall, while 2000/1200 = 1.67 does not.
        float ratio = (float) screenWidth / screenHeight;
        if (ratio >= 16f / 9) {
            isTallScreen = true;
        }
        gridMargin = getResources().getDimensionPixelSize(R.dimen.grid_margin);
        productMargin = getResources().getDimensionPixelSize(R.dimen.home_product_margin);
        // Four columns with three gaps: (2000 - 40 - 30) / 4 = 482 px for gridMargin 20 and
        // productMargin 10.
        itemWidth = (screenLongSide - (gridMargin * 2 + productMargin * 3)) / 4;
        // Registration enables the @Subscribe methods of this class; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //如果启动时未成功订阅遥控器，订阅一下
        if (!PreferenceStore.getBoolean("sp_is_broadcast_success", false)) {
            if (PreferenceStore.getBoolean("is_receive_broadcast", true)) {
                EventBus2.getBus("broadcast").post(new SubscriptionRequest(true, "subscribe"));
            } else {
                EventBus2.getBus("broadcast").post(new SubscriptionRequest(true, "unsubscribe"));
            }
        }
        progressDialog = new LoadingDialog(this);
        Thread appInitThread = new Thread(new BackgroundSetupTask());
        appInitThread.start();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FirebaseTokenListener());
        // Try Again dismisses the error dialog, shows progress and fetches a universal token again
        // through uiHandler.
        errorDialogController = new ErrorDialogController() {
            @Override
            public final void onTryAgain() {
                errorDialogController.dismissDialog();
                progressDialog.showDialog();
                UniversalTokenFetcher tokenFetcher = new UniversalTokenFetcher(uiHandler);
                tokenFetcher.requestToken();
            }
        };
        // Subscription sync runs only for logged-in users who are premium or above.
        if (BaseApplication.userLoggedIn && UserUtils.isPremiumOrAbove()) {
            new SubscriptionSyncer(uiHandler).sync();
        }
        // Only with BaseApplication.isDebugMode: the last network type is seeded (3 when
        // connected, 2 when not) before the connectivity and Wi-Fi receiver is registered.
        if (BaseApplication.isDebugMode) {
            if (NetworkUtils3.isAnyConnected()) {
                NetworkChangeReceiver.lastNetworkType = 3;
            } else {
                NetworkChangeReceiver.lastNetworkType = 2;
            }
            IntentFilter networkFilter = new IntentFilter();
            networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            networkFilter.addAction("android.net.wifi.STATE_CHANGE");
            registerReceiver(new NetworkChangeReceiver(), networkFilter);
        }
        BaseTask ssoTask = StartupManager.findStep("sso login");
        // The sso step is started only when its state is 1.
        if (ssoTask != null && ssoTask.state == 1) {
            ssoTask.proceed();
        }
    }

    @Override
    public final boolean shouldAppInitialized() {
        return true;
    }

    /**
     * Cover source: the current PlaybackState3 product, else the next queued one (stored back as
     * current), else the first pending item; without a landscape image, the default drawable is
     * used. The wake lock is released while the cover shows.
     */
    public final void showTrailerCover() {
        if (trailerVideo != null && trailerView != null) {
            trailerView.findViewById(R.id.fl_cover).setVisibility(View.VISIBLE);
            ImageView coverImageView = (ImageView) trailerView.findViewById(R.id.iv_single_cover_img);
            WakeLockManager.setHeld(false);
            LiveInfo.Data.Live.Product program = PlaybackState3.INSTANCE.product;
            if (program == null) {
                program = LiveProductQueue.advanceProduct();
                PlaybackState3.INSTANCE.product = program;
            }
            if (program == null && !BaseApplication.pendingItems.isEmpty()) {
                program = BaseApplication.pendingItems.get(0);
            }
            if (program != null && !StringUtils2.isEmpty(program.cover_landscape_image_url)) {
                String coverImageUrl = program.cover_landscape_image_url;
                ImageLoader.load(coverImageView, coverImageUrl);
            } else {
                coverImageView.setImageResource(R.drawable.ic_default);
            }
        }
    }

    public final void hideTrailerCover() {
        if (trailerVideo != null && trailerView != null) {
            trailerView.findViewById(R.id.fl_cover).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the "now playing" and "play later" texts. A live name prefixes the series name, so
     * live "Channel A" and series "Show B" give "Channel A | Show B" inside the format string; a
     * missing product clears its two lines.
     */
    public final void updateTrailerInfo() {
        if (trailerVideo != null && trailerView != null) {
            LiveInfo.Data.Live.Product product = PlaybackState3.INSTANCE.product;
            if (product == null) {
                ((TextView) trailerView.findViewById(R.id.tv_program_name)).setText("");
                ((TextView) trailerView.findViewById(R.id.tv_program_description)).setText("");
            } else {
                String liveInfo = "";
                if (this.liveInfo != null && this.liveInfo.data != null && this.liveInfo.data.live != null && !TextUtils.isEmpty(this.liveInfo.data.live.name)) {
                    liveInfo = StringConcat.concat(new StringBuilder(), this.liveInfo.data.live.name, " | ");
                }
                StringBuilder titleBuilder = new StringBuilder(liveInfo);
                titleBuilder.append(product.series_name);
                String title = titleBuilder.toString();
                String titleText = ResourceUtils.getFormattedString(R.string.trailer_now_playing, title);
                ((TextView) trailerView.findViewById(R.id.tv_program_name)).setText(titleText);
                ((TextView) trailerView.findViewById(R.id.tv_program_description)).setText(product.synopsis);
            }
            LiveInfo.Data.Live.Product nextProduct = LiveProductQueue.peekNextProduct();
            if (nextProduct == null) {
                ((TextView) trailerView.findViewById(R.id.tv_program_name_pro)).setText("");
                ((TextView) trailerView.findViewById(R.id.tv_program_description_pro)).setText("");
            } else {
                String liveNameX = "";
                if (this.liveInfo != null && this.liveInfo.data != null && this.liveInfo.data.live != null && !TextUtils.isEmpty(this.liveInfo.data.live.name)) {
                    liveNameX = StringConcat.concat(new StringBuilder(), this.liveInfo.data.live.name, " | ");
                }
                StringBuilder seriesBuilder = new StringBuilder(liveNameX);
                seriesBuilder.append(nextProduct.series_name);
                String series = seriesBuilder.toString();
                String nextTitle = ResourceUtils.getFormattedString(R.string.trailer_play_later, series);
                ((TextView) trailerView.findViewById(R.id.tv_program_name_pro)).setText(nextTitle);
                ((TextView) trailerView.findViewById(R.id.tv_program_description_pro)).setText(nextProduct.synopsis);
            }
            updateTrailerTitle();
        }
    }

    /**
     * Any exception, such as a null liveInfo before message 200, is swallowed; an empty channel
     * name keeps the previous text.
     */
    public final void updateTrailerTitle() {
        if (trailerView != null) {
            try {
                TextView tvTrailerName = (TextView) trailerView.findViewById(R.id.tv_trailer);
                String channelName = this.liveInfo.data.live.name;
                if (!StringUtils2.isEmpty(channelName)) {
                    tvTrailerName.setText(channelName);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Only acts in fast channel mode, when the live views exist.
     */
    public final void updateLiveChannelName() {
        if (liveVideo != null && liveView != null) {
            String channelName = FastChannelDataManager.INSTANCE.getDefaultChannelDisplayName();
            ((TextView) liveView.findViewById(R.id.tv_live_name)).setText(channelName);
        }
    }

    /**
     * Shows the default channel's current episode thumbnail and releases the wake lock.
     */
    public final void showLiveCover() {
        if (liveVideo != null && liveView != null) {
            liveView.findViewById(R.id.fl_cover).setVisibility(View.VISIBLE);
            ImageView coverImageView = (ImageView) liveView.findViewById(R.id.iv_single_cover_img);
            WakeLockManager.setHeld(false);
            String thumbnailUrl = FastChannelDataManager.INSTANCE.getDefaultChannelCurrentEpisodeThumbnailUrl();
            ImageLoader.load(coverImageView, thumbnailUrl);
        }
    }

    public final void hideLiveCover() {
        if (liveVideo != null && liveView != null) {
            liveView.findViewById(R.id.fl_cover).setVisibility(View.GONE);
        }
    }

    /**
     * The next tick is scheduled before any check, so the 10-second chain continues even while
     * bannerReleaseTime is null.
     */
    public final void updateCountdown() {
        Message message = Message.obtain();
        message.what = 1234;
        uiHandler.sendMessageDelayed(message, 10000L);
        if (bannerReleaseTime == null) {
            return;
        }
        long releaseTime = bannerReleaseTime;
        long serverTime = BaseApplication.getServerTimeSeconds();
        long remainSeconds = releaseTime - serverTime;
        // shown from six hours before the release until the release time
        if (remainSeconds <= 21600L && serverTime - releaseTime <= 0L) {
            countdownView.setVisibility(View.VISIBLE);
            long totalMinutes = Math.abs(remainSeconds) / 60L;
            long hours = totalMinutes / 60L;
            long minutes = totalMinutes % 60L;
            String hourText;
            if (hours < 10L) {
                hourText = StringFormatter.withPrefix(hours, "0");
            } else {
                hourText = StringFormatter.withPrefix(hours, "");
            }
            String minuteText;
            if (minutes < 10L) {
                minuteText = StringFormatter.withPrefix(minutes, "0");
            } else {
                minuteText = StringFormatter.withPrefix(minutes, "");
            }
            if (remainSeconds > 0L) {
                countdownTextView.setText(ResourceUtils.getString(R.string.home_page_count_down));
            } else {
                countdownTextView.setText("");
            }
            hourTextView.setText(hourText);
            minuteTextView.setText(minuteText);
            return;
        }
        countdownView.setVisibility(View.GONE);
    }

    /**
     * Closes the start drawer with animation; Back while isDrawerOpen and onDialogShown both call
     * it.
     */
    public final void openDrawer() {
        if (this.drawerLayout != null) {
            // Throws IllegalArgumentException when no drawer has this gravity.
            this.drawerLayout.closeDrawer(Gravity.START, true);
        }
    }

    @Override
    public final void onDialogShown() {
        this.openDrawer();
    }

    /**
     * State 0 is ignored and state 4 logs out; other states refresh the menu and sync
     * subscriptions. States 1, 2, 4 and 6 also reload the channel list in fast channel mode, and
     * exceptions are printed so the caller continues.
     */
    @Override
    public final void onUserStateChanged(int userState) {
        super.onUserStateChanged(userState);
        if (userState == 0) {
            return;
        }
        try {
            if (userState == 4) {
                logoutUser();
            } else {
                userMenuFragment.refreshUserInfo();
                SubscriptionSyncer sessionSync = new SubscriptionSyncer(uiHandler);
                sessionSync.sync();

            }
            boolean shouldRefreshFastChannel = FastChannelDataManager.INSTANCE.isShowFastChannel()
                    && ((userState == 2
                    || userState == 1
                    || userState == 4) || userState == 6);
            if (shouldRefreshFastChannel) {
                PartnerTrackingConfig.INSTANCE.reSet();
                new ChannelListLoader(uiHandler).loadChannelList(PartnerTrackingConfig.INSTANCE.instanceID);
            }
            // Premium users in the special area stop seeing the globe notice, and this is also
            // persisted as a preference.
            if (AreaUtils.isSpecialArea() && UserUtils.isPremiumOrAbove()) {
                PreferenceStore.putBoolean("is_show_globe_later_notice", false);
                findViewById(R.id.home_globe_notice).setVisibility(View.GONE);
            }
            AdFrame.refreshAdFrame("Home");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toast appears only when the current activity is the registered activeFragment; after
     * logout, that activeFragment, which onResume sets to a HomeActivity, has its menu refreshed.
     */
    public final void logoutUser() {
        if (userMenuFragment != null) {
            boolean shouldShowToast = AppBaseActivity.getCurrentActivity() == BaseApplication.activeFragment;
            if (BaseApplication.userLoggedIn) {
                if (shouldShowToast) {
                    ResourceUtils.showToast(R.string.common_logged_out);
                }
                ViuFAUserEvent.logout_success logoutEvent = new ViuFAUserEvent.logout_success();
                logoutEvent.setEvent_label(UserUtils.getUserId() + "");
                AnalyticsLogging.logAnalyticsEvent(logoutEvent);
                UserUtils.logout();
                Object activeFragment = BaseApplication.activeFragment;
                if (activeFragment != null) {
                    ((HomeActivity) activeFragment).userMenuFragment.refreshUserInfo();
                }
            } else {
                ResourceUtils.showToast(R.string.user_not_login);
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers this instance as activeFragment, which logoutUser compares against and
        // onDestroy clears.
        BaseApplication.activeFragment = this;
        if (liveVideo != null) {
            liveVideo.onResume();
        }

        // Returning from a translate page restarts the soft-paused players directly and clears the
        // flag; otherwise resumeVideos restarts only what pauseVideos stopped.
        if (toTranslatePage) {
            if (trailerVideo != null) {
                trailerVideo.suppressAutoPlay = false;
                if (trailerVideo.videoView != null) {
                    trailerVideo.videoView.setPlayWhenReady(true);
                }
            }
            if (liveVideo != null) {
                liveVideo.play();
            }
            toTranslatePage = false;
        } else {
            resumeVideos();
        }
        TrackingDimensions2.createEventFacade().screen_home();
        AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.Home());
        PlaySourceTracker.Companion.getInstance().trackSource(DiscoverTab.HOME_TRAILER.getSource());
        TrackingDimensions.addProductDimensions(PlaybackState3.INSTANCE.product);
        TrackingDimensions2.setDimensionString(Dimension.EPISODE_RESOLUTION, VideoSourceManager.INSTANCE.hd);
        TrackingDimensions2.setDimensionString(Dimension.SUBTITLE_STATUS, "");
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "portrait");
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "remote");
        TrackingDimensions.addDefaultChannelDimensions();

        // The mini controller and the navigation bar style follow the current cast state.
        boolean isCasting = ChromeCastUtils.isCasting();
        if (isCasting) {
            chromecastController.showAndInit();
            setNavigationBarStyle(false);
        } else {
            chromecastController.hide();
            setNavigationBarStyle(true);
        }

        headerView.getChromeCastBtn().refreshButton();
        SessionManager2.getInstance().setActive(false);
        headerView.setInboxUnreadCount(Braze.getInstance(this).getContentCardUnviewedCount());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Ad, video source and subtitle managers are reset after an activity change, unless
        // PlaybackState3's trailer flag is set.
        if (AppBaseActivity.isActivityChanged && !PlaybackState3.INSTANCE.toTrailer) {
            AdInfoManager.INSTANCE.reSet();
            VideoSourceManager.INSTANCE.reSet();
            SubtitleManager.INSTANCE.reSet();
        }
        if (liveVideo != null) {
            liveVideo.onStart();
        }
        // On a translate return, hard-paused players are restarted and then soft-paused, so
        // onResume can start them with playWhenReady.
        if (toTranslatePage) {
            resumeVideos();
            pauseAllPlayers();
        }
    }

    @Override
    public final void onStop() {
        if (liveVideo != null) {
            liveVideo.onStop();
        }
        // In translate-page mode the players are released on stop, since onPause only soft-paused
        // them.
        if (toTranslatePage) {
            pauseVideos();
        }
        super.onStop();
        PageCounter.pausePage(DiscoverTab.HOME_TRAILER.getSource());
    }

    @Override
    public final void onPause() {
        if (liveVideo != null) {
            liveVideo.onPause();
        }
        super.onPause();
        // Translate-page mode only soft-pauses; otherwise a hard pause sets resumeNeeded for
        // onResume.
        if (toTranslatePage) {
            pauseAllPlayers();
        } else {
            pauseVideos();
        }
        // The tooltip is closed only once StartupManager has no steps left.
        if (headerView.getTooltip_2() != null && StartupManager.steps.isEmpty()) {
            headerView.getTooltip_2().closeNow();
        }
    }

    /**
     * Re-applies the cover-or-play decision for whichever player exists each time connectivity
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiOrDataChanged(NetStateChangedEvent event) {

        if (trailerVideo != null) {
            if (!NetworkUtils3.isAnyConnected() || ChromeCastUtils.isCasting()) {
                showTrailerCover();
                pauseAllPlayers();
            } else {
                hideTrailerCover();
                trailerVideo.resumePlayback();
            }
            updateTrailerInfo();
        }
        if (liveVideo != null) {
            if (!NetworkUtils3.isAnyConnected() || ChromeCastUtils.isCasting()) {
                showLiveCover();
                pauseVideos();
            } else {
                hideLiveCover();
                liveVideo.playLiveVideo();
            }
            updateLiveChannelName();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastVideoEnded(ChromeCastEndedEvent event) {
        // A positive next-episode id loads that episode's detail for casting with isChromecastNext
        // set; otherwise the controller hides and the navigation bar returns to its normal style.
        NextEpisodeState nextEpisode = NextEpisodeState.INSTANCE;
        if (nextEpisode.id > 0) {
            ProductListHandler detailHandler = new ProductListHandler();
            detailHandler.attach(new ChromecastControlPresenter(this, chromecastController));
            CastPreferences.INSTANCE.isChromecastNext = true;
            detailHandler.start2(this, ColorUtils.vodDetailUrl(nextEpisode.id, null, null));
        } else {
            chromecastController.hide();
            setNavigationBarStyle(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastingIvPlayOrPause(ChromeCastPauseEvent event) {
        if (chromecastController != null) {
            chromecastController.showCastPlayOrPause();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastConnectStateChange(ChromeCastDisconnectEvent event) {
        // Shows or hides the mini controller by the event's connected flag, then re-applies the
        // same cover-or-play decision as a network change.
        boolean isCastConnected = event.connected;
        if (isCastConnected) {
            chromecastController.showAndInit();
            setNavigationBarStyle(false);
        } else {
            chromecastController.hide();
            setNavigationBarStyle(true);
        }
        if (trailerVideo != null) {
            if (!NetworkUtils3.isAnyConnected() || ChromeCastUtils.isCasting()) {
                showTrailerCover();
                pauseAllPlayers();
            } else {
                hideTrailerCover();
                trailerVideo.resumePlayback();
            }
            updateTrailerInfo();
        }
        if (liveVideo != null) {
            if (!NetworkUtils3.isAnyConnected() || ChromeCastUtils.isCasting()) {
                showLiveCover();
                pauseVideos();
            } else {
                hideLiveCover();
                liveVideo.playLiveVideo();
            }
            updateLiveChannelName();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastMiniControllerNeedRefresh(CastInfoRefreshEvent event) {
        chromecastController.showAndInit();
        setNavigationBarStyle(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (trailerVideo != null) {
            // The leave event reads trailerVideo.videoView, so the trailer's video view must exist
            // when the activity is destroyed.
            TrackingEvents.trackVideoLeave(Screen.HOME, trailerVideo.videoView.getPlayer());
            AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoExit(DiscoverTab.HOME_TRAILER.getSource()));
            trailerVideo.suspendPlayback();
        }
        if (liveVideo != null) {
            liveVideo.onDestroy();
        }
        if (!ChromeCastUtils.isCasting()) {
            CastState.INSTANCE.reSet();
        }
        // Clears every sticky event on the default bus before this instance unregisters.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // Unbinds only if message 100 bound the timer service.
        if (timerConnection != null) {
            unbindService(timerConnection);
        }
        PageCounter.clearPage(DiscoverTab.HOME_TRAILER.getSource());
        VideoGtmHelper.resetHomeBean();
        SessionManager2.currentAd = null;
        BaseApplication.activeFragment = null;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so it never finishes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDrawerOpen) {
                openDrawer();
            } else {
                ExitConfirmDialog.show(this);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        userMenuFragment.refreshUserInfo();
        // Request 301 advances the notification permission step whatever the result code.
        if (requestCode == 301) {
            BaseTask notificationPermissionStep = StartupManager.findStep("notification permission");
            if (notificationPermissionStep != null) {
                notificationPermissionStep.proceed();
            }
        }

        // Upgrade result 888 for a logged-in user: a matching id opens the result page, while a
        // different account gets a dialog naming it, by id alone when the name is empty. Both
        // fields are reset to "" and -1 afterwards.
        if (requestCode == 110 && resultCode == 888 && BaseApplication.userLoggedIn) {
            if (UserUtils.getUserId() == upgradeAccountId) {
                PayPageLauncher.launchUpgradeResult();
            } else {
                String content;
                if (StringUtils2.isEmpty(upgradeAccountName)) {
                    content = ResourceUtils.getFormattedString(R.string.tv_upgrade_different_account_no_name, upgradeAccountId);
                } else {
                    content = ResourceUtils.getFormattedString(R.string.tv_upgrade_different_account, upgradeAccountName, upgradeAccountId);
                }

                new ViuDialog.Builder(HomeActivity.this)
                        .setTitle(ResourceUtils.getString(R.string.common_alert))
                        .setContent(content)
                        .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                        .build().showDialog();
                TrackingDimensions2.createEventFacade().screen_tvUpgradeErrorDialog();
            }
            upgradeAccountName = "";
            upgradeAccountId = -1;
        }
    }

    /**
     * Target of the TV upgrade, compared with the signed-in user after request 110 returns 888;
     * reset to "" and -1 after that check.
     */
    public String upgradeAccountName;
    public int upgradeAccountId;

    /**
     * Does nothing below API 35; callers pass false while the cast controller shows and true when
     * it hides.
     */
    public final void setNavigationBarStyle(boolean isShowNavigationBar) {
        // API 35+: keep the contrast scrim only while the navigation bar is shown normally
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (isShowNavigationBar) {
                getWindow().setNavigationBarContrastEnforced(true);

            } else {
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarContrastEnforced(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastButtonNeedRefresh(WifiStateChangedEvent event) {
        headerView.getChromeCastBtn().refreshButton();
    }

    /**
     * Sets the translate-page flag that onStart, onPause, onStop and onResume check; onResume
     * clears it.
     */
    @Override
    public final void toTranslatePage() {
        super.toTranslatePage();
        toTranslatePage = true;
    }

    /**
     * Only results named "home" are used. An empty grid list clears the adapter only if grids were
     * shown before, and an identical list is not re-applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendationResult(NamedValue namedValue) {
        if (!"home".equals(namedValue.name)) return;
        Object val = namedValue.value;
        if (val == null) return;
        HomeRecommend recommendData = (HomeRecommend) val;
        HomeRecommend.Data data = recommendData.data;
        if (data == null || homeListAdapter == null) {
            return;
        }

        List<HomePageInfo.HomePageProgram.Grid> newGrids = data.grid;
        if (ListUtils2.isEmpty(newGrids)) {
            if (recommendedGrids != null) {
                homeListAdapter.clearProducts();
            }
            recommendedGrids = null;
            return;
        }

        if (!ListUtils2.isSameList(recommendedGrids, newGrids)) {
            homeListAdapter.updateProducts(newGrids);
        }
        recommendedGrids = newGrids;
    }

    @Override
    public final void onListScrollStopped(boolean isDataMark) {

    }

    @Override
    public final void onListScrollChanged(boolean isDataMark) {

    }

    /**
     * Handles one kickout at a time: status 1 records a kickoff event and then shows the dialog;
     * status 2 with user level 0 refetches a token silently and re-arms the flag; other invalid
     * statuses show the kickout dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenRefreshEvent(LoginRequiredEvent event) {
        if (isKickoutHandled || !SessionStatus.INSTANCE.invalid()) {
            return;
        }
        isKickoutHandled = true;
        if (SessionStatus.INSTANCE.status == 1) {
            TrackingDimensions2.createEventFacade().nKickoff1();
        } else if (SessionStatus.INSTANCE.status == 2) {
            if (UserUtils.getUserLevel() == 0) {
                progressDialog.showDialog();
                new UniversalTokenFetcher(uiHandler).requestToken();
                isKickoutHandled = false;
                return;
            }
        }
        new ViuDialog.Builder(this)
                .setContent(ResourceUtils.getString(R.string.generic_kickout_message))
                .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                .setConfirmListener(new KickoutConfirmListener(this)).build().showDialog();
    }

}
