/*
 * Builds the tablet home screen in onCreate, measuring the screen in landscape terms and, when
 * home data is already held, posting message 100 and requesting live info, banner data and a token
 * refresh. Later work runs through the handler: 100 binds the banner and first grid and schedules
 * 1, which fades the loading page and advances startup steps; 200/201 and 10043/10044 drive the
 * trailer or fast-channel live player; 1234 ticks the release countdown every ten seconds. Resume,
 * network and cast events repeat one rule: play on Wi-Fi when not casting, otherwise show a cover.
 * releasePlayers in onPause sets needsResume, which onResume consumes.
 */
package com.gallelio.pad.v2.presentation.home;

import androidx.core.view.ViewCompat;
import coil.Coil;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.braze.Braze;
import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.domain.LiveInfo;
import com.dratatix.tv.lib.domain.audience.HomeRecommend;
import com.dratatix.tv.lib.function.adstatic.AdFrame;
import com.dratatix.tv.lib.function.bigscreen.CastingHelper;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.function.bigscreen.ChromecastHomeMiniController;
import com.dratatix.tv.lib.service.TimerService;
import com.dratatix.tv.lib.view.AppHomeHeaderView;
import com.dratatix.tv.lib.view.ad.AdFrameLayout;
import com.dratatix.tv.lib.view.live.video.HomeLiveVideo;
import com.dratatix.tv.lib.view.vip.PremiumRemainView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.AppHeaderCallback;
import com.gallelio.pad.ui.activity.CategoryClickListener;
import com.gallelio.pad.ui.activity.ProductClickListener;
import com.gallelio.pad.ui.view.HomeListView;
import com.gallelio.pad.ui.view.video.HomeTrailerVideo;
import com.gallelio.pad.ui.view.video.HomeVideoViewContainer;
import com.gallelio.tracking.analytics.ViuFAVideoEvent;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;
import unnamed.ChromecastControlPresenter;
import unnamed.LoadingFadeOutListener;
import unnamed.SessionStatus;
import unnamed.TokenUpdateTask;
import unnamed.AnalyticsHelper;
import unnamed.ChromeCastPauseEvent;
import unnamed.StringConcat;
import unnamed.EmptyServiceConnection;
import unnamed.BannerClickListener;
import unnamed.UniversalTokenManager;
import unnamed.ResourceUtils;
import unnamed.CastState;
import unnamed.SessionManager2;
import unnamed.NetStateChangedEvent;
import unnamed.DiscoverTab;
import unnamed.HomePageHolder;
import unnamed.FastChannelDataManager;
import unnamed.ThumbnailClickTracker;
import unnamed.MessageHandler;
import unnamed.HomeGridScrollListener;
import unnamed.ColorUtils;
import unnamed.SubtitleManager;
import unnamed.VideoSourceManager;
import unnamed.AdConfigCache;
import unnamed.TinkKeyRegistrar;
import unnamed.SilentRestoreManager;
import unnamed.LiveInfoMessenger;
import unnamed.PageCounter;
import unnamed.BrazeEndpointAdapter;
import unnamed.AdInfoManager;
import unnamed.LiveInfoTask;
import unnamed.UserUtils;
import unnamed.EyeHardBundleStep;
import unnamed.AnalyticsLogging;
import unnamed.PlaybackState3;
import unnamed.FacebookLoginHelper;
import unnamed.ChannelListLoader;
import unnamed.CastPreferences;
import unnamed.EpisodeFormatter;
import unnamed.ImportantNoticeTask;
import unnamed.ColorParser;
import unnamed.AppBaseActivity;
import unnamed.LiveProductQueue;
import unnamed.HomeDataTask;
import unnamed.WakeLockManager;
import unnamed.PartnerTrackingConfig;
import unnamed.NamedValue;
import unnamed.TrackingEvents;
import unnamed.ListUtils2;
import unnamed.AppSettings;
import unnamed.NextEpisodeState;
import unnamed.WifiStateChangedEvent;
import unnamed.TrackingDimensions;
import unnamed.StringUtils2;
import unnamed.PremiumStatus;
import unnamed.CastInfoEvent;
import unnamed.DefaultLocales;
import unnamed.HomeDataLoader;
import unnamed.ProductListHandler;
import unnamed.BaseApplication;
import unnamed.CastInfoRefreshEvent;
import unnamed.ChromeCastDisconnectEvent;
import unnamed.TrackingDimensions2;
import unnamed.TrailerClickListener;
import unnamed.DownloadSphereManager;
import unnamed.VideoGtmHelper;
import unnamed.HomeScrollPlaybackListener;
import unnamed.FragmentRefreshRunnable;
import unnamed.GridListAdapter;
import unnamed.StartupManager;
import unnamed.ImageLoader;
import unnamed.StringFormatter;
import unnamed.PlaySourceTracker;
import unnamed.ChromeCastEndedEvent;
import unnamed.LiveItemClickListener;
import unnamed.EventBus2;
import unnamed.UserRefreshRequest;
import unnamed.BaseTask;
import unnamed.PremiumBadge;
import unnamed.NetworkUtils3;

/**
 * Implements MessageHandler so the handler field below can route its messages into handleMessage.
 */
public class HomeFragment extends Fragment implements MessageHandler {
    /**
     * Static, so it outlives a single fragment instance until onDestroy nulls it; holds the last
     * recommendation grid list so onRecommendationResult can skip a repeat of the same list and
     * clear the adapter only when something had been shown.
     */
    public static List<HomePageInfo.HomePageProgram.Grid> gridCache = null;

