/*
 * Runs the on-demand video player inside DemandActivity. It inflates the player layout, wires its
 * controls, and coordinates ads, parental lock, casting, the subtitle/quality picker and analytics
 * around one MyVideoView. Playback begins in tryStartPlay only after prepareVideo has set
 * canStartPlay and the saved position requested by loadVideoData has arrived. From there it goes
 * through playWithAds or a confirm dialog, and finished ads call back into setVideoPath to load
 * the content. A PlayerHandler feeds integer message codes into handleMessage, which drives the
 * one-second progress loop, timeline auto-hide, reloads, subtitle toggles and ad start. The
 * activity lifecycle hooks pause, release or rebuild the player using shared flags such as
 * isStopped, playerReleased, releasedOnStop and toTranslatePage, reading episode data from
 * singletons like VideoInfo, VideoAdState, MemberManager and VideoHdState.
 */
package com.gallelio.pad.ui.view.video;

import unnamed.BaseApplication;
import unnamed.TrackingDimensions2;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dratatix.tv.lib.callback.PlayerInterface;
import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.download.DownloadManager;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastButton;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastConnectDisplayView;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.function.bigscreen.ChromecastViewUtils;
import com.dratatix.tv.lib.function.parentallock.ParentalLockVODFailedView;
import com.dratatix.tv.lib.function.parentallock.ParentalLockVODHelper;
import com.dratatix.tv.lib.function.sub.SubUtils;
import com.dratatix.tv.lib.function.videoad.BaseVideoAdManager;
import com.dratatix.tv.lib.function.videoad.ImaAndFanVideoAdManager;
import com.dratatix.tv.lib.history.ViewMonitor;
import com.dratatix.tv.lib.info.MemberManager;
import com.dratatix.tv.lib.info.VideoInfo;
import com.dratatix.tv.lib.layout.LayoutHelper;
import com.dratatix.tv.lib.lock.ParentalLockManager;
import com.dratatix.tv.lib.player.PlayerUtils;
import com.dratatix.tv.lib.state.ActivityState;
import com.dratatix.tv.lib.state.NextEpisodeState;
import com.dratatix.tv.lib.state.ScreenModeState;
import com.dratatix.tv.lib.state.SubtitleSettings;
import com.dratatix.tv.lib.state.ToastHelper;
import com.dratatix.tv.lib.state.TrackingState;
import com.dratatix.tv.lib.state.VideoAdState;
import com.dratatix.tv.lib.state.VideoHdState;
import com.dratatix.tv.lib.stats.vod.StatsTracker;
import com.dratatix.tv.lib.system.config.ScreenUtils;
import com.dratatix.tv.lib.utils.ActivityUtils;
import com.dratatix.tv.lib.utils.AppLog;
import com.dratatix.tv.lib.utils.ArrayUtils;
import unnamed.ListUtils2;
import com.dratatix.tv.lib.utils.HdSettings;
import com.dratatix.tv.lib.utils.MessageUtils;
import com.dratatix.tv.lib.utils.NavigationUtils;
import unnamed.ResourceUtils;
import com.dratatix.tv.lib.utils.ShareUtils;
import com.dratatix.tv.lib.utils.ViewUtils;
import com.dratatix.tv.lib.utils.analytics.BundleTracker;
import com.dratatix.tv.lib.utils.format.TitleFormatter;
import com.dratatix.tv.lib.utils.prefs.DelayUtils;
import com.dratatix.tv.lib.utils.prefs.PreferenceKeys;
import unnamed.PreferenceStore;
import com.dratatix.tv.lib.utils.track.AdPlaybackManager;
import com.dratatix.tv.lib.utils.track.EventTracker;
import com.dratatix.tv.lib.utils.track.TrackingUtils;
import com.dratatix.tv.lib.utils.track.screen.ScreenTracker;
import com.dratatix.tv.lib.view.VipOnlyView;
import com.dratatix.tv.lib.view.exo.MyExoPlayer;
import com.dratatix.tv.lib.view.picker.SubHdPicker;
import com.dratatix.tv.lib.view.video.GestureView;
import com.dratatix.tv.lib.view.video.controller.MyVideoBar;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.sysato.stat.QxStatLib;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.panel.ChapterInfoPanel;
import com.gallelio.pad.ui.view.dialog.PlayConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view is itself the listener for the ad manager, the video view, the cast helper and its own
 * PlayerHandler, so all of their callbacks land on this one instance. Every constructor casts its
 * Context to DemandActivity, so it must be created from that activity.
 */