    /**
     * Built with this fragment as target; it carries every message handled below, and onDestroy
     * removes all its pending callbacks and messages so delayed ticks stop.
     */
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);
    public View rootView;
    public HomeVideoViewContainer videoContainer;
    public ImageView bgImage;
    public View bgView;
    public HomeListView listView;
    public LinearLayout liveContainer;
    /**
     * Non-null only while registered on liveContainer's view tree observer; onStop removes it and
     * sets it back to null so onStart or message 100 can add exactly one again.
     */
    public HomeScrollPlaybackListener preDrawListener;
    public TextView countdownPoint, countdownText;
    public TextView countdownHour, countdownMinute;
    public View countdownView;
    public FrameLayout adContainer;
    public View topView;
    public View bannerView;
    public View firstColumn;
    public HomeTrailerVideo trailerVideo;
    public View trailerContainer;
    public HomeLiveVideo liveVideo;
    public View liveContainerView;
    public HomePageInfo homePageInfo;
    public GridListAdapter homeAdapter;
    public View loadingView;
    /**
     * Set when message 100 first binds TimerService and kept so onDestroy can unbind with the same
     * connection.
     */
    public EmptyServiceConnection timerServiceConnection;
    public LiveInfo liveInfo;
    /**
     * True when the landscape ratio is at least 16:9 (1.7777778); the banner then loses only two
     * thirds of an item height.
     */
    public boolean wideScreen = false;
    /**
     * Set by messages 200 and 10043, cleared by 201 and 10044; the handler messages start a player
     * only while it is true.
     */
    public boolean liveActive = false;

    public AppHomeHeaderView headerView;
    public ChromecastHomeMiniController castMiniController;
    /**
     * Always landscape: onCreate stores the larger screen dimension as width.
     */
    public int screenWidth, screenHeight;
    /**
     * Pixel sizes read in onCreate; computeItemHeight and the tag and banner widths depend on
     * them, so they must be set before those run.
     */
    public int gridMargin, productMargin, productWidth;
    /**
     * Banner release time compared with BaseApplication.getServerTimeSeconds(); null makes
     * updateCountdown return right after rescheduling.
     */
    public Long releaseTime;
    public int lastScrollState = -1;

    /**
     * Grid ids whose impression has already been tracked, so addGridOnce reports each grid once
     * per fragment instance.
     */
    public final ArrayList<Integer> shownGridIds = new ArrayList<>();

    /**
     * Sticky, so a cast-info event posted before registration in onCreate is still delivered;
     * removing it afterwards keeps it from being replayed to a later subscriber.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnCastHomeRecove(CastInfoEvent event) {
        CastingHelper.sendChromecastInfoToAPP(event.mediaInfo, event.productId, event.productInfo);
        EventBus.getDefault().removeStickyEvent(event);
    }

    public final void showDefaultChannelName() {
        // Both fields are assigned only in the fast-channel branch of message 100, so in trailer
        // layout this does nothing.
        if (liveVideo != null && liveContainerView != null) {
            String defaultChannelName = FastChannelDataManager.INSTANCE.getDefaultChannelDisplayName();
            TextView liveName = liveContainerView.findViewById(R.id.tv_live_name);
            liveName.setText(defaultChannelName);
        }
    }


    /**
     * Fills the trailer's now-playing row from PlaybackState3's product and the play-later row
     * from LiveProductQueue's next product, each prefixed with the channel name and " | " when a
     * name is known. Example: channel "News" and series "Talk" give "News | Talk", which is passed
     * to the row's string resource; with no channel name only "Talk" is passed. A null product
     * blanks both texts of its row.
     */
    public final void updateTrailerInfo() {
        if (trailerVideo != null && trailerContainer != null) {
            LiveInfo.Data.Live.Product product = PlaybackState3.INSTANCE.product;
            String concatChannelName = "";
            if (product == null) {
                ((TextView) trailerContainer.findViewById(R.id.tv_program_name)).setText("");
                ((TextView) trailerContainer.findViewById(R.id.tv_program_description)).setText("");
            } else {

                if (liveInfo != null && liveInfo.data != null && liveInfo.data.live != null) {
                    if (!TextUtils.isEmpty(liveInfo.data.live.name)) {
                        concatChannelName = StringConcat.concat(new StringBuilder(), liveInfo.data.live.name, " | ");
                    }
                }
                concatChannelName = ResourceUtils.formatString(R.string.trailer_now_playing, concatChannelName + product.series_name);
                ((TextView) trailerContainer.findViewById(R.id.tv_program_name)).setText(concatChannelName);
                ((TextView) trailerContainer.findViewById(R.id.tv_program_description)).setText(product.synopsis);
            }

            // Reset so the play-later row starts without the now-playing text, which was stored in
            // the same variable.
            concatChannelName = "";
            LiveInfo.Data.Live.Product nextProduct = LiveProductQueue.peekNextProduct();
            if (nextProduct == null) {
                ((TextView) trailerContainer.findViewById(R.id.tv_program_name_pro)).setText("");
                ((TextView) trailerContainer.findViewById(R.id.tv_program_description_pro)).setText("");
            } else {

                if (liveInfo != null && liveInfo.data != null && liveInfo.data.live != null) {
                    if (!TextUtils.isEmpty(liveInfo.data.live.name)) {
                        concatChannelName = StringConcat.concat(new StringBuilder(), liveInfo.data.live.name, " | ");
                    }
                }
                concatChannelName = ResourceUtils.formatString(R.string.trailer_play_later, concatChannelName + nextProduct.series_name);
                ((TextView) trailerContainer.findViewById(R.id.tv_program_name_pro)).setText(concatChannelName);
                ((TextView) trailerContainer.findViewById(R.id.tv_program_description_pro)).setText(nextProduct.synopsis);
            }

            updateTrailerTitle();
        }
    }

    /**
     * Shows the live channel name as the trailer title. A null anywhere along liveInfo.data.live
     * throws inside the try and is swallowed, and an empty name also leaves the previous title in
     * place.
     */
    public final void updateTrailerTitle() {
        if (trailerContainer != null) {
            try {
                TextView tv_trailer = trailerContainer.findViewById(R.id.tv_trailer);
                String name = liveInfo.data.live.name;
                if (!StringUtils2.isEmpty(name)) {
                    tv_trailer.setText(name);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Set whenever releasePlayers stops a player; onResume clears it when it restarts the trailer
     * or live player.
     */
    public boolean needsResume = false;

    /**
     * Stops both players without discarding them. The trailer position is read before
     * suspendPlayback and stored in the shared PlaybackState3. Called from onPause and whenever
     * the live player must stop for lack of Wi-Fi or for casting, each time re-arming needsResume.
     */
    public final void releasePlayers() {
        if (trailerVideo != null) {
            needsResume = true;
            PlaybackState3 state = PlaybackState3.INSTANCE;
            if (trailerVideo.videoView != null) {
                state.position = trailerVideo.videoView.getCurrentPosition();
            }
            trailerVideo.suspendPlayback();
        }
        if (liveVideo != null) {
            needsResume = true;
            liveVideo.releasePlayer();
        }
    }

    /**
     * Guards the first updateCountdown call: that method reschedules itself every ten seconds, so
     * calling it on every banner rebind would start extra parallel tick chains.
     */
    public boolean firstBannerLoad = true;

    /**
     * Binds one product into a tile. The click listener always reports the first grid's id, name
     * and object, with the given index as position, while the texts and badges come from the
     * product itself.
     */
    public final void bindProductView(final int index, ImageView iv, View view, HomePageInfo.HomePageProgram.Grid.Product product) {
        int gridId = homePageInfo.data.grid.get(0).grid_id;
        String title = homePageInfo.data.grid.get(0).name;
        HomePageInfo.HomePageProgram.Grid grid = homePageInfo.data.grid.get(0);
        iv.setOnClickListener(new ProductClickListener(product, title, gridId, grid, index));

        String image_url = product.cover_image_url;
        ImageLoader.loadImage(view.findViewById(R.id.iv_single_cover_img), image_url);

        TextView tv_tag = view.findViewById(R.id.tv_tag);
        if (tv_tag != null) {
            if (StringUtils2.isEmpty(product.title)) {
                tv_tag.setVisibility(View.GONE);
            } else {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(product.title);
                tv_tag.setBackgroundColor(ColorParser.parseColor(product.title_background_color));
                // Tag width is capped at two thirds of a product column, e.g. 308 px when
                // productWidth is 462.
                tv_tag.setMaxWidth(productWidth * 2 / 3);
            }
        }
        TextView tv_program_name = view.findViewById(R.id.tv_program_name);
        if (tv_program_name != null) {
            // use_series_title == 1 shows the series name plus a clickable category; any other
            // value shows the synopsis as the name and puts the series name in the category slot
            // without a click handler.
            if (product.use_series_title == 1) {
                tv_program_name.setText(product.series_name);
            } else {
                tv_program_name.setText(product.synopsis);
            }
        }
        TextView tv_program_cate = view.findViewById(R.id.tv_program_cate);
        if (tv_program_cate != null) {
            if (product.use_series_title == 1) {
                if (StringUtils2.isEmpty(product.series_category_name)) {
                    tv_program_cate.setVisibility(View.GONE);
                } else {
                    tv_program_cate.setVisibility(View.VISIBLE);
                    tv_program_cate.setText(product.series_category_name);
                }
                tv_program_cate.setOnClickListener(new CategoryClickListener(product));
            } else {
                tv_program_cate.setText(product.series_name);
            }
        }

        TextView tv_program_count = view.findViewById(R.id.tv_program_count);
        if (tv_program_count != null) {
            // Movies hide the episode count; other products show product.number formatted by
            // EpisodeFormatter.
            if (product.is_movie == 1) {
                tv_program_count.setVisibility(View.GONE);
            } else {
                tv_program_count.setVisibility(View.VISIBLE);
                tv_program_count.setText(EpisodeFormatter.formatEpisode(product.number));
            }
        }
        ImageView iv_vip_only = view.findViewById(R.id.iv_vip_only);
        PremiumRemainView premium_remain = view.findViewById(R.id.premium_remain);
        // Level 3 with Premium Plus shows the plus badge. Otherwise, outside a free premium
        // window, the VIP badge shows only while free_time is still in the future and ads are
        // enabled; inside one, a remaining-time view replaces the badge until premium_time passes,
        // after which the badge again depends on ads being enabled.
        if (product.user_level == 3 && PremiumStatus.INSTANCE.hasPremiumPlus) {
            iv_vip_only.setImageResource(R.drawable.viu_vip_plus_white);
            iv_vip_only.setVisibility(View.VISIBLE);
        } else {
            iv_vip_only.setImageResource(R.drawable.viu_vip);
            if (product.is_free_premium_time == 0) {
                premium_remain.setVisibility(View.GONE);
                if (product.free_time > BaseApplication.getServerTimeSeconds()) {
                    iv_vip_only.setVisibility(BaseApplication.isAdEnabled ? View.VISIBLE : View.GONE);
                } else {
                    iv_vip_only.setVisibility(View.GONE);
                }
            } else {
                if (product.premium_time > BaseApplication.getServerTimeSeconds()) {
                    premium_remain.setVisibility(View.VISIBLE);
                    premium_remain.setTimeRemain(product.premium_time);
                    iv_vip_only.setVisibility(View.GONE);
                } else {
                    premium_remain.setVisibility(View.GONE);
                    iv_vip_only.setVisibility(BaseApplication.isAdEnabled ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Height of one first-row tile: the width left after two outer margins and one gap is split
     * into two 16:9 columns, hence 9/32, plus top and bottom margins and 10 dp. Example: width
     * 1920, gridMargin 20, productMargin 10 give pureWidth 1870 and 40 + 16830/32 = 40 + 525 = 565
     * px before the 10 dp is added, integer division dropping the 0.9375.
     */
    public final int computeItemHeight() {
        int pureWidth = screenWidth - (gridMargin * 2 + productMargin);
        int itemHeight = gridMargin * 2 + pureWidth * 9 / 32;
        return ResourceUtils.dp2px(10) + itemHeight;
    }

    /**
     * Codes 1, 100 and 1234 are posted by this class; the others are not, and the handler is
     * handed to ChannelListLoader, LiveInfoMessenger, HomeDataLoader and UniversalTokenManager in
     * onCreate.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

            // Countdown tick; updateCountdown posts the next one itself.
            case 1234:
                updateCountdown();
                break;

            // Runs 500 ms after message 100 has bound the page.
            case 1:
                // The visibility check skips the fade when the loading page is already hidden.
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {

                    AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
                    alpha.setDuration(500);
                    alpha.setAnimationListener(new LoadingFadeOutListener(this));
                    loadingView.startAnimation(alpha);
                }

                // Needs an attached activity; posts a refresh request with false to the
                // "UserManager" bus.
                if (getActivity() != null) {
                    EventBus2.get("UserManager").post(new UserRefreshRequest(false));
                }

                // In trailer mode the title can now be filled from liveInfo if message 200 has
                // already arrived.
                if (!FastChannelDataManager.INSTANCE.isShowFastChannel()) {
                    updateTrailerTitle();
                }

                // Startup steps advance in a fixed order: change area notice, important notice,
                // eye hard bundle, user login, ula, then deeplink. A missing step is skipped, and
                // the two notice-style steps receive the current activity before proceeding.
                BaseTask autoShowChangeAreaNoticeStep = StartupManager.findStep("change area notice");
                if (autoShowChangeAreaNoticeStep != null) {
                    autoShowChangeAreaNoticeStep.proceed();
                }


                ImportantNoticeTask importantNoticeStep = (ImportantNoticeTask) StartupManager.findStep("important notice");
                if (importantNoticeStep != null) {
                    importantNoticeStep.activity = (AppBaseActivity) getActivity();
                    importantNoticeStep.proceed();
                }


                EyeHardBundleStep eyeHardBundleStep = (EyeHardBundleStep) StartupManager.findStep("eye hard bundle");
                if (eyeHardBundleStep != null) {
                    eyeHardBundleStep.activity = (AppBaseActivity) getActivity();
                    eyeHardBundleStep.proceed();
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
                if (deeplinkStep != null)
                    deeplinkStep.proceed();

                // start downloadSphere view
                ViewGroup contentView = rootView.getRootView().findViewById(android.R.id.content);
                // Attached to android.R.id.content, the activity's content frame, rather than to
                // this fragment's own views.
                DownloadSphereManager.getInstance().showFloatBall(contentView, null);

                // Only when notifications are disabled does the ad colony step get a check, 4 s
                // later, through AdColonyCheckTask.
                if (!BaseApplication.isNotificationsEnabled) {
                    handler.postDelayed(new AdColonyCheckTask(), 4000L);
                }

                // onRecommendationResult handles only results whose name is "home".
                AnalyticsHelper.fetchRecommendations("home", "");

                // Restore failures are printed and swallowed so the Facebook sync below still
                // runs.
                try {
                    SilentRestoreManager.getInstance().restore();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                FacebookLoginHelper.getInstance().syncFacebookAccount();
                break;

            // Binds the page from homePageInfo; it can run again, so containers are cleared before
            // being refilled.
            case 100:
                // Throws NullPointerException if server or server.time is null, stopping the rest
                // of this case.
                homePageInfo.server.time.getClass();

                // TimerService is bound once; later 100 messages reuse the stored connection.
                if (timerServiceConnection == null) {
                    Intent intent = new Intent(getContext(), TimerService.class);
                    timerServiceConnection = new EmptyServiceConnection();
                    getActivity().bindService(intent, timerServiceConnection, Context.BIND_AUTO_CREATE);
                }

                // The first banner drives the background colour and the banner area; an empty
                // banner list throws here.
                HomePageInfo.HomePageProgram.Banner banner = homePageInfo.data.banner.get(0);
                bgView.setBackgroundColor(ColorParser.parseColor(banner.background_color));
                videoContainer.setBackgroundColor(ColorParser.parseColor(banner.background_color));

                String bgColor = banner.background_color;
                // The colour is saved under "backColor" and also held statically in
                // ColorParser.backgroundColor.
                PreferenceStore.putString("backColor", bgColor);
                ColorParser.backgroundColor = ColorParser.parseColor(bgColor);

                // Only non-ad banners (is_ad == 0) load the image and bind texts, click, badge and
                // countdown; an ad banner leaves these views as they were.
                if (banner.is_ad == 0) {
                    coil.ImageLoader imageLoader = Coil.imageLoader(bgImage.getContext());
                    ImageRequest.Builder request = new ImageRequest.Builder(bgImage.getContext());
                    request.data(banner.image_url);
                    request.target(new ImageViewTarget(bgImage));
                    request.crossfade(true);
                    imageLoader.enqueue(request.build());

                    bannerView.setOnClickListener(new BannerClickListener(this, banner));

                    TextView tv_banner_tag = (TextView) topView.findViewById(R.id.tv_banner_tag);
                    tv_banner_tag.setText(banner.title);
                    tv_banner_tag.setBackgroundColor(ColorParser.parseColor(banner.title_background_color));
                    tv_banner_tag.setMaxWidth(productWidth * 2 / 3);

                    TextView tv_banner_series_name = topView.findViewById(R.id.tv_banner_series_name);
                    tv_banner_series_name.setText(banner.series_name);

                    TextView tv_banner_cate = topView.findViewById(R.id.tv_banner_cate);
                    if (tv_banner_cate != null) {
                        tv_banner_cate.setText(banner.series_category_name);
                        tv_banner_cate.setOnClickListener(new unnamed.CategoryClickListener(banner));
                    }

                    TextView tv_banner_ep = topView.findViewById(R.id.tv_banner_ep);
                    if (banner.is_movie == 1) {
                        tv_banner_ep.setVisibility(View.GONE);
                    } else {
                        tv_banner_ep.setVisibility(View.VISIBLE);
                        String epText = "";
                        Integer epNumber = banner.product_number;
                        // With a category the episode text starts with " | " so it reads after the
                        // category label; without one, a null number leaves the text empty.
                        if (!StringUtils2.isEmpty(banner.series_category_name)) {
                            epText = " | " + EpisodeFormatter.formatEpisode(epNumber);
                        } else if (epNumber != null) {
                            epText = EpisodeFormatter.formatEpisode(epNumber);
                        }
                        tv_banner_ep.setText(epText);
                    }

                    ImageView iv_vip_only = topView.findViewById(R.id.iv_vip_only);
                    PremiumBadge.bindVipIcon(banner.user_level, banner.product_free_time, iv_vip_only);

                    TextView tv_update_cycle = topView.findViewById(R.id.tv_banner_update_cycle);
                    // Update-cycle text shows only for series (is_movie == 0) that have one.
                    if (!StringUtils2.isEmpty(banner.series_update_cycle_description) && banner.is_movie == 0) {
                        tv_update_cycle.setVisibility(View.VISIBLE);
                        tv_update_cycle.setText(banner.series_update_cycle_description);
                    } else {
                        tv_update_cycle.setVisibility(View.GONE);
                    }

                    releaseTime = banner.release_time;
                    // Countdown views are looked up on each non-ad bind so the fields point into
                    // the current top view.
                    countdownView = topView.findViewById(R.id.home_banner_countdown);
                    if (countdownView != null) {
                        countdownText = (TextView) countdownView.findViewById(R.id.tv_banner_text);
                        countdownHour = (TextView) countdownView.findViewById(R.id.tv_banner_h);
                        countdownMinute = (TextView) countdownView.findViewById(R.id.tv_banner_m);
                        countdownPoint = (TextView) countdownView.findViewById(R.id.tv_banner_point);
                    }

                    // Blinking separator: fades out over 500 ms then reverses, repeating
                    // Integer.MAX_VALUE times.
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setDuration(500);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(Integer.MAX_VALUE);
                    countdownPoint.startAnimation(animation);

                    if (firstBannerLoad) {
                        updateCountdown();
                        firstBannerLoad = false;
                    }
                }

                if (homePageInfo != null) {

                    HomePageInfo.HomePageProgram.Grid grid = homePageInfo.data.grid.get(0);
                    // Only a first grid of type 3 with products builds the first column: product 0
                    // big on the left, products 1 and 2 stacked on the right, and a third slot
                    // holding either the fast-channel live tile or the trailer.
                    if (grid.type == 3) {
                        if (grid.product != null && !grid.product.isEmpty()) {

                            addGridOnce(grid, 0);

                            LinearLayout left = firstColumn.findViewById(R.id.ll_first_left);
                            // Emptied first so a repeated message 100 replaces tiles instead of
                            // duplicating them.
                            left.removeAllViews();

                            final HomePageInfo.HomePageProgram.Grid.Product item0 = grid.product.get(0);
                            final FrameLayout fl_item0 = new FrameLayout(getContext());
                            fl_item0.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                            final ImageView iv_item0 = new ImageView(getContext());
                            final View v_item0 = View.inflate(getContext(), R.layout.program_item_big, null);
                            fl_item0.addView(iv_item0);
                            fl_item0.addView(v_item0);
                            bindProductView(0, iv_item0, v_item0, item0);
                            LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(
                                    MATCH_PARENT, computeItemHeight());
                            left.addView(fl_item0, param0);

                            LinearLayout right = firstColumn.findViewById(R.id.ll_first_right);
                            right.removeAllViews();

                            LinearLayout lin_top_right = (LinearLayout) View.inflate(getContext(), R.layout.home_top_right, null);

                            FrameLayout fl_grid1 = lin_top_right.findViewById(R.id.fl_grid1);
                            final ImageView iv_grid1 = new ImageView(getContext());
                            final View v_grid1 = View.inflate(getContext(), R.layout.program_item_single, null);
                            fl_grid1.addView(iv_grid1);
                            fl_grid1.addView(v_grid1);
                            // Slots 1 and 2 are inflated even when the grid is short; they then
                            // stay unbound, with no image or listener.
                            if (grid.product.size() > 1) {
                                bindProductView(1, iv_grid1, v_grid1, grid.product.get(1));
                            }

                            FrameLayout fl_grid2 = lin_top_right.findViewById(R.id.fl_grid2);
                            final ImageView iv_grid2 = new ImageView(getContext());
                            final View v_grid2 = View.inflate(getContext(), R.layout.program_item_single, null);
                            fl_grid2.addView(iv_grid2);
                            fl_grid2.addView(v_grid2);
                            if (grid.product.size() > 2) {
                                bindProductView(2, iv_grid2, v_grid2, grid.product.get(2));
                            }

                            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                                    MATCH_PARENT, computeItemHeight());
                            right.addView(lin_top_right, param2);

                            liveContainer = firstColumn.findViewById(R.id.ll_first_live);
                            // Adds the pre-draw listener only if none is registered, the same
                            // guard onStart uses.
                            if (liveContainer != null && preDrawListener == null) {
                                preDrawListener = new HomeScrollPlaybackListener(this);
                                ViewTreeObserver observer = liveContainer.getViewTreeObserver();
                                observer.addOnPreDrawListener(preDrawListener);
                            }
                            liveContainer.removeAllViews();

                            // Fast-channel mode shows the live player tile; otherwise the trailer
                            // player tile is used.
                            if (FastChannelDataManager.INSTANCE.isShowFastChannel()) {
                                View liveView = View.inflate(getContext(), R.layout.program_live, null);
                                liveContainer.addView(liveView);

                                liveContainerView = liveView;
                                liveContainerView.setOnClickListener(new LiveItemClickListener(this, 0));

                                LinearLayout layout_live = liveView.findViewById(R.id.view_program_live);
                                LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(
                                        MATCH_PARENT, computeItemHeight());
                                layout_live.setLayoutParams(param4);

                                final View liveView1;
                                FrameLayout fl_grid_top = liveView.findViewById(R.id.fl_grid_top);
                                final ImageView iv_program1 = new ImageView(getContext());
                                liveView1 = View.inflate(getContext(), R.layout.program_item_single, null);
                                fl_grid_top.addView(iv_program1);
                                fl_grid_top.addView(liveView1);
                                // The live tile shows product 3, or falls back to product 0 when
                                // the grid has at most three products.
                                if (grid.product.size() > 3) {
                                    bindProductView(3, iv_program1, liveView1, grid.product.get(3));
                                } else {
                                    bindProductView(0, iv_program1, liveView1, grid.product.get(0));
                                }

                                liveVideo = (HomeLiveVideo) liveView.findViewById(R.id.live_player);
                                // Hands the player a control adapter bound to this fragment.
                                liveVideo.setHomeControl(new BrazeEndpointAdapter(HomeFragment.this));

                            } else {
                                trailerContainer = View.inflate(getContext(), R.layout.program_trailer, null);
                                ViewGroup.LayoutParams param3 = new ViewGroup.LayoutParams(
                                        MATCH_PARENT, computeItemHeight());
                                trailerContainer.setLayoutParams(param3);
                                liveContainer.addView(trailerContainer);

                                // One listener serves both the cover area and the program-name
                                // row.
                                TrailerClickListener trailerClickListener = new TrailerClickListener();
                                trailerContainer.findViewById(R.id.rl_item_single).setOnClickListener(trailerClickListener);
                                trailerContainer.findViewById(R.id.lin_program_name).setOnClickListener(trailerClickListener);

                                // trailerVideo is what message 200, the cover methods and the
                                // resume, network and cast handlers check before acting.
                                trailerVideo = trailerContainer.findViewById(R.id.home_player);
                            }
                        }
                    }
                }

                // A new adapter is built on each message 100 and kept in homeAdapter for later
                // recommendation updates.
                GridListAdapter adapter = new GridListAdapter(homePageInfo);
                homeAdapter = adapter;
                listView.setAdapter(adapter);
                listView.setOnScrollListener(new HomeGridScrollListener(this));

                // Schedules the post-load work of message 1 for 500 ms later.
                handler.sendEmptyMessageDelayed(1, 500);
                break;

            case 300:
                String adSpace = (String) msg.obj;
                break;

            // Applies only when the instance ID matches the one requested in onCreate, so other
            // channel loads are ignored. Without Wi-Fi the cover and channel name are shown and
            // the method returns; on Wi-Fi the live player starts.
            case 10043: // 直播
                Bundle data= msg.getData();
                String currentChange=data.getString("instanceID");
                if (StringUtils2.isEqual(PartnerTrackingConfig.INSTANCE.instanceID,currentChange)){
                    liveActive = true;
                    if (!NetworkUtils3.isWifiConnected()) {
                        showLiveCover();
                        showDefaultChannelName();
                        return;
                    }
                    if (liveVideo != null) {
                        if (liveActive) {
                            hideLiveCover();
                            liveVideo.playLiveVideo();
                            playbackStarted = true;
                            showDefaultChannelName();
                        }
                    }
                }

                break;

            // Fast channel stopped for the current instance ID: mark inactive and show the cover.
            case 10044:
                Bundle data_= msg.getData();
                String currentChange_=data_.getString("instanceID");
                if (StringUtils2.isEqual(PartnerTrackingConfig.INSTANCE.instanceID,currentChange_)){
                    liveActive = false;
                    showLiveCover();
                }
                break;

            // Live info for trailer mode is stored for the title and names, then the queue state
            // is updated before playback is decided. The trailer restarts only on Wi-Fi without
            // casting; otherwise the cover is shown. Trailer info is refreshed in both cases.
            case 200: // 直播信息
                liveActive = true;
                liveInfo = (LiveInfo) msg.obj;
                LiveProductQueue.updateLiveState();

                if (NetworkUtils3.isWifiConnected() && !ChromeCastUtils.isCasting()) {
                    // wifi with no Casting,  start play
                    if (trailerVideo != null) {
                        if (liveActive) {
                            hideTrailerCover();
                            trailerVideo.isReleased = false;
                            trailerVideo.resetState();
                            playbackStarted = true;
                            updateTrailerInfo();
                        }
                    }
                } else {
                    // no wifi or casting, do not start play
                    showTrailerCover();
                    updateTrailerInfo();
                }
                break;

            // Only marks live inactive; nothing is stopped here.
            case 201:
                liveActive = false;
                break;

        }
    }

    /**
     * Tracks a grid impression once per id. Example: grid 7 seen first is added and tracked; a
     * second call for 7 returns early. The boxed id is matched by equals, so value equality
     * counts.
     */
    public final void addGridOnce(HomePageInfo.HomePageProgram.Grid grid, int position) {
        Integer gridId = grid.grid_id;
        if (shownGridIds.contains(gridId)) {
            return;
        }
        shownGridIds.add(grid.grid_id);
        ThumbnailClickTracker.trackGridImpression(grid, position);
    }

    /**
     * Reschedules itself first (code 1234, 10 s), so ticks continue even when releaseTime is null
     * or the countdown is hidden. The view shows only while release is at most 6 hours (21600 s)
     * ahead and not yet past.
     */
    public final void updateCountdown() {
        Message msg = Message.obtain();
        msg.what = 1234;
        handler.sendMessageDelayed(msg, 10000);

        if (releaseTime == null) return;

        long serverTime = BaseApplication.getServerTimeSeconds();
        long timeRemain = releaseTime - serverTime;
        long timeCount = serverTime - releaseTime;
        // timeCount > 0 means the release time has passed; timeRemain above 21600 means it is more
        // than six hours away.
        if (timeRemain > 6 * 3600 || timeCount > 0) {
            countdownView.setVisibility(View.GONE);
            return;
        }

        countdownView.setVisibility(View.VISIBLE);

        // Example: 7500 s remaining gives 125 minutes, so 2 hours and 5 minutes; both are below 10
        // and take the "0" prefix argument.
        long absSecond = Math.abs(timeRemain);
        long totalMinutes = absSecond / 60;
        long hour = totalMinutes / 60;
        long minutes = totalMinutes % 60;

        String strHour = hour < 10 ? StringFormatter.withPrefix(hour, "0") : StringFormatter.withPrefix(hour, "");
        String strMin = minutes < 10 ? StringFormatter.withPrefix(minutes, "0") : StringFormatter.withPrefix(minutes, "");


        // The else branch is reached only with timeRemain exactly 0: the label is blanked while
        // hour and minute show zero.
        if (timeRemain > 0) {
            countdownText.setText(ResourceUtils.getString(R.string.home_page_count_down));
            countdownHour.setText(strHour);
            countdownMinute.setText(strMin);

        } else {
            countdownText.setText("");
            countdownHour.setText(strHour);
            countdownMinute.setText(strMin);
        }
    }


    /**
     * Set when message 10043 starts the live player or message 200 restarts the trailer.
     */
    public boolean playbackStarted = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CastingHelper.isTurnHomePage = true;
        int width = BaseApplication.getScreenSize()[0];
        int height = BaseApplication.getScreenSize()[1];
        // Normalises to landscape: the larger dimension becomes width, also stored on
        // BaseApplication. Example: 1080 x 2400 gives width 2400 and height 1080, ratio 2.22, so
        // wideScreen is true.
        if (height < width) {
            screenWidth = width;
            screenHeight = height;
            BaseApplication.screenWidth = width;
            BaseApplication.screenHeight = height;
        } else {
            screenWidth = height;
            screenHeight = width;
            BaseApplication.screenWidth = height;
            BaseApplication.screenHeight = width;
        }

        if (screenWidth / (float) screenHeight >= 1.7777778f)
            wideScreen = true;

        gridMargin = getResources().getDimensionPixelSize(R.dimen.grid_margin);
        productMargin = getResources().getDimensionPixelSize(R.dimen.home_product_margin);
        // Four product columns with three gaps. Example: 1920 px, gridMargin 20, productMargin 10
        // give (1920 - 40 - 30) / 4 = 462.
        productWidth = (screenWidth - gridMargin * 2 - productMargin * 3) / 4;

        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the fragment's whole life, not just while its view is shown.
        EventBus.getDefault().register(this);

        DefaultLocales.setLanguageId(AppSettings.INSTANCE.currentLanguageId);

        // The view tree is built once in onCreate and returned by onCreateView, so all later
        // lookups work on this same rootView.
        rootView = View.inflate(getContext(), R.layout.fragment_home, null);
        headerView = rootView.findViewById(R.id.app_home_header_view);
        headerView.setupAppHeaderView(new AppHeaderCallback());
        castMiniController = rootView.findViewById(R.id.chromecast_home_mini_controller);

        videoContainer = rootView.findViewById(R.id.rl_home);
        videoContainer.setDrawingCacheEnabled(true);
        RelativeLayout home_top_bar = rootView.findViewById(R.id.home_top_bar);
        ViewCompat.setOnApplyWindowInsetsListener(home_top_bar, new TinkKeyRegistrar());
        bgImage = videoContainer.findViewById(R.id.home_bg_img);

        listView = rootView.findViewById(R.id.lv_home);
        // Inflated with the application context and handed to the list as its header below.
        topView = View.inflate(BaseApplication.instance, R.layout.home_top_view, null);
        firstColumn = topView.findViewById(R.id.home_first_column);
        // Needs screenWidth, gridMargin and productMargin, which are set above.
        int itemHeight = computeItemHeight();

        bannerView = topView.findViewById(R.id.home_banner);
        ViewGroup.LayoutParams bannerParam = bannerView.getLayoutParams();

        // Wide screens subtract two thirds of an item height from the banner, others a full one.
        // Example: screenHeight 1080 and itemHeight 600 give 680 or 480.
        if (wideScreen) {
            bannerParam.height = screenHeight - itemHeight * 2 / 3;
        } else {
            bannerParam.height = screenHeight - itemHeight;
        }

        View ll_banner = topView.findViewById(R.id.ll_banner);
        ViewGroup.LayoutParams llParam = ll_banner.getLayoutParams();
        // The banner column takes half the width inside margins and gap, e.g. (1920 - 40 - 10) / 2
        // = 935.
        llParam.width = (screenWidth - gridMargin * 2 - productMargin) / 2;

        adContainer = topView.findViewById(R.id.fl_ad_home);
        // The home ad frame is built from the cached "AD_HOME" unit and sizes; onDestroy empties
        // adContainer again.
        AdFrameLayout adFrameLayout = AdFrame.getAdFrame(AdConfigCache.getAdUnit("AD_HOME"), "Home", AdConfigCache.getAdSizes("AD_HOME"));
        adContainer.addView(adFrameLayout);

        bgView = rootView.findViewById(R.id.home_bg);
        View iv_grid_top_bg = rootView.findViewById(R.id.home_title_bg);
        listView.initHeader(topView, bgView, iv_grid_top_bg);

        loadingView = rootView.findViewById(R.id.home_loading_page);

        // When HomePageHolder has no data, no message 100 and no loads are issued here.
        homePageInfo = HomePageHolder.homePageInfo;
        if (homePageInfo != null) {
            handler.sendEmptyMessage(100);
            if (FastChannelDataManager.INSTANCE.isShowFastChannel()) {
                // The channel list is requested for instanceID as read after reSet; messages 10043
                // and 10044 are matched against that same field.
                PartnerTrackingConfig.INSTANCE.reSet();
                ChannelListLoader task = new ChannelListLoader(handler);
                task.loadChannelList(PartnerTrackingConfig.INSTANCE.instanceID);
            } else {

                // Trailer mode instead posts a live-info task with a messenger wrapping this
                // handler.
                LiveInfoMessenger messenger = new LiveInfoMessenger(handler);
                EventBus2.getDefault().post(new LiveInfoTask(messenger, 1));

            }

            HomeDataLoader bannerTask = new HomeDataLoader(handler);
            EventBus2.getDefault().post(new HomeDataTask(bannerTask, 1));

            // The token update is requested only when no user is logged in.
            if (!BaseApplication.userLoggedIn) {
                UniversalTokenManager tokenManager = new UniversalTokenManager(handler);
                EventBus2.getDefault().post(new TokenUpdateTask(tokenManager, false, true));
            }
        }

        // Only on Android 15 and later is the navigation bar made transparent with contrast
        // enforcement off.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            requireActivity().getWindow().setNavigationBarColor(Color.TRANSPARENT);
            requireActivity().getWindow().setNavigationBarContrastEnforced(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * Trailer exit is tracked before suspend, then sticky events are cleared, the bus
     * unregistered, TimerService unbound and the handler drained so no delayed 1, 100 or 1234
     * message reaches a destroyed fragment. Static gridCache and shared home state are reset too.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (trailerVideo != null) {
            TrackingEvents.trackVideoLeave(Screen.HOME, trailerVideo.videoView.getPlayer());
            AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoExit(DiscoverTab.HOME_TRAILER.getSource()));
            trailerVideo.suspendPlayback();
        }

        if (liveVideo != null) {
            liveVideo.onDestroy();
        }

        // Cast state survives only while casting continues.
        if (!ChromeCastUtils.isCasting()) {
            CastState.INSTANCE.reSet();
        }

        // Removes every sticky event on the default bus, not only those this fragment consumed.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        if (timerServiceConnection != null) {
            // Unbind failures are swallowed.
            try {
                getActivity().unbindService(timerServiceConnection);
            } catch (Exception e) {
                e.getMessage();
            }
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        gridCache = null;
        rootView = null;
        PageCounter.clearPage(DiscoverTab.HOME_TRAILER.getSource());
        VideoGtmHelper.resetHomeBean();
        SessionManager2.currentAd = null;

        // Removes the ad frame added in onCreate.
        adContainer.removeAllViews();

    }

    /**
     * liveVideo is paused before super.onPause; releasePlayers then stops both players and sets
     * needsResume for onResume.
     */
    @Override
    public final void onPause() {
        headerView.setHomeFgPause(true);
        if (liveVideo != null) {
            liveVideo.onPause();
        }

        super.onPause();
        releasePlayers();
        // The header tooltip is closed only once StartupManager has no steps left.
        if (headerView.getTooltip_2() != null && StartupManager.steps.isEmpty()) {
            headerView.getTooltip_2().closeNow();
        }
    }

    /**
     * Applies recommendation grids to the adapter built by message 100; results before that, or
     * with a null value or data, are dropped. An empty list clears shown products only if a list
     * was cached, and a list ListUtils2.isSame finds equal to the cache skips the update. The
     * cache is replaced either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendationResult(NamedValue result) {
        if ("home".equals(result.name) && result.value != null) {
            HomeRecommend recommend = (HomeRecommend) result.value;
            if (recommend.data != null && homeAdapter != null) {
                List<HomePageInfo.HomePageProgram.Grid> grid = recommend.data.grid;
                if (ListUtils2.isEmpty(grid)) {
                    if (gridCache != null) {
                        homeAdapter.clearProducts();
                    }
                    gridCache = null;
                    return;
                }
                if (!ListUtils2.isSame(gridCache, grid)) {
                    homeAdapter.updateProducts(grid);
                }
                gridCache = grid;
            }
        }
    }

    /**
     * The live player's own onResume runs even while the session is invalid; only the restart
     * logic below is gated.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (liveVideo != null) {
            liveVideo.onResume();
        }

        // Nothing resumes while the token session is invalid.
        if (!SessionStatus.INSTANCE.invalid()) {
            // The trailer branch consumes needsResume first; Wi-Fi without casting resumes
            // playback, anything else shows the cover and pauses.
            if (needsResume && trailerVideo != null) {
                needsResume = false;
                if (NetworkUtils3.isWifiConnected() && !ChromeCastUtils.isCasting()) {
                    hideTrailerCover();
                    trailerVideo.resumePlayback();
                } else {
                    showTrailerCover();
                    pauseTrailer();
                }

                updateTrailerInfo();
            }

            if (needsResume && liveVideo != null) {
                needsResume = false;

                // Without Wi-Fi, releasePlayers sets needsResume true again, so the next onResume
                // retries the live player.
                if (!NetworkUtils3.isWifiConnected()) {
                    showLiveCover();
                    releasePlayers();
                } else {
                    hideLiveCover();
                    liveVideo.playLiveVideo();
                }
                showDefaultChannelName();
            }
        }

        // Screen tracking and dimensions are set on every resume, whatever the session check above
        // decided.
        TrackingDimensions2.createEventFacade().screen_home();
        AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.Home());
        PlaySourceTracker.Companion.getInstance().trackSource(DiscoverTab.HOME_TRAILER.getSource());
        TrackingDimensions.addProductDimensions(PlaybackState3.INSTANCE.product);
        TrackingDimensions2.setDimensionString(Dimension.EPISODE_RESOLUTION, VideoSourceManager.INSTANCE.hd);
        TrackingDimensions2.setDimensionString(Dimension.SUBTITLE_STATUS, "");
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "portrait");
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "remote");
        TrackingDimensions.addDefaultChannelDimensions();

        // Mini controller visibility follows the current cast state.
        if (ChromeCastUtils.isCasting()) {
            castMiniController.showAndInit();
        } else {
            castMiniController.hide();
        }
        headerView.getChromeCastBtn().refreshButton();
        SessionManager2.getInstance().setActive(false);
        headerView.setInboxUnreadCount(Braze.getInstance(getContext()).getContentCardUnviewedCount());
    }

    @Override
    public final void onStart() {
        super.onStart();
        headerView.setHomeFgPause(false);

        // Ad, source and subtitle managers are reset only after an activity change when not
        // returning to the trailer.
        if (AppBaseActivity.isActivityChanged && !PlaybackState3.INSTANCE.toTrailer) {
            AdInfoManager.INSTANCE.reSet();
            VideoSourceManager.INSTANCE.reSet();
            SubtitleManager.INSTANCE.reSet();

        }

        if (liveVideo != null) {
            liveVideo.onStart();
        }

        // Re-adds the pre-draw listener that onStop removed.
        if (liveContainer != null && preDrawListener == null) {
            preDrawListener = new HomeScrollPlaybackListener(this);
            ViewTreeObserver observer = liveContainer.getViewTreeObserver();
            observer.addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    public final void onStop() {
        if (liveVideo != null) {
            liveVideo.onStop();
        }

        super.onStop();
        PageCounter.pausePage(DiscoverTab.HOME_TRAILER.getSource());
        if (liveContainer != null && preDrawListener != null) {
            ViewTreeObserver observer = liveContainer.getViewTreeObserver();
            observer.removeOnPreDrawListener(preDrawListener);
            preDrawListener = null;
        }
    }

    /**
     * Lifecycle owners are attached to the list and cast controller before super; the
     * FragmentRefreshRunnable is posted to the list so it runs after this callback returns.
     */
    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        ViewTreeLifecycleOwner.set(listView, getViewLifecycleOwner());
        ViewTreeLifecycleOwner.set(castMiniController, getViewLifecycleOwner());
        super.onViewCreated(view, savedInstanceState);

        if (listView == null) return;

        listView.post(new FragmentRefreshRunnable(this, 0));
    }

    /**
     * On Wi-Fi without casting the trailer resumes and the live player plays; otherwise covers are
     * shown, the trailer is paused and the live player released, which re-arms needsResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiOrDataChanged(NetStateChangedEvent event) {
        if (trailerVideo != null) {
            if (NetworkUtils3.isWifiConnected()) {
                if (ChromeCastUtils.isCasting()) {
                    showTrailerCover();
                    pauseTrailer();
                } else {
                    hideTrailerCover();
                    trailerVideo.resumePlayback();
                }
            } else {
                showTrailerCover();
                pauseTrailer();
            }

            updateTrailerInfo();

        }

        if (liveVideo != null) {
            if (NetworkUtils3.isWifiConnected()) {
                if (ChromeCastUtils.isCasting()) {
                    showLiveCover();
                    releasePlayers();
                } else {
                    hideLiveCover();
                    liveVideo.playLiveVideo();
                }
            } else {
                showLiveCover();
                releasePlayers();
            }
            showDefaultChannelName();
        }
    }

    /**
     * suppressAutoPlay is set before play-when-ready is turned off; the live player is paused too,
     * so this also affects fast-channel mode.
     */
    public final void pauseTrailer() {
        if (trailerVideo != null) {
            trailerVideo.suppressAutoPlay = true;
            if (trailerVideo.videoView != null) {
                trailerVideo.videoView.setPlayWhenReady(false);
            }
        }
        if (liveVideo != null) {
            liveVideo.pause();
        }
    }

    /**
     * Cover image source in order: the current PlaybackState3 product, else the next queue product
     * (saved back to the shared state), else the first pending item, else the default drawable.
     * The wake lock is released as the cover appears.
     */
    public final void showTrailerCover() {
        if (trailerVideo != null && trailerContainer != null) {
            View fl_cover = trailerContainer.findViewById(R.id.fl_cover);
            fl_cover.setVisibility(View.VISIBLE);
            ImageView iv_cover = (ImageView) trailerContainer.findViewById(R.id.iv_single_cover_img);
            WakeLockManager.setHeld(false);

            PlaybackState3 state = PlaybackState3.INSTANCE;
            LiveInfo.Data.Live.Product product = state.product;
            if (product == null) {
                product = LiveProductQueue.advanceProduct();
                state.product = product;
            }
            if (product == null && !BaseApplication.pendingItems.isEmpty()) {
                product = BaseApplication.pendingItems.get(0);
            }
            if (product != null && !StringUtils2.isEmpty(product.cover_landscape_image_url)) {
                ImageLoader.loadImage(iv_cover, product.cover_landscape_image_url);
            } else {
                iv_cover.setImageResource(R.drawable.ic_default);
            }
        }
    }

    public final void hideTrailerCover() {
        if (trailerVideo != null && trailerContainer != null) {
            trailerContainer.findViewById(R.id.fl_cover).setVisibility(View.GONE);
        }
    }

    /**
     * The live cover uses the default channel's current episode thumbnail and releases the wake
     * lock.
     */
    public final void showLiveCover() {
        if (liveVideo != null && liveContainerView != null) {
            liveContainerView.findViewById(R.id.fl_cover).setVisibility(View.VISIBLE);

            ImageView iv_cover = (ImageView) liveContainerView.findViewById(R.id.iv_single_cover_img);
            WakeLockManager.setHeld(false);

            String imageUrl = FastChannelDataManager.INSTANCE.getDefaultChannelCurrentEpisodeThumbnailUrl();
            ImageLoader.loadImage(iv_cover, imageUrl);
        }
    }

    public final void hideLiveCover() {
        if (liveVideo != null && liveContainerView != null) {
            liveContainerView.findViewById(R.id.fl_cover).setVisibility(View.GONE);
        }
    }

    /**
     * Only refreshes the cast button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastButtonNeedRefresh(WifiStateChangedEvent event) {
        headerView.getChromeCastBtn().refreshButton();
    }

    /**
     * The mini controller follows event.connected, while the players follow
     * ChromeCastUtils.isCasting() with the same rules as onWifiOrDataChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastConnectStateChange(ChromeCastDisconnectEvent event) {
        boolean connected = event.connected;
        if (connected) {
            castMiniController.showAndInit();
        } else {
            castMiniController.hide();
        }

        if (trailerVideo != null) {
            if (NetworkUtils3.isWifiConnected()) {
                if (ChromeCastUtils.isCasting()) {
                    showTrailerCover();
                    pauseTrailer();
                } else {
                    hideTrailerCover();
                    trailerVideo.resumePlayback();
                }
            } else {
                showTrailerCover();
                pauseTrailer();
            }

            updateTrailerInfo();
        }

        if (liveVideo != null) {
            if (NetworkUtils3.isWifiConnected()) {
                if (ChromeCastUtils.isCasting()) {
                    showLiveCover();
                    releasePlayers();
                } else {
                    hideLiveCover();
                    liveVideo.playLiveVideo();
                }
            } else {
                showLiveCover();
                releasePlayers();
            }
            showDefaultChannelName();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastMiniControllerNeedRefresh(CastInfoRefreshEvent event) {
        castMiniController.showAndInit();
    }

    /**
     * When NextEpisodeState has a positive id, that episode's detail URL is loaded through a
     * presenter tied to the mini controller, with isChromecastNext set first; otherwise the
     * controller is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastVideoEnded(ChromeCastEndedEvent e) {
        NextEpisodeState nextEpisodeState = NextEpisodeState.INSTANCE;
        if (nextEpisodeState.id > 0) {
            ProductListHandler taskc = new ProductListHandler();
            taskc.attach(new ChromecastControlPresenter((AppBaseActivity) getActivity(), castMiniController));

            CastPreferences.INSTANCE.isChromecastNext = true;

            int id = nextEpisodeState.id;
            String url = ColorUtils.vodDetailUrl(id, null, null);

            taskc.start2(getActivity(), url);
        } else {
            castMiniController.hide();
        }
    }

    /**
     * Null-checked because the bus registration in onCreate happens before castMiniController is
     * assigned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastingIvPlayOrPause(ChromeCastPauseEvent event) {
        if (castMiniController != null) {
            castMiniController.showCastPlayOrPause();
        }
    }


}