public class DemandVideo extends GestureView implements View.OnClickListener, PlayerInterface, ChromecastViewUtils.ChromecastView,
        BaseVideoAdManager.OnVideoAdListener, MyVideoView.OnRetryPlayListener, MyVideoView.OnStateChangedListener {

    /**
     * The inflated player layout, added into the GestureView container by initView. It starts
     * non-clickable and becomes clickable only in onPlayerReady for non-VIP-only content;
     * onStartAdPlayback turns clicks off again.
     */
    public RelativeLayout rootView;
    protected RelativeLayout backgroundLayout;

    private DemandActivity activity;

    /**
     * Set by markPendingTranslate, which shareVideo calls. While it is true, onActivityPause only
     * pauses instead of calling handleStop, onActivityStart and onActivityStop treat the stop as a
     * temporary leave, and onActivityResume resumes playback and clears it.
     */
    private boolean toTranslatePage;

    private BaseVideoAdManager videoAdManager;
    private MyVideoView videoView;

    private SubHdPicker subHdPicker;
    private RelativeLayout subHdButton;
    private ChromeCastButton chromeCastButton;

    private ChromeCastConnectDisplayView chromeCastDisplay;

    private ParentalLockVODFailedView parentalLockView;

    private StatsTracker statsTracker;

    private ViewMonitor viewMonitor;

    private LayoutHelper layoutHelper;

    private VipOnlyView vipOnlyView;

    private TextView titleView;
    private FrameLayout topBgLayout;
    private FrameLayout bottomBgLayout;
    private RelativeLayout controllerLayout;

    /**
     * Routes posted messages back into handleMessage on this instance. The same handler is passed
     * to VideoAdState, the SubHdPicker and PlayerUtils, so they can post codes that handleMessage
     * reacts to.
     */
    private PlayerInterface.PlayerHandler handler = new PlayerInterface.PlayerHandler(this);

    /**
     * isPaused records the user's play/pause choice; setVideoPath and casting use it to decide
     * whether a freshly loaded player starts playing.
     */
    private boolean isPaused;
    /**
     * True from onActivityStop (or onDestroy) until onActivityStart. While it is set,
     * handleMessage, setVideoPath and tryStartPlay do nothing unless a cast session is connected.
     */
    private boolean isStopped;

    public DemandVideo(Context context) {
        super(context);
        // A ClassCastException is thrown here if the view is inflated with any other context.
        activity = (DemandActivity) context;
        initView();
    }

    public DemandVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (DemandActivity) context;
        initView();
    }

    public DemandVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (DemandActivity) context;
        initView();
    }

    private RelativeLayout shareAddLayout;

    /**
     * Both sets of sizes are computed once in initView: landscape fills the stored screen size,
     * portrait is a 16:9 box based on the screen width.
     */
    private RelativeLayout.LayoutParams portraitLayoutParams;
    private RelativeLayout.LayoutParams landscapeLayoutParams;

    private ImageView changeScreenIcon;
    private ImageView contentChangeScreenIcon;
    private ImageView adChangeScreenIcon;

    /**
     * Stored screen width in pixels, read from preferences with the application's screen size as
     * the fallback. It feeds the layout sizes, the picker width and the chapter label placement.
     */
    private int screenWidth;

    private MyVideoBar videoBar;

    private RelativeLayout playPauseLayout;
    private ImageView playPauseIcon;

    private LinearLayout smallWindowLayout;
    private TextView smallWindowText;
    private View smallWinBottom;

    /**
     * Content length in milliseconds, taken from the player in onPlayerReady. It is the
     * denominator when chapter and focus-ad positions are turned into fractions of the seek bar.
     */
    private long duration;

    /**
     * Index into chapterList of the chapter shown in the label, or -1 when none matches. It is
     * passed to ChapterInfoPanel when the label is tapped.
     */
    private int currentChapterIndex = -1;
    /**
     * Rebuilt as an empty list in loadVideoData before buildChapters fills it, so it is null until
     * then; updateChapterLabel returns early on null or empty. Entries hold start, duration and
     * end in seconds, plus name and image_url.
     */
    private List<Map<String, Object>> chapterList;

    /**
     * Set by prepareVideo and cleared by reset; it is the first gate in tryStartPlay, so playback
     * cannot start before the episode has been prepared.
     */
    private boolean canStartPlay = false;

    /**
     * Makes the first-ready work in onPlayerReady (showing the timeline, recording the duration
     * and view events) happen once per episode; reset clears it.
     */
    private boolean durationReported = false;

    /**
     * Last known content position in milliseconds, with -1 meaning unknown. The seek bar,
     * updateProgress, releasePlayer and the cast callbacks write it; getPositionToSeek reads it
     * when no pending position overrides it.
     */
    private long playerPosition = -1;

    /**
     * Becomes true on the first non-empty setVideoPath, even if loading is then skipped because
     * the activity is stopped. The lifecycle hooks and markPendingTranslate do nothing before
     * that.
     */
    private boolean videoPathSet = false;

    /**
     * Set when the last episode ends with no next one. The play button is then dimmed and
     * unclickable until the next player state change restores it.
     */
    private boolean playButtonDisabled = false;
    // 是否播放到最后
    private boolean videoCompleted = false;

    protected boolean timelineVisible = false;//控制条是否显示
    /**
     * Marks that the local player has no loaded content. releasePlayer sets it, and setVideoPath
     * sets it first and clears it only after a successful load. Any early return (empty path,
     * stopped, cast) therefore leaves it true, which lets resumePlaybackState reload later.
     */
    private boolean playerReleased = false;
    /**
     * Set when handleStop releases the player during an ad. resumePlaybackState consumes it and
     * then skips the content reload.
     */
    private boolean releasedOnStop = false;

    private void initView() {
        layoutHelper = new LayoutHelper();
        // The preference values win over the application's measured size; the size only supplies
        // defaults.
        int[] standardScreenSize = BaseApplication.getScreenSize();
        screenWidth = PreferenceStore.getInt(PreferenceKeys.SCREEN_WIDTH_KEY, standardScreenSize[0]);
        int storedHeight = PreferenceStore.getInt(PreferenceKeys.SCREEN_HEIGHT_KEY, standardScreenSize[1]);
        // Passing this as the listener makes onAdCompleted here load the content once an ad
        // finishes.
        videoAdManager = new ImaAndFanVideoAdManager(activity, this);
        videoAdManager.setOnAdStartListener(new BaseVideoAdManager.OnAdStartListener() {
            @Override
            public void onAdStart() {
            }
        });

        statsTracker = new StatsTracker();
        rootView = (RelativeLayout) View.inflate(activity, R.layout.video_demand, null);
        rootView.setOnClickListener(this);
        // Taps on the player area stay inert until content is ready; see onPlayerReady.
        rootView.setClickable(false);
        videoView = (MyVideoView) rootView.findViewById(R.id.video);
        videoView.setOnStateChangedListener(this);
        videoView.setVideoAdManager(videoAdManager);
        videoView.setOnRetryPlayListener(this);
        videoView.setOnDownloadVideoPlayErrorListener(new MyVideoView.OnDownloadVideoPlayErrorListener() {
            @Override
            public void onDownloadVideoPlayError() {
                // When a downloaded file fails to play, the content switches to the fallback URL.
                // During an ad the failure is ignored so the ad flow is not replaced.
                if (!VideoAdState.INSTANCE.isAd) {
                    setVideoPath(VideoHdState.INSTANCE.fallbackUrl);
                }
            }
        });
        videoView.setScreenModeFullScreen(false);

        vipOnlyView = (VipOnlyView) rootView.findViewById(R.id.vip_only);

        parentalLockView = (ParentalLockVODFailedView) rootView.findViewById(R.id.view_parental_lock_failed);

        topBgLayout = (FrameLayout) rootView.findViewById(R.id.fl_top_bg);
        bottomBgLayout = (FrameLayout) rootView.findViewById(R.id.fl_bottom_bg);
        controllerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video_controller);
        videoBar = (MyVideoBar) rootView.findViewById(R.id.video_bar);
        titleView = (TextView) rootView.findViewById(R.id.tv_full_title);
        ViewGroup.LayoutParams titleLayoutParams = titleView.getLayoutParams();
        // Caps the full-screen title at half the stored screen width by changing the existing
        // layout params object.
        titleLayoutParams.width = screenWidth / 2;
        rootView.findViewById(R.id.rl_change_screen).setOnClickListener(this);
        adChangeScreenIcon = (ImageView) rootView.findViewById(R.id.iv_ad_change_screen);
        adChangeScreenIcon.setOnClickListener(this);
        shareAddLayout = (RelativeLayout) rootView.findViewById(R.id.rl_share_and_add);
        subHdButton = (RelativeLayout) rootView.findViewById(R.id.rl_demand_sub_hd);
        subHdButton.setOnClickListener(this);
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.rl_demand_share);
        layout.setOnClickListener(this);
        playPauseLayout = (RelativeLayout) rootView.findViewById(R.id.rl_play_pause);
        smallWindowLayout = (LinearLayout) rootView.findViewById(R.id.rl_small_window);
        smallWindowText = (TextView) rootView.findViewById(R.id.tv_small_window);
        smallWinBottom = (View) rootView.findViewById(R.id.small_win_btm);
        changeScreenIcon = (ImageView) rootView.findViewById(R.id.iv_change_screen);
        contentChangeScreenIcon = (ImageView) rootView.findViewById(R.id.iv_content_window_change_screen);
        contentChangeScreenIcon.setOnClickListener(this);
        playPauseIcon = (ImageView) rootView.findViewById(R.id.iv_play_pause);
        backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.rl_color_change);
        backgroundLayout.setBackgroundColor(Color.BLACK);
        bindListeners();
        chromeCastDisplay = (ChromeCastConnectDisplayView) ViewUtils.findView(rootView, R.id.chromecast_display_view);

        // The layout must be in the container before setPlayer hands the same player instance to
        // GestureView for gesture handling.
        addContainerChild(rootView);
        setPlayer(videoView.getPlayer());

        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        landscapeLayoutParams = new RelativeLayout.LayoutParams(screenWidth, storedHeight);
        // Portrait width is 17/24 of the screen width and the height is 9/16 of that, both with
        // integer division. For example, screenWidth 2048 gives 2048*17/24 = 1450 and 1450*9/16 =
        // 815.
        int fullHeight = screenWidth * 17 / 24;
        portraitLayoutParams = new RelativeLayout.LayoutParams(fullHeight, fullHeight * 9 / 16);
        chromeCastButton = (ChromeCastButton) rootView.findViewById(R.id.chrome_cast_btn);
        viewMonitor = new ViewMonitor();
    }

    public void restoreLayout() {
        setLayoutParams(portraitLayoutParams);
    }

    private void releasePlayer() {
        // The unlock is cleared even when the player is already released, so any later resume asks
        // for the parental code again.
        ParentalLockManager.clearUnlock();
        // playerReleased makes repeated calls harmless; only the first one saves the position and
        // releases.
        if (playerReleased) {
            return;
        }
        playerReleased = true;
        // Only content positions are kept; during an ad the player's position belongs to the ad
        // and would corrupt the resume point.
        if (!VideoAdState.INSTANCE.isAd) {
            playerPosition = videoView.getCurrentPosition();
        }
        videoView.release();
        AdPlaybackManager.getInstance().stop();
    }

    private void bindListeners() {
        playPauseLayout.setOnClickListener(this);
        videoBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                TrackingDimensions2.setDimension(Dimension.VIDEO_TIMELINE_TO, progress);
                TrackingDimensions2.createEventFacade().event_videoTimelineAdjust(Screen.VIDEO_PLAYER);
                // checkAdAt receives the target second (progress 65400 ms is second 65). When it
                // reports an ad there, no seek happens here, but playerPosition is still set to
                // the dragged value so getPositionToSeek can fall back to it.
                if (!VideoAdState.INSTANCE.checkAdAt(progress / 1000, handler)) {
                    videoView.seekTo(progress);
                }
                playerPosition = progress;
                AppLog.e("seekBar::::playerPosition===" + playerPosition);
                // Hides the controls as soon as the drag ends.
                handler.sendEmptyMessage(216);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                TrackingDimensions2.setDimension(Dimension.VIDEO_TIMELINE_FROM, progress);
                // Cancels any pending auto-hide so the controls stay up while the thumb is being
                // dragged.
                handler.removeMessages(216);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Stops the one-second progress loop so it cannot move the thumb back while
                    // the user drags. onPlayerReady posts 215 again when the player next becomes
                    // ready.
                    handler.removeMessages(215);
                    videoBar.setCurrentTime(progress);
                    videoBar.setBitmapBottom();
                    videoBar.setBitmapProgress(progress, duration);
                    updateBitmapFocus();
                    updateChapterLabel(progress);
                }
            }
        });

        smallWindowText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChapterInfoPanel.show(chapterList,
                        activity,
                        currentChapterIndex,
                        videoView.getPlayer(), fullScreen);
                EventTracker.getInstance().trackClick("Show Infoline");
            }
        });
    }

    private void startPositionReporter() {
        // The saved position is loaded asynchronously for activity.historyId and stored in seconds
        // in activity.pendingPosition. tryStartPlay waits for it while it is still -1, plays
        // directly when it is 0 and asks for confirmation when it is positive.
        viewMonitor.loadPosition(activity.historyId, new ViewMonitor.OnPositionLoadedListener() {
            @Override
            public void onPositionLoaded(long position) {
                activity.pendingPosition = position;
                if (isStopped && !ChromeCastUtils.isConnect()) {
                    return;
                }
                tryStartPlay(TrackingState.INSTANCE.requestId);
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        // Messages that arrive after the activity stopped are dropped unless playback is on a cast
        // device.
        if (isStopped && !ChromeCastUtils.isConnect()) {
            return;
        }
        int what = message.what;
        switch (what) {
            case 203:
                sendPlayTracking();
                break;
            // Reload: releasePlayer saves the current position into playerPosition, so
            // setVideoPath resumes from there unless a pending seek or pending position takes
            // priority in getPositionToSeek.
            case 204:
                ScreenTracker.trackReplay(Screen.VIDEO_PLAYER, videoView.getPlayer());
                releasePlayer();
                videoView.showLoading();
                setVideoPath(VideoHdState.INSTANCE.getVideoUrl());
                break;
            case 213:
                ScreenTracker.trackSubtitleChange(Screen.VIDEO_PLAYER, videoView.getPlayer());
                videoView.getSubtitleView().setVisibility(View.VISIBLE);
                // Shows subtitles and applies the track stored in SubtitleSettings.
                videoView.selectSub(SubtitleSettings.INSTANCE.selectedSub);
                break;
            case 214:
                onStartAdPlayback(message);
                break;
            // Progress tick; updateProgress reposts this code every second while content plays.
            case 215:
                updateProgress();
                break;
            // Auto-hide of the controls, posted after DelayUtils' delay by showTimeline and right
            // away by several actions.
            case 216:
                if (timelineVisible) {
                    hideTimeline();
                }
                break;
            case 217:
                AppLog.e("点播页面：=====CONTINUE_VIDEO====");
                // Loads through setVideoPathFirst, so HdSettings is reset before the current
                // quality URL is played.
                setVideoPathFirst(VideoHdState.INSTANCE.getVideoUrl());
                break;
            case 218:
                ScreenTracker.trackSubtitleChange(Screen.VIDEO_PLAYER, videoView.getPlayer());
                // 218 hides subtitles and 219 shows them again; neither changes the selected
                // track.
                videoView.getSubtitleView().setVisibility(View.GONE);
                break;
            case 219:
                ScreenTracker.trackSubtitleChange(Screen.VIDEO_PLAYER, videoView.getPlayer());
                videoView.getSubtitleView().setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void sendPlayTracking() {
        // PlayerUtils gets the handler too; onPlayerReady first posts this 10 seconds after
        // content starts.
        PlayerUtils.trackPlay(videoView.getPlayer(), handler);
    }

    private void updateProgress() {
        // Does nothing during ads and does not repost 215, so the loop stops until onPlayerReady
        // restarts it for content.
        if (!VideoAdState.INSTANCE.isAd) {
            long currentPosition = videoView.getCurrentPosition();
            int position = (int) currentPosition;
            videoBar.setProgress(position);
            if (MemberManager.INSTANCE.isVipOnly()) {
                // For preview-only members, playback stops at the preview end. For example,
                // previewEndTime 300000 and position 300500 give -500, so the player is released
                // and onVideoEnd shows the end-of-preview view.
                long timeLeft = MemberManager.INSTANCE.previewEndTime - currentPosition;
                if (timeLeft <= 0) {
                    AppLog.e("timeLeft <= 0");
                    releasePlayer();
                    onVideoEnd();
                    return;
                }
                vipOnlyView.setTime(timeLeft);
                vipOnlyView.setGaCurrentPosition(currentPosition);
            }
            // Position 0 is not stored, so a player that has only just loaded does not wipe the
            // saved resume point.
            if (currentPosition >= 1) {
                playerPosition = currentPosition;
                MemberManager.INSTANCE.savedPosition = playerPosition;
            }
            videoBar.setBitmapProgress(position, duration);
            updateBitmapFocus();
            // The next tick is only scheduled when no ad is due at this second. When checkAdAt
            // reports an ad, the loop stops and the ad flow takes over.
            if (!VideoAdState.INSTANCE.checkAdAt(position / 1000, handler)) {
                handler.sendEmptyMessageDelayed(215, 1000);
            }
            videoBar.setCurrentTime(position);
        }
    }

    private void buildChapters() {
        if (VideoInfo.INSTANCE.adFocusList != null) {
            if (VideoInfo.INSTANCE.adFocusList.size() > 0) {
                for (int i = 0; i < VideoInfo.INSTANCE.adFocusList.size(); i++) {
                    DemandPageInfo.Data.CurrentProduct.Focus focus = VideoInfo.INSTANCE.adFocusList.get(i);
                    if (focus != null) {
                        // A focus entry counts if it is not an ad, or if it is an ad and the
                        // page's server time lies inside its schedule window, both ends inclusive.
                        // Ad entries are skipped when pageInfo or its server block is missing.
                        if ((focus.is_ad == 1 && activity.pageInfo != null && activity.pageInfo.server != null
                                && focus.ad_schedule_start_time <= activity.pageInfo.server.time
                                && focus.ad_schedule_end_time >= activity.pageInfo.server.time) || focus.is_ad == 0) {
                            int adDuration = VideoInfo.INSTANCE.getAdDuration(focus);
                            int adStart = VideoInfo.INSTANCE.getAdStart(focus);
                            String adName = VideoInfo.INSTANCE.getAdName(focus);

                            // Entries whose start or duration came back as -1, or whose name is
                            // empty, are dropped, so every stored chapter has numeric start,
                            // duration and end.
                            if (adStart != -1 && adDuration != -1 && !ArrayUtils.isEmpty(adName)) {
                                Map<String, Object> chapter = new HashMap<>();
                                chapter.put("start", adStart);
                                chapter.put("duration", adDuration);
                                // All chapter values are in seconds; for example start 120 with
                                // duration 60 gives end 180.
                                chapter.put("end", adStart + adDuration);
                                chapter.put("name", adName);
                                chapter.put("image_url", focus.cover_image_url);
                                chapterList.add(chapter);
                            }
                        }

                    }
                }
            }
        }
    }

    public void prepareVideo(String videoPath) {
        chromeCastDisplay.setBackGround(VideoInfo.INSTANCE.backgroundUrl);
        // The picker is rebuilt for each prepared episode so its subtitle and quality lists match
        // the new VideoInfo.
        initSubPicker();
        canStartPlay = true;
        if (!ArrayUtils.isEmpty(VideoInfo.INSTANCE.seriesName)) {
            String seriesName = VideoInfo.INSTANCE.seriesName;
            // Series titles get the formatted VideoInfo.duration appended only when the item is
            // not a movie and that value is positive.
            if (!VideoInfo.INSTANCE.isMovie && VideoInfo.INSTANCE.duration > 0) {
                seriesName += " - " + TitleFormatter.format(VideoInfo.INSTANCE.duration);
            }
            titleView.setText(seriesName);
        }
        // Playback may still be held back here until the saved position has loaded or the parental
        // lock has been passed.
        tryStartPlay(TrackingState.INSTANCE.requestId);
    }

    private void initSubPicker() {
        // Removing the old picker first keeps repeated prepareVideo calls from stacking pickers in
        // the layout.
        if (subHdPicker != null) {
            rootView.removeView(subHdPicker);
        }
        subHdPicker = new SubHdPicker(activity, handler);
        subHdPicker.init();
        rootView.addView(subHdPicker);
        subHdPicker.setScreenFull();
        // The picker takes 40% of the player width. With screenWidth 2048 that is 819 pixels in
        // full screen, and 1450*0.4 = 580 in portrait, where the player is 17/24 of the screen
        // width.
        if (activity.isFullScreen) {
            subHdPicker.changeWidth((int) (screenWidth * 0.4));
        } else {
            subHdPicker.changeWidth((int) (screenWidth * 17 / 24 * 0.4));
        }
        subHdPicker.GA_setVideo(videoView);
    }

    public void shareVideo() {
        TrackingDimensions2.createEventFacade().screen_share();
        ScreenTracker.trackAction(Screen.VIDEO_PLAYER, "FaceBook", videoView.getCurrentPosition());
        EventTracker.getInstance().trackClick("Share");
        // Marked before the share screen opens, so the coming pause and stop only pause the player
        // instead of releasing it.
        markPendingTranslate();
        ShareUtils.share(VideoInfo.INSTANCE.shareUrl);
        handler.sendEmptyMessage(216);
    }

    private void togglePlayPause() {
        // The player's play-when-ready flag, not isPaused, decides which way the toggle goes.
        boolean whenPlaying = videoView.getPlayWhenReady();
        if (whenPlaying) {
            pausePlayback();
        } else {
            // Resuming protected content first needs an unlock. The unlock page is opened with
            // result code 2, which onParentalLockResult maps back to resumePlayback.
            if (MemberManager.INSTANCE.isParentalRequired() && !ParentalLockManager.isUnlocked()) {
                hideTimeline();
                parentalLockView.show();
                ParentalLockVODHelper.goToUnlockPageFromVODPage(activity, 2);
            } else {
                ParentalLockManager.markUnlocked();
                resumePlayback();
            }
        }
    }

    private void pausePlayback() {
        // Pausing drops the unlock, so the next resume of protected content asks for the code
        // again.
        ParentalLockManager.clearUnlock();
        isPaused = true;
        videoView.setPlayWhenReady(false);
        playPauseIcon.setImageResource(R.drawable.viu_play);
        PlayerUtils.pause(videoView.getPlayer());
        ScreenTracker.trackPause(Screen.VIDEO_PLAYER, videoView.getPlayer());
    }

    /**
     * No parental check happens here; callers such as togglePlayPause and onParentalLockResult do
     * it first.
     */
    private void resumePlayback() {
        isPaused = false;
        videoView.setPlayWhenReady(true);
        playPauseIcon.setImageResource(R.drawable.viu_pause);
        ScreenTracker.trackResume(Screen.VIDEO_PLAYER, videoView.getPlayer());
    }

    private void resumeAfterRetry() {
        isPaused = false;
        videoView.setPlayWhenReady(true);
        playPauseIcon.setImageResource(R.drawable.viu_pause);
        // releasePlayer saves the position before the current quality URL is reloaded. Because
        // isPaused is now false, setVideoPath starts the new player playing.
        releasePlayer();
        String videoPath = VideoHdState.INSTANCE.getVideoUrl();
        setVideoPath(videoPath);

    }

    /**
     * Mirrored into activity.isFullScreen at the end of toggleFullScreen; the rest of this view
     * reads this field.
     */
    public boolean fullScreen = false;
    /**
     * Set when a parental unlock result arrives and cleared by reset. tryStartPlay requires it
     * whenever MemberManager reports that the lock is needed.
     */
    private boolean parentalUnlocked;

    private void toggleFullScreen() {
        // Both directions first cancel the auto-hide and collapse the controls, so the bars never
        // carry over stale visibility into the new layout.
        handler.removeMessages(216);
        controllerLayout.setVisibility(View.GONE);
        shareAddLayout.setVisibility(View.GONE);
        timelineVisible = false;
        videoView.changeWeightToDefault();
        if (fullScreen) {
            // Leaving full screen restores the portrait box, the download overlay, page scrolling,
            // the top bar and the narrower picker width.
            ActivityUtils.exitFullScreen(activity);
            ScreenModeState.INSTANCE.setFullScreen(false);
            DownloadManager.getInstance().show((ViewGroup) activity.findViewById(android.R.id.content));
            titleView.setVisibility(View.GONE);
            setLayoutParams(portraitLayoutParams);
            changeScreenIcon.setImageResource(R.drawable.viu_enlarge);
            adChangeScreenIcon.setImageResource(R.drawable.viu_enlarge);
            contentChangeScreenIcon.setImageResource(R.drawable.viu_enlarge);
            activity.scrollView.setScrollable(true);
            activity.topBar.setVisibility(View.VISIBLE);
            videoView.setScreenModeFullScreen(false);
            if (subHdPicker != null) {
                subHdPicker.changeWidth((int) (screenWidth * 17 / 24 * 0.4));
            }
            TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "portrait");
            parentalLockView.changeToDefaultScreen();
        } else {
            // Entering full screen is refused while casting. The method returns before fullScreen
            // is flipped, so the flag and the tracking stay unchanged.
            if (!ChromeCastUtils.isConnect()) {
                ActivityUtils.enterFullScreen(activity);
                ScreenModeState.INSTANCE.setFullScreen(true);
                DownloadManager.getInstance().hide();
                setLayoutParams(landscapeLayoutParams);
                changeScreenIcon.setImageResource(R.drawable.viu_reduce);
                adChangeScreenIcon.setImageResource(R.drawable.viu_reduce);
                contentChangeScreenIcon.setImageResource(R.drawable.viu_reduce);
                // The page is scrolled to the top and locked so the enlarged player cannot be
                // scrolled away.
                activity.scrollView.scrollTo(0, 0);
                activity.scrollView.setScrollable(false);
                activity.topBar.setVisibility(View.GONE);
                videoView.setScreenModeFullScreen(true);
                if (subHdPicker != null) {
                    subHdPicker.changeWidth((int) (screenWidth * 0.4));
                }
                TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "landscape");
                parentalLockView.changeToFullScreen();
            } else {
                return;
            }
        }
        // Reached only after one of the branches above has applied its layout, keeping fullScreen
        // in step with what is on screen.
        fullScreen = !fullScreen;
        activity.isFullScreen = fullScreen;
        ScreenTracker.trackScreenChange(Screen.VIDEO_PLAYER, videoView.getPlayer());
    }

    public void setVideoPathFirst(String videoPath) {
        // Used for the first load of an episode: after the first ad, when no VAST URL exists, and
        // for message 217.
        HdSettings.reset();
        setVideoPath(videoPath);
    }

    public void setVideoPath(String path) {
        AppLog.d("Phone:DemandVideo:setVideoPath========leave==" + isStopped);
        AppLog.d("Phone:DemandVideo:setVideoPath========url==" + path);
        // Set before any check so that every early return below leaves the player marked as
        // released.
        playerReleased = true;
        if (ArrayUtils.isEmpty(path)) {
            return;
        }
        // Recorded even if loading is skipped below, so the lifecycle hooks later know there is
        // content to restore; resumePlaybackState reloads from VideoHdState rather than from this
        // path.
        videoPathSet = true;
        if (isStopped) {
            if (!ChromeCastUtils.isConnect()) {
                return;
            }
        }

        ParentalLockManager.markUnlocked();

        videoView.setLoadingColorRed();
        ToastHelper.INSTANCE.show(ResourceUtils.getString(R.string.video_page_now_playing));
        // getPositionToSeek also consumes the activity's pending seek and pending position, so it
        // must run only once per load.
        long position = getPositionToSeek();
        // When ChromecastViewUtils takes over playback on the cast device, the local player is not
        // loaded and playerReleased stays true.
        if (ChromecastViewUtils.isChromecast(activity, VideoInfo.INSTANCE.productId, (int) position, !isPaused, this, VideoInfo.INSTANCE.seriesName, String.valueOf(VideoInfo.INSTANCE.duration), VideoInfo.INSTANCE.categoryName)) {
            statsTracker.pause();
            return;
        }

        videoView.setVideoPath(path, SubtitleSettings.INSTANCE.getSubtitleConfig(VideoInfo.INSTANCE.subtitleLang));
        int currentSub = SubUtils.getSubNum(subHdPicker);
        // The track index comes from the picker, so the subtitle choice survives a reload.
        videoView.selectSub(currentSub);
        videoView.seekTo(position);
        // Honors the user's last play/pause choice; a reload while paused stays paused at the new
        // position.
        videoView.setPlayWhenReady(!isPaused);
        subHdPicker.refreshTextIcon();
        statsTracker.resume();
        // Re-applies the activity's full-screen mode, since loading a new source happens while the
        // window mode may have changed.
        if (fullScreen) {
            ActivityUtils.enterFullScreen(activity);
        } else {
            ActivityUtils.exitFullScreen(activity);
        }
        playerReleased = false;
    }

    @Override
    public void castByBegin(int currentPosition, boolean isPlaying) {
        ChromeCastUtils.cast(currentPosition, isPlaying);
    }

    @Override
    public void appearChromecastController() {
        chromeCastDisplay.setVisibility(View.VISIBLE);
        activity.showChromecastBar();
        // Preview-only content shows the preview bar and hides the share and top backgrounds;
        // other content shows them and hides every VIP-only element.
        if (MemberManager.INSTANCE.isVipOnly()) {
            vipOnlyView.showBottom();
            shareAddLayout.setVisibility(View.GONE);
            topBgLayout.setVisibility(View.GONE);
        } else {
            vipOnlyView.hideAll();
            shareAddLayout.setVisibility(View.VISIBLE);
            topBgLayout.setVisibility(View.VISIBLE);
        }
        // The local controls and screen-toggle icons are hidden because the cast bar shown by the
        // activity takes their place.
        controllerLayout.setVisibility(View.GONE);
        timelineVisible = false;
        videoView.changeWeightToDefault();
        bottomBgLayout.setVisibility(View.GONE);
        adChangeScreenIcon.setVisibility(View.GONE);
        contentChangeScreenIcon.setVisibility(View.GONE);
    }

    private void hideChromecastController() {
        chromeCastDisplay.setVisibility(View.GONE);
        activity.hideChromecastBar();
        shareAddLayout.setVisibility(GONE);
        topBgLayout.setVisibility(GONE);
        controllerLayout.setVisibility(GONE);
        timelineVisible = false;
        videoView.changeWeightToDefault();
        bottomBgLayout.setVisibility(GONE);
        adChangeScreenIcon.setVisibility(View.GONE);
        contentChangeScreenIcon.setVisibility(View.GONE);
    }

    private long getPositionToSeek() {
        long returnPosition = 0;
        // For preview-only members a positive seekOffset replaces the stored position once and is
        // then zeroed. The result is playerPosition when it is positive, otherwise 0.
        if (MemberManager.INSTANCE.isVipOnly()) {
            if (MemberManager.INSTANCE.seekOffset > 0) {
                playerPosition = MemberManager.INSTANCE.seekOffset;
                MemberManager.INSTANCE.savedPosition = playerPosition;
                MemberManager.INSTANCE.seekOffset = 0;
            }
            if (playerPosition > 0) {
                returnPosition = playerPosition;
            }
        } else {
            // Other content takes the first positive source, in seconds, converted to milliseconds
            // and then marked used with -1: pendingSeekSec first, then pendingPosition, then
            // playerPosition, clamped at 0. For example, pendingSeekSec 0 and pendingPosition 95
            // give 95000. After pendingPosition is set to -1, a later tryStartPlay returns at its
            // pendingPosition check.
            if (activity.pendingSeekSec > 0) {
                playerPosition = activity.pendingSeekSec * 1000;
                activity.pendingSeekSec = -1;
            } else if (activity.pendingPosition > 0) {
                playerPosition = activity.pendingPosition * 1000;
                activity.pendingPosition = -1;
            } else {
                if (playerPosition < 0) {
                    playerPosition = 0;
                }
            }
            AppLog.d("getPositionToSeek==playerPosition=" + playerPosition);

            returnPosition = playerPosition;
            MemberManager.INSTANCE.savedPosition = playerPosition;
        }
        return returnPosition;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // Any state change after the last episode ended brings the dimmed play button back.
        if (playButtonDisabled) {
            playPauseLayout.setClickable(true);
            playPauseLayout.setAlpha(1);
            playButtonDisabled = false;
        }

        // 2: buffering, 3: ready, 4: ended
        switch (playbackState) {
            case 2:
                videoView.showLoading();
                // Buffering is only tracked for content, not for ads.
                if (!VideoAdState.INSTANCE.isAd) {
                    ScreenTracker.trackBuffering(Screen.VIDEO_PLAYER, videoView.getPlayer());
                }
                break;
            case 3:
                adChangeScreenIcon.setVisibility(VideoAdState.INSTANCE.isAd ? View.VISIBLE : View.GONE);
                // The content screen-toggle icon is visible only for preview-only content outside
                // ads; the ad icon is visible only during ads.
                contentChangeScreenIcon.setVisibility(!MemberManager.INSTANCE.isVipOnly() || VideoAdState.INSTANCE.isAd ? View.GONE : View.VISIBLE);
                onPlayerReady(playWhenReady);
                break;
            case 4:
                AppLog.e("点播页面：ExoPlayer.STATE_ENDED");
                onVideoEnd();
                break;
            default:
                break;
        }
    }

    private void onPlayerReady(boolean playWhenReady) {
        if (playWhenReady && !VideoAdState.INSTANCE.isAd) {
            // Removing first keeps repeated ready states from stacking more than one pending 203.
            handler.removeMessages(203);
            handler.sendEmptyMessageDelayed(203, 10000);
        }

        // activity.hasStarted lets play-start tracking run once until onActivityStop resets it.
        if (!activity.hasStarted) {
            trackPlayStart();
            activity.hasStarted = true;
        }
        videoView.dismissLoading();
        // The earlier 215 is removed before a new one is posted at the end, so only one progress
        // loop runs.
        handler.removeMessages(215);
        duration = videoView.getDuration();
        if (MemberManager.INSTANCE.isVipOnly()) {
            vipOnlyView.setTime(duration);
            vipOnlyView.setGaCurrentPosition(videoView.getCurrentPosition());
        }
        videoBar.setTotalTime((int) duration);
        videoBar.setMax((int) duration);
        // Tapping the player to show controls is only enabled for full, non-ad content.
        if (!MemberManager.INSTANCE.isVipOnly() && !VideoAdState.INSTANCE.isAd) {
            rootView.setClickable(true);
        }
        if (!VideoAdState.INSTANCE.isAd) {
            int subNum = SubUtils.getSubNum(subHdPicker);
            videoView.selectSub(subNum);
            // The one-time work per episode shows the timeline (or the preview bar), schedules its
            // auto-hide and sends the view events. durationReported keeps later ready states, such
            // as after a seek, from repeating it.
            if (!durationReported) {
                if (MemberManager.INSTANCE.isVipOnly()) {
                    vipOnlyView.showBottom();
                } else {
                    videoBar.setBitmapBottom();
                    updateBitmapFocus();
                    showTimeline();
                    handler.sendEmptyMessageDelayed(216, DelayUtils.getDelayMillis());
                }
                durationReported = true;
                TrackingDimensions2.setDimension(Dimension.EPISODE_DURATION, TrackingUtils.formatDuration(videoView.getDuration() / 1000));
                MemberManager.INSTANCE.totalDuration = videoView.getDuration();
                ScreenTracker.trackVideoStart();
                ScreenTracker.trackVideoPlay(Screen.VIDEO_PLAYER, videoView.getPlayer());
                ScreenTracker.trackPageName(Screen.VIDEO_PLAYER, VideoInfo.INSTANCE.pageName);
                EventTracker.getInstance().trackEvent("Video Views", "View Video",
                        VideoInfo.INSTANCE.seriesName, String.valueOf(VideoInfo.INSTANCE.duration), "Remote", "False", VideoInfo.INSTANCE.categoryName);
                Bundle params = new Bundle();
                if(VideoInfo.INSTANCE.categoryName!=null){
                    params.putString("CategoryName", VideoInfo.INSTANCE.categoryName);
                }
                if(VideoInfo.INSTANCE.seriesName!=null){
                    params.putString("SeriesName", VideoInfo.INSTANCE.seriesName);
                }
                BundleTracker.getInstance().logEvent("VideoView", params);
            }
            AdPlaybackManager.getInstance().start();
            ScreenTracker.trackPlaying(Screen.VIDEO_PLAYER, videoView.getPlayer());
        }
        // Posted for ads as well, but updateProgress ignores ads, so there it runs once and stops.
        handler.sendEmptyMessage(215);
    }

    private void onVideoEnd() {
        AppLog.e("点播页面：" + "=====videoEnd=======");
        // Clears everything queued, including the progress loop and tracking, before the end
        // handling below.
        handler.removeCallbacksAndMessages(null);
        if (MemberManager.INSTANCE.isVipOnly()) {
            vipOnlyView.setGaCurrentPosition(videoView.getCurrentPosition());
            AppLog.e("点播页面：显示试看结束");
            vipOnlyView.showWhole(VideoInfo.INSTANCE.trialInfo);
            // Marks the preview as finished, so resumePlaybackState will not reload the player
            // when the activity comes back.
            videoCompleted = true;
            EventTracker.getInstance().trackEvent("Complete Watching", "Video Complete", VideoInfo.INSTANCE.seriesName,
                    String.valueOf(VideoInfo.INSTANCE.duration), "Remote", "False", VideoInfo.INSTANCE.categoryName);
            TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER);
        } else {
            videoView.reSetLoading();
            AppLog.e("====viuEnd====");
            PlayerUtils.resetPosition(0L);
            EventTracker.getInstance().trackEvent("Complete Watching", "Video Complete", VideoInfo.INSTANCE.seriesName, String.valueOf(VideoInfo.INSTANCE.duration), "Remote", "False", VideoInfo.INSTANCE.categoryName);
            // A positive nextId moves straight on to that episode.
            if (NextEpisodeState.INSTANCE.nextId > 0) {
                activity.goToEpisode(NextEpisodeState.INSTANCE.nextId);
            } else {
                videoView.dismissLoading();
                // With no next episode, the play button is dimmed to 30% and made unclickable, the
                // controls hide, and full screen is left.
                playButtonDisabled = true;
                playPauseLayout.setClickable(false);
                playPauseLayout.setAlpha(0.3f);
                playPauseIcon.setImageResource(R.drawable.viu_play);
                handler.sendEmptyMessage(216);
                ScreenTracker.trackFinish(Screen.VIDEO_PLAYER, videoView.getPlayer());
                if (fullScreen) {
                    toggleFullScreen();
                }
            }
            TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER);
        }
    }

    public void trackPlayStop() {
        // Sent only when ArrayUtils.matchesAny matches installReferrer or the sourceFlag field
        // against "2". Afterwards ScreenUtils.sourceFlag is set to "1", but the sourceFlag field
        // keeps the value captured when this view was created.
        if (ArrayUtils.matchesAny(new String[]{installReferrer, "2"}) || ArrayUtils.matchesAny(new String[]{sourceFlag, "2"})) {
            ScreenTracker.trackPlayStop(Screen.VIDEO_PLAYER, videoView.getPlayer());
            QxStatLib.sendTrackingPlayStop(NavigationUtils.getAppKey(), "videoId-episodeId");
            ScreenUtils.sourceFlag = "1";
        }
    }

    /**
     * Same gate as trackPlayStop; called from onActivityStart once a path has been set.
     */
    private void trackAppStart() {
        if (ArrayUtils.matchesAny(new String[]{installReferrer, "2"}) || ArrayUtils.matchesAny(new String[]{sourceFlag, "2"})) {
            ScreenTracker.trackAppStart(Screen.VIDEO_PLAYER, videoView.getPlayer());
            QxStatLib.sendTrackingAppStart(NavigationUtils.getAppKey(), null);
        }
    }

    /**
     * Same gate; afterwards the shared ScreenUtils.sourceFlag is set to "1" as in trackPlayStop.
     */
    private void trackAppStop() {
        if (ArrayUtils.matchesAny(new String[]{installReferrer, "2"}) || ArrayUtils.matchesAny(new String[]{sourceFlag, "2"})) {
            ScreenTracker.trackAppStop(Screen.VIDEO_PLAYER, videoView.getPlayer());
            QxStatLib.sendTrackingAppStop(NavigationUtils.getAppKey(), null);
            ScreenUtils.sourceFlag = "1";
        }
    }

    /**
     * Same gate; onPlayerReady calls it once per start via activity.hasStarted.
     */
    private void trackPlayStart() {
        if (ArrayUtils.matchesAny(new String[]{installReferrer, "2"}) || ArrayUtils.matchesAny(new String[]{sourceFlag, "2"})) {
            ScreenTracker.trackPlayStart(Screen.VIDEO_PLAYER, videoView.getPlayer());
            QxStatLib.sendTrackingPlayStart(NavigationUtils.getAppKey(), "videoId-episodeId");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // All three screen-toggle controls, including the one over ads, share the same toggle.
            case R.id.rl_change_screen:
            case R.id.iv_ad_change_screen:
            case R.id.iv_content_window_change_screen:
                toggleFullScreen();
                break;
            case R.id.rl_play_pause:
                togglePlayPause();
                break;
            case R.id.rl_demand_sub_hd:
                // The picker only exists after prepareVideo, so taps before that do nothing.
                if (subHdPicker != null) {
                    subHdPicker.show();
                    handler.sendEmptyMessage(216);
                }
                break;
            case R.id.rl_demand_share:
                shareVideo();
                break;
            // A tap on the player area hides the chapter label and flips the controls' visibility.
            case R.id.rl_container:
                smallWindowLayout.setVisibility(View.GONE);
                if (!timelineVisible) {
                    showTimeline();
                } else {
                    hideTimeline();
                }
                break;
            default:
                break;
        }
    }

    public void reset() {
        // Queued messages are cleared first, so the 216 posted next is the only one left and
        // simply hides the controls.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(216);

        canStartPlay = false;
        durationReported = false;
        // Returns the per-episode state to its starting values, so the next prepareVideo and
        // loadVideoData begin fresh.
        playerPosition = -1;
        videoPathSet = false;
        smallWindowLayout.setVisibility(View.GONE);
        // Calls videoView.release directly instead of releasePlayer, so playerPosition stays -1
        // and playerReleased is left unchanged.
        videoView.reSet();
        videoView.release();
        AdPlaybackManager.getInstance().stop();
        vipOnlyView.hideAll();
        videoCompleted = false;
        if (videoAdManager != null) {
            videoAdManager.destroyAll();
        }
        parentalUnlocked = false;
        parentalLockView.hide();
        statsTracker.setActive(false);
        // With playRequested false, the next onActivityResume tries tryStartPlay again.
        playRequested = false;
    }

    public void markPendingTranslate() {
        // Ignored while casting or before any content path was set, so an early share does not
        // change later lifecycle handling.
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        if (!videoPathSet) {
            return;
        }
        toTranslatePage = true;
    }

    private void handleStop() {
        ParentalLockManager.clearUnlock();
        // During an ad the view is released at most once per stop, tracked by releasedOnStop.
        // Content goes through releasePlayer so its position is saved.
        if (VideoAdState.INSTANCE.isAd) {
            if (!releasedOnStop) {
                releasedOnStop = true;
                videoView.release();
            }
        } else {
            releasePlayer();
        }
        handler.removeCallbacksAndMessages(null);
        // Leaves no timers running while the activity is away and hides the controls.
        handler.sendEmptyMessage(216);
    }

    private void checkParentalLock() {
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        if (!videoPathSet) {
            return;
        }

        // A required lock that is not yet unlocked opens the unlock page with result code 3, which
        // onParentalLockResult maps back to resumePlaybackState. Otherwise playback is restored
        // directly.
        if (!parentalLockView.isShowing() && MemberManager.INSTANCE.isParentalRequired() && !ParentalLockManager.isUnlocked()) {
            parentalLockView.show();
            ParentalLockVODHelper.goToUnlockPageFromVODPage(activity, 3);
        } else {
            resumePlaybackState();
        }
    }

    /**
     * Set when a cast session ends while the activity is stopped and playback should go back to
     * the ad; resumePlaybackState replays the ad instead of the content.
     */
    private boolean pendingAdResume;

    private void resumePlaybackState() {
        // The ad replay comes first and ends the method, so content is not loaded alongside it.
        if (pendingAdResume) {
            pendingAdResume = false;
            VideoAdState.INSTANCE.playAd(handler, TrackingState.INSTANCE.requestId);
            return;
        }
        // An ad player released on stop only has its flag cleared here; no content is loaded.
        if (releasedOnStop) {
            releasedOnStop = false;
        } else {
            // Content is reloaded only when the player is actually released and the preview has
            // not ended, so a live player is never reloaded over itself.
            if (!playerReleased || videoCompleted) {
                return;
            }
            setVideoPath(VideoHdState.INSTANCE.getVideoUrl());
        }
    }

    public void onActivityStart() {
        // Cleared before the cast check, so handler messages and loads work again even while
        // casting.
        isStopped = false;
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        if (ActivityState.INSTANCE.isTranslating && VideoAdState.INSTANCE.isAd) {
            videoAdManager.resume();
        }
        if (!videoPathSet) {
            return;
        }
        trackAppStart();
        AppLog.info("onStart===toTranslatePage==" + toTranslatePage);
        AppLog.info("onStart===isPause==" + isPaused);
        AppLog.info("onStart===VideoAd.INSTANCE.isAd==" + VideoAdState.INSTANCE.isAd);
        // After a temporary leave, checkParentalLock may reload the player. If the user was
        // playing, or an ad was running, the player is then held paused with the unlock cleared
        // until onActivityResume decides whether to play.
        if (toTranslatePage || ActivityState.INSTANCE.isTranslating) {
            checkParentalLock();
            if (!isPaused || VideoAdState.INSTANCE.isAd) {
                ParentalLockManager.clearUnlock();
                videoView.setPlayWhenReady(false);
            }
        }
    }

    public void onActivityResume() {
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        AppLog.info("onResume===toTranslatePage==" + toTranslatePage);
        // The first resume after a reset, or before play was ever requested, only retries
        // tryStartPlay.
        if (!playRequested) {
            tryStartPlay(TrackingState.INSTANCE.requestId);
            return;
        }
        if (ActivityState.INSTANCE.isTranslating) {
            return;
        }
        if (VideoAdState.INSTANCE.isAd) {
            videoAdManager.resume();
        }
        if (!videoPathSet) {
            return;
        }
        // Coming back from a temporary leave resumes only if the user had been playing (or an ad
        // was running) and no lock screen is up; the flag is then cleared.
        if (toTranslatePage) {
            if ((!isPaused || VideoAdState.INSTANCE.isAd) && !parentalLockView.isShowing()) {
                resumePlayback();
            }
            toTranslatePage = false;
        } else {
            // After a normal stop the player was released, so checkParentalLock either shows the
            // lock or rebuilds playback.
            if (!parentalLockView.isShowing()) {
                checkParentalLock();
            }
        }
    }

    public void onActivityPause() {
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        AppLog.info("onPause===toTranslatePage==" + toTranslatePage);
        AppLog.info("onPause===isPause==" + isPaused);
        AppLog.info("onPause===VideoAd.INSTANCE.isAd==" + VideoAdState.INSTANCE.isAd);

        // During an in-app transition the player is left running here; onActivityStop handles it
        // instead.
        if (ActivityState.INSTANCE.isTranslating) {
            return;
        }
        if (VideoAdState.INSTANCE.isAd) {
            videoAdManager.pause();
        }
        if (!videoPathSet) {
            return;
        }
        PlayerUtils.pause(videoView.getPlayer());
        // A temporary leave keeps the player loaded but paused; any other pause releases it
        // through handleStop, saving the position.
        if (toTranslatePage) {
            if (!isPaused || VideoAdState.INSTANCE.isAd) {
                ParentalLockManager.clearUnlock();
                videoView.setPlayWhenReady(false);
            }
        } else {
            handleStop();
        }

    }

    public void onActivityStop() {
        // Set before the cast check so handler messages and loads are blocked even when the rest
        // of the method is skipped.
        isStopped = true;
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        if (ActivityState.INSTANCE.isTranslating && VideoAdState.INSTANCE.isAd) {
            videoAdManager.pause();
        }
        if (!videoPathSet) {
            return;
        }
        trackAppStop();
        AppLog.info("onStop===toTranslatePage==" + toTranslatePage);
        // Play-stop tracking is sent once per start, and hasStarted is cleared so the next ready
        // state tracks a new start.
        if (activity.hasStarted) {
            trackPlayStop();
            activity.hasStarted = false;
        }
        // Temporary leaves and in-app transitions release the player here, since onActivityPause
        // only paused it.
        if (toTranslatePage || ActivityState.INSTANCE.isTranslating) {
            handleStop();
        }
    }

    public void onDestroyView() {
        // The cast button monitor is removed in every case; the local player is released only when
        // no cast session is connected.
        chromeCastButton.removeUserStateChangedMonitor();
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        videoView.clearAdLayout();
        releasePlayer();
    }

    public void onBackPressed() {
        // In full screen, back only leaves full screen; otherwise it tracks the exit, tears down
        // and closes the activity.
        if (fullScreen) {
            toggleFullScreen();
        } else {
            if (!VideoAdState.INSTANCE.isAd) {
                ScreenTracker.trackFinish(Screen.VIDEO_PLAYER, videoView.getPlayer());
            }
            ScreenTracker.trackExit(Screen.VIDEO_PLAYER, videoView.getPlayer());
            onDestroy();
            activity.onLeavePage();
            activity.finish();
        }
    }

    private void onDestroy() {
        isStopped = true;
        handler.removeCallbacksAndMessages(null);
        if (videoAdManager != null) {
            videoAdManager.destroyAll();
        }
        // Clears the request id that onStartAdPlayback compares incoming ad messages against.
        TrackingState.INSTANCE.requestId = null;
    }

    public MyExoPlayer getPlayer() {
        return videoView.getPlayer();
    }

    public void loadVideoData() {
        // A fresh list is created before buildChapters appends to it, so chapters from an earlier
        // episode do not remain.
        chapterList = new ArrayList<>();
        buildChapters();
        // Starts the asynchronous load of the saved position that tryStartPlay waits for.
        startPositionReporter();
        chromeCastButton.isProductAllowChromecast(VideoInfo.INSTANCE.productId);
        statsTracker.setType(1)
                .setSeriesName(VideoInfo.INSTANCE.seriesName)
                .setDuration(VideoInfo.INSTANCE.duration)
                .setCategory(VideoInfo.INSTANCE.categoryName);
    }

    public long getPlaybackPosition() {
        // Returns -1 when there is no video view, the same value used elsewhere in this view for
        // an unknown position.
        if (videoView == null) {
            return -1;
        }
        return videoView.getCurrentPosition();
    }

    @Override
    public void onRetryPlay() {
        resumeAfterRetry();
    }

    private int getCurrentSub() {
        // Falls back to track 0 when the picker has not been built yet.
        if (subHdPicker == null) {
            return 0;
        }
        return subHdPicker.getCurrentSub();
    }

    public void onChangeToBigScreen() {
        // Runs before the release. It leaves full screen when fullScreen is true, and when not
        // full screen with a cast session connected it returns without changes.
        toggleFullScreen();
        handler.removeMessages(203);
        // releasePlayer saves the local position into playerPosition, which castToBigScreen then
        // hands to the cast device.
        releasePlayer();
        castToBigScreen();
        appearChromecastController();
    }

    private void castToBigScreen() {
        // Casting starts at playerPosition in milliseconds, cast to int, with the current
        // play/pause choice and subtitle track.
        ChromeCastUtils.castByMid((int) playerPosition, !isPaused, getCurrentSub());
        // SCREEN_MODE reads "Big Screen" only for the screen-change event and is then set back to
        // "portrait".
        TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "Big Screen");
        ScreenTracker.trackScreenChange(Screen.VIDEO_PLAYER, videoView.getPlayer());
        TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "portrait");
        EventTracker.getInstance().trackEvent("Change Screen", "Big Screen",
                VideoInfo.INSTANCE.seriesName, String.valueOf(VideoInfo.INSTANCE.duration), "Remote",
                "True", VideoInfo.INSTANCE.categoryName);
    }

    public void onCastDisconnected(boolean isPlayCompleted, long currentPosition, boolean paused) {
        AppLog.e("断开连接currentPosition===" + currentPosition);
        AppLog.e("断开连接ChromeCastUtils.isCastByMid()===" + ChromeCastUtils.isCastByMid());
        // Marking the player released lets resumePlaybackState reload local playback through
        // setVideoPath.
        playerReleased = true;
        subHdButton.setEnabled(true);
        subHdButton.setAlpha(1.0f);
        hideChromecastController();
        // The cast device's play/pause state is adopted only when playback had not completed and a
        // position was reported.
        if (!isPlayCompleted) {
            if (currentPosition > 0) {
                isPaused = paused;
                if (isPaused) {
                    playPauseIcon.setImageResource(R.drawable.viu_play);
                } else {
                    playPauseIcon.setImageResource(R.drawable.viu_pause);
                }
            }
        }
        // A reported position resumes there. Otherwise a cast started mid-playback resumes from
        // playerPosition, and any other case goes back to the ad via restorePreAd.
        if (currentPosition > 0) {
            seekAfterCast(currentPosition);
        } else if (ChromeCastUtils.isCastByMid()) {
            seekAfterCast(playerPosition);
        } else {
            restorePreAd();
        }
    }

    private void restorePreAd() {
        AppLog.e("castBackToPreAd====playerPosition==" + playerPosition);
        // The ad resumes from playerPosition. If the activity is stopped, the replay is deferred
        // through pendingAdResume until resumePlaybackState runs.
        VideoAdState.INSTANCE.setResumePosition(playerPosition);
        if (!isStopped) {
            VideoAdState.INSTANCE.playAd(handler, TrackingState.INSTANCE.requestId);
        } else {
            pendingAdResume = true;
        }

    }

    private void seekAfterCast(long currentPosition) {
        playerPosition = currentPosition;
        // Both the content and the ad flow get the new resume point. The reload happens at once
        // only while the activity is visible; otherwise it waits for the lifecycle hooks.
        VideoAdState.INSTANCE.setResumePosition(currentPosition);
        if (!isStopped) {
            checkParentalLock();
        }
    }

    public void selectSubtitle(int id) {
        // The picker selection is applied only while the activity is stopped and the picker
        // exists.
        if (!isStopped) {
            return;
        }
        if (subHdPicker == null) {
            return;
        }
        subHdPicker.selectSub(id);
    }

    public void setSubHdEnabled(boolean disable) {
        // A true argument disables the button and dims it to 50%; false restores it.
        if (disable) {
            subHdButton.setEnabled(false);
            subHdButton.setAlpha(0.5f);
        } else {
            subHdButton.setEnabled(true);
            subHdButton.setAlpha(1.0f);
        }
    }

    /**
     * Handles the end of playback on the cast device. It mirrors onVideoEnd but sends its events
     * with the remote flag "True" and SCREEN_MODE briefly set to "Big Screen".
     */
    public void onBigScreenComplete() {
        if (MemberManager.INSTANCE.isVipOnly()) {
            vipOnlyView.setGaCurrentPosition(videoView.getDuration());
            vipOnlyView.showWhole(VideoInfo.INSTANCE.trialInfo);
            videoCompleted = true;
            EventTracker.getInstance().trackEvent("Complete Watching", "Video Complete", VideoInfo.INSTANCE.seriesName,
                    String.valueOf(VideoInfo.INSTANCE.duration), "Remote", "True", VideoInfo.INSTANCE.categoryName);
            TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "Big Screen");
            TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER);
            TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "portrait");
        } else {
            if (!MemberManager.INSTANCE.isVipOnly()) {
                PlayerUtils.resetPosition(0L);
            }
            EventTracker.getInstance().trackEvent("Complete Watching", "Video Complete", VideoInfo.INSTANCE.seriesName,
                    String.valueOf(VideoInfo.INSTANCE.duration), "Remote", "True", VideoInfo.INSTANCE.categoryName);
            if (NextEpisodeState.INSTANCE.nextId > 0) {
                // The next episode is started through the activity's playEpisode with true as the
                // second argument, unlike onVideoEnd, which uses goToEpisode.
                activity.playEpisode(NextEpisodeState.INSTANCE.nextId, true);
            } else {
                TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "Big Screen");
                ScreenTracker.trackFinish(Screen.VIDEO_PLAYER, videoView.getPlayer());
                TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "portrait");
                if (activity.isFullScreen) {
                    toggleFullScreen();
                }
            }
            TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "Big Screen");
            TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER);
            TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "portrait");
        }
    }

    @Override
    public void onAdCompleted(boolean isFirstAd) {
        String videoPath = VideoHdState.INSTANCE.getVideoUrl();
        // After the first ad HdSettings is reset through setVideoPathFirst; later ads keep the
        // current quality.
        if (isFirstAd) {
            setVideoPathFirst(videoPath);
        } else {
            setVideoPath(videoPath);
        }
    }

    public void showParentalLock() {
        parentalLockView.show();
    }

    /**
     * The result codes come from the unlock requests made here: 2 from togglePlayPause and 3 from
     * checkParentalLock. Each one resumes the path that asked for the unlock.
     */
    public void onParentalLockResult(int result) {
        parentalLockView.hide();
        parentalUnlocked = true;
        switch (result) {
            case 1:
                tryStartPlay(TrackingState.INSTANCE.requestId);
                break;
            case 2:
                resumePlayback();
                break;
            case 3:
                resumePlaybackState();
                break;
            default:
                break;
        }
    }

    public void refreshChromecastButton() {
        if (chromeCastButton != null) {
            chromeCastButton.refreshButton();
        }
    }

    private void hideTimeline() {
        // While casting, neither the layout nor timelineVisible changes.
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        timelineVisible = false;
        videoView.changeWeightToDefault();
        // The title bar is only touched in full screen, where showTimeline is the only place that
        // shows it.
        if (this.fullScreen) {
            layoutHelper.hideControls(controllerLayout, bottomBgLayout);
            layoutHelper.hideTopBars(shareAddLayout, topBgLayout, titleView);
        } else {
            layoutHelper.hideControls(controllerLayout, bottomBgLayout);
            layoutHelper.hideTopBars(shareAddLayout, topBgLayout);
        }
        // A pending auto-hide is dropped because the controls are already hidden.
        handler.removeMessages(216);
    }

    private void showTimeline() {
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        // Controls never appear during ads; the chapter label is updated for the current position
        // and the auto-hide is scheduled.
        if (!VideoAdState.INSTANCE.isAd) {
            timelineVisible = true;
            videoView.changeWeightToTimeline();
            if (this.fullScreen) {
                layoutHelper.showControls(controllerLayout, bottomBgLayout);
                layoutHelper.showTopBars(shareAddLayout, topBgLayout, titleView);
            } else {
                layoutHelper.showControls(controllerLayout, bottomBgLayout);
                layoutHelper.showTopBars(shareAddLayout, topBgLayout);
            }
            updateChapterLabel(videoView.getCurrentPosition());
            handler.sendEmptyMessageDelayed(216, DelayUtils.getDelayMillis());
        }
    }

    private void updateChapterLabel(long currentPosition) {
        smallWindowLayout.setVisibility(View.GONE);
        // The label is hidden and the index cleared first, so a position after every chapter
        // leaves no stale label.
        currentChapterIndex = -1;
        if (chapterList == null || chapterList.size() == 0) {
            return;
        }
        for (int i = 0; i < chapterList.size(); i++) {
            Map<String, Object> chapterInfo = chapterList.get(i);

            // The first chapter in list order whose end second is at or after the current second
            // wins; the list keeps the order of adFocusList.
            if ((currentPosition / 1000) <= (int) chapterInfo.get("end")) {
                float start = (float) ((int) chapterInfo.get("start") * 1000) / (float) duration;
                float size = (float) ((int) chapterInfo.get("duration") * 1000) / (float) duration;

                smallWindowText.setText((String) chapterInfo.get("name"));
                smallWindowLayout.setVisibility(View.VISIBLE);
                // Measuring with 0 (unspecified) gives the label's natural width before layout,
                // which is needed to center it.
                smallWindowText.measure(0, 0);
                int textWidth = smallWindowText.getMeasuredWidth();

                if (fullScreen) {
                    // The label is centered over the chapter's midpoint on a bar that is the
                    // screen width minus the other controls' width and a 60-pixel margin, then
                    // shifted by the bar's left offset plus 30. For example, width 2000, other
                    // width 200, left 40, duration 600000 ms and a chapter at 120 s lasting 60 s
                    // give fractions 0.2 and 0.1, so 1740*0.25 = 435, plus 70 is 505, minus half
                    // of a 100-pixel text is 455.
                    float resultX = (screenWidth - ResourceUtils.getDimension(R.dimen.demandVideo_controller_bar_other_width) - 60) * (start + (size / 2));
                    resultX = resultX
                            + ResourceUtils.getDimension(R.dimen.demandVideo_controller_left)
                            + 60 / 2
                            - textWidth / 2;
                    // The marker under the label uses the same midpoint but is centered by its own
                    // width, and it is not clamped.
                    float smallX = (screenWidth - ResourceUtils.getDimension(R.dimen.demandVideo_controller_bar_other_width) - 60) * (start + (size / 2));
                    smallX = smallX
                            + ResourceUtils.getDimension(R.dimen.demandVideo_controller_left)
                            + 60 / 2
                            - ResourceUtils.getDimension(R.dimen.smallWin_btm_W) / 2;

                    // The label is kept inside the screen: a negative x becomes 0 and an
                    // overflowing one is pulled back to width minus text width.
                    if (resultX < 0) {
                        resultX = 0;
                    }
                    if (resultX + textWidth > screenWidth) {
                        resultX = screenWidth - textWidth;
                    }
                    smallWindowText.setX(resultX);
                    smallWinBottom.setX(smallX);
                } else {

                    // The portrait case uses the same formula with the player width, 17/24 of the
                    // screen width, in place of the full width.
                    float bottomResultX = (screenWidth * 17 / 24 - ResourceUtils.getDimension(R.dimen.demandVideo_controller_bar_other_width) - 60) * (start + (size / 2));
                    bottomResultX = bottomResultX
                            + ResourceUtils.getDimension(R.dimen.demandVideo_controller_left)
                            + 60 / 2
                            - textWidth / 2;

                    float bottomSmallX = (screenWidth * 17 / 24 - ResourceUtils.getDimension(R.dimen.demandVideo_controller_bar_other_width) - 60) * (start + (size / 2));
                    bottomSmallX = bottomSmallX
                            + ResourceUtils.getDimension(R.dimen.demandVideo_controller_left)
                            + 60 / 2
                            - ResourceUtils.getDimension(R.dimen.smallWin_btm_W) / 2;
                    if (bottomResultX < 0) {
                        bottomResultX = 0;
                    }
                    if (bottomResultX + textWidth > screenWidth * 17 / 24) {
                        bottomResultX = screenWidth * 17 / 24 - textWidth;
                    }
                    smallWindowText.setX(bottomResultX);
                    smallWinBottom.setX(bottomSmallX);

                }

                currentChapterIndex = i;
                break;
            }
        }
    }

    private void updateBitmapFocus() {
        // Redraws the focus-ad highlight on the seek bar from VideoInfo's start and end, scaled by
        // the current duration.
        videoBar.setBitmapFocusAd(VideoInfo.INSTANCE.focusAdStart, VideoInfo.INSTANCE.focusAdEnd, duration);
    }

    public void onStartAdPlayback(Message msg) {
        // Ad start messages from an earlier request id are ignored, so a stale request cannot
        // interrupt the current episode.
        if (!MessageUtils.isSameRequest(msg, TrackingState.INSTANCE.requestId)) {
            return;
        }
        videoView.showLoading();
        handler.removeMessages(215);
        handler.sendEmptyMessage(216);
        rootView.setClickable(false);
        // The content position is captured once, only when it is still unknown and the ad is not a
        // resumed one, so the content can continue from there after the ad.
        if (!VideoAdState.INSTANCE.adResumed && playerPosition == -1) {
            playerPosition = videoView.getCurrentPosition();
        }
        // The content player is released before the ad manager requests ads into the same video
        // view.
        videoView.release();
        if (videoAdManager != null) {
            videoAdManager.clearVideoControlsOverlay();
            // The overlay, the ad screen-toggle icon and the gesture layout are registered so they
            // stay usable on top of the ad.
            videoAdManager.addVideoControlsOverlay(activity.getOverlayView());
            videoAdManager.addVideoControlsOverlay(adChangeScreenIcon);
            videoAdManager.addVideoControlsOverlay(getGestureLayout());
            videoAdManager.requestAds(videoView, VideoAdState.INSTANCE.adUrl);
        }
    }

    public void playWithAds(String requestId) {
        // Applies the current window mode before anything plays.
        if (fullScreen) {
            ActivityUtils.enterFullScreen(activity);
        } else {
            ActivityUtils.exitFullScreen(activity);
        }
        // With a VAST URL, the ad is loaded with the saved position and request id; otherwise the
        // content starts directly and the missing ad is recorded.
        if (!ListUtils2.isEmpty(VideoInfo.INSTANCE.vastUrl)) {
            VideoAdState.INSTANCE.loadAd(VideoInfo.INSTANCE.vastUrl, activity.pendingPosition, handler, requestId);
        } else {
            setVideoPathFirst(VideoHdState.INSTANCE.getVideoUrl());
            TrackingDimensions2.createEventFacade().event_vastAdUnavailable(Screen.VIDEO_PLAYER);
        }
    }

    /**
     * Set once tryStartPlay passes all its gates and cleared by reset; onActivityResume retries
     * the start while it is false.
     */
    private boolean playRequested;
    /**
     * Read once from preferences when this view is created; the tracking helpers compare it with
     * "2".
     */
    private String installReferrer = PreferenceStore.getString("INSTANLL_REFERRER", null);
    /**
     * A copy of ScreenUtils.sourceFlag taken at construction; later changes to the shared value do
     * not update it.
     */
    private String sourceFlag = ScreenUtils.sourceFlag;

    private void tryStartPlay(String requestId) {
        // Each gate waits for a different piece: prepareVideo, the loaded position (-1 means not
        // loaded), a parental unlock when one is required, and a visible activity unless casting.
        if (!canStartPlay) {
            return;
        }
        if (activity.pendingPosition == -1) {
            return;
        }
        if (MemberManager.INSTANCE.isParentalRequired() && !parentalUnlocked) {
            return;
        }
        if (isStopped) {
            if (!ChromeCastUtils.isConnect()) {
                return;
            }
        }
        playRequested = true;
        statsTracker.setActive(true);

        // Preview-only content skips the resume confirmation and goes straight to the ad flow.
        if (MemberManager.INSTANCE.isVipOnly()) {
            playWithAds(requestId);
            return;
        }

        // With nothing saved (0), or an explicit seek requested (not -1), playback starts at once.
        // A positive saved position instead opens PlayConfirmDialog with this request id.
        if (activity.pendingPosition == 0 || activity.pendingSeekSec != -1) {
            playWithAds(requestId);
        } else {
            // 弹出confirm框
            PlayConfirmDialog.show(activity, requestId);
        }
    }

}
