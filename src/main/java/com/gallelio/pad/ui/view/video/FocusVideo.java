/*
 * Drives one screen's video player view. It inflates the player layout, loads a play URL into the
 * embedded video view, and keeps the seek bar, controls, focus marker, small window and vipOnly
 * overlay in step with playback. A PlayerInterface.MessageHandler bound to this view carries the
 * timed work: a progress update every second and the delayed hiding of the controls. handleMessage
 * drops all of that work while the screen is backgrounded, unless a cast session is connected.
 * Callers set per-episode data with loadData, begin with startVideo, and forward lifecycle, back,
 * parental-unlock and cast callbacks here. Shared flags such as loading, paused, savedPosition and
 * backgrounded decide whether each entry point reloads, resumes, pauses or hands playback to a
 * cast receiver.
 */
package com.gallelio.pad.ui.view.video;

import unnamed.TrackingDimensions2;
import android.content.Context;
import android.graphics.Color;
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

import com.dratatix.tv.lib.anim.ControllerAnimator;
import com.dratatix.tv.lib.data.MemberManager;
import com.dratatix.tv.lib.data.VideoInfo;
import unnamed.BaseApplication;
import com.dratatix.tv.lib.download.DownloadFloatManager;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastButton;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastConnectDisplayView;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.function.bigscreen.ChromecastViewUtils;
import com.dratatix.tv.lib.function.parentallock.ParentalLockVODFailedView;
import com.dratatix.tv.lib.function.parentallock.ParentalLockVODHelper;
import com.dratatix.tv.lib.function.sub.SubUtils;
import com.dratatix.tv.lib.lock.ParentalLockManager;
import com.dratatix.tv.lib.player.PlayerInterface;
import com.dratatix.tv.lib.state.FullScreenState;
import com.dratatix.tv.lib.state.NextEpisodeState;
import com.dratatix.tv.lib.state.OfflinePlayState;
import com.dratatix.tv.lib.state.PlayerPageState;
import com.dratatix.tv.lib.state.SubtitleSettings;
import com.dratatix.tv.lib.state.TrackingState;
import com.dratatix.tv.lib.state.VideoHdState;
import com.dratatix.tv.lib.tracking.play.PlayTracker;
import com.dratatix.tv.lib.utils.ActivityUtils;
import com.dratatix.tv.lib.utils.AppLog;
import com.dratatix.tv.lib.utils.ArrayUtils;
import com.dratatix.tv.lib.utils.HdSettings;
import unnamed.ResourceUtils;
import com.dratatix.tv.lib.utils.ShareUtils;
import com.dratatix.tv.lib.utils.ViewUtils;
import com.dratatix.tv.lib.utils.prefs.PlayerConfig;
import com.dratatix.tv.lib.utils.prefs.PrefsKeys;
import com.dratatix.tv.lib.utils.prefs.PrefsUtils;
import com.dratatix.tv.lib.utils.tracking.EventTracker;
import com.dratatix.tv.lib.utils.tracking.PlaybackSessionTracker;
import com.dratatix.tv.lib.utils.tracking.TrackingUtils;
import com.dratatix.tv.lib.utils.tracking.screen.ScreenTracker;
import com.dratatix.tv.lib.view.VipOnlyView;
import com.dratatix.tv.lib.view.exo.MyExoPlayer;
import com.dratatix.tv.lib.view.picker.SubHdPicker;
import com.dratatix.tv.lib.view.video.GestureView;
import com.dratatix.tv.lib.view.video.controller.MyVideoBar;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.FocusActivity;
import com.gallelio.pad.ui.panel.ChapterInfoPanel;

/**
 * Extends GestureView, so the inflated layout becomes its container child and the gesture layer
 * drives the same player. It also receives its own clicks, the video view's state and retry
 * callbacks, and the cast view callbacks.
 */
public class FocusVideo extends GestureView implements View.OnClickListener,
        PlayerInterface, ChromecastViewUtils.ChromecastView, MyVideoView.OnRetryPlayListener,
        MyVideoView.OnStateChangedListener {

    /**
     * Set from the constructor's context by a cast; it receives the full-screen, cast and exit
     * callbacks.
     */
    private FocusActivity activity;

    private RelativeLayout rootLayout;
    private MyVideoView videoView;
    private VipOnlyView vipOnlyView;
    private RelativeLayout shareAndAddLayout;

    private RelativeLayout controllerLayout;
    private MyVideoBar videoBar;
    protected RelativeLayout colorChangeLayout;
    private LinearLayout smallWindowLayout;
    private TextView smallWindowText;
    private View smallWinBottom;
    private RelativeLayout changeScreenLayout;
    private RelativeLayout adChangeScreenLayout;
    private RelativeLayout playPauseLayout;
    private ImageView changeScreenIcon;
    private ImageView adChangeScreenIcon;
    private ImageView playPauseIcon;
    private RelativeLayout subHdLayout;

    private SubHdPicker subHdPicker;
    private ChromeCastButton chromeCastButton;

    private TextView fullTitleText;
    private FrameLayout bottomBackground;
    private FrameLayout topBackground;

    /**
     * Set when playback ends with no next episode, which dims and disables the play/pause button.
     * The next state change of any kind restores the button and clears this flag.
     */
    private boolean endStateDisabled = false;
    private int screenWidth;

    /**
     * Length of the current video in milliseconds, read in onPrepared. It stays 0 until the first
     * ready state, and the small window and focus marker divide by it.
     */
    private long duration;

    // state
    protected boolean controlsVisible = false;
    /**
     * Public so the activity can read it. toggleFullScreen is the only place in this class that
     * flips it, and it copies the value into activity.isFullScreen.
     */
    public boolean fullScreen = false;
    private boolean started = false;
    /**
     * Means the player needs a fresh load: releasePlayer and setVideoPath set it, and only a
     * setVideoPath call that reaches the local player clears it. tryPlay and reloadVideo act only
     * while it is true, and releasePlayer skips the release while it is already true.
     */
    private boolean loading = false;
    /**
     * Guards the one-time UI and start tracking in onPrepared, since the ready state can be
     * reported again; reset clears it for the next episode.
     */
    private boolean prepared = false;
    /**
     * True once setVideoPath has received a non-empty path; the lifecycle handlers, tryPlay and
     * setResumeRequested do nothing until it is set.
     */
    private boolean videoPathSet = false;
    private boolean paused;
    /**
     * Set by onParentalUnlockResult and cleared by reset; startPlayback refuses to start while a
     * parental lock is required and this is false.
     */
    private boolean parentalUnlocked;
    /**
     * Set by setResumeRequested before the screen leaves for another task such as sharing. While
     * it is set, onStop only pauses instead of releasing, and onResume continues with play() and
     * then clears it.
     */
    private boolean parentalUnlockedFlag;
    /**
     * While true, startPlayback, setVideoPath and handleMessage do nothing unless a cast session
     * is connected. onPause clears it, and onBackPressed sets it before finishing.
     */
    private boolean backgrounded = false; // put in background
    /**
     * Set when a vipOnly video reaches its end, locally or on a cast receiver; tryPlay and
     * reloadVideo then refuse to reload until reset.
     */
    private boolean completed = false;

    // tracking parameter
    private PlayTracker playTracker;

    private LinearLayout.LayoutParams fullScreenLayoutParams;
    protected LinearLayout.LayoutParams smallScreenLayoutParams;

    private ControllerAnimator controlsAnimator;
    /**
     * Routes the what-codes used here back into handleMessage. removeCallbacksAndMessages(null) on
     * it stops the progress loop and any pending auto-hide at once.
     */
    private PlayerInterface.MessageHandler messageHandler = new PlayerInterface.MessageHandler(this);

    /**
     * Percent of the duration at which the start time falls, kept by updateSmallWindowPosition; -1
     * until then and again after reset.
     */
    private float progressPercent = -1; // for small window bar

    // chromecast
    private ChromeCastConnectDisplayView chromeCastDisplayView;

    /**
     * Taken from the video info's focus duration in loadData. It is divided by duration with the
     * same formula as startSeconds, so the two share a unit.
     */
    private float focusX;
    /**
     * Start offset in seconds (multiplied by 1000 to get milliseconds). It is forced to 0 for
     * vipOnly videos and set to -1 by reset.
     */
    private float startSeconds;
    /**
     * Resume position in milliseconds, where -1 means none. It is refreshed on every progress tick
     * and on release, and getPositionToSeek prefers it over the start time whenever it is
     * positive.
     */
    private long savedPosition = -1;
    private ParentalLockVODFailedView parentalLockFailedView;

    /**
     * The context must be a FocusActivity; any other context fails the cast.
     */
    public FocusVideo(Context context) {
        super(context);
        activity = (FocusActivity) context;
        initViews();
    }

    public FocusVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (FocusActivity) context;
        initViews();
    }

    public FocusVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (FocusActivity) context;
        initViews();
    }

    /**
     * Builds the view tree once per instance, and every constructor ends here. It assigns every
     * view field except subHdPicker, which only startVideo creates.
     */
    private void initViews() {
        controlsAnimator = new ControllerAnimator();
        playTracker = new PlayTracker();

        // The stored screen size wins; the application's measured size is only the fallback when
        // the preference is missing.
        screenWidth = PrefsUtils.getInt(PrefsKeys.SCREEN_WIDTH, BaseApplication.getScreenSize()[0]);
        int layoutHeight = PrefsUtils.getInt(PrefsKeys.SCREEN_HEIGHT, BaseApplication.getScreenSize()[1]);

        rootLayout = (RelativeLayout) View.inflate(activity, R.layout.video_focus, null);
        rootLayout.setOnClickListener(this);
        // setOnClickListener makes the view clickable, so this call must come after it. Root taps
        // stay off until onPrepared turns them on for non-vipOnly videos, and reset turns them off
        // again.
        rootLayout.setClickable(false);
        videoView = (MyVideoView) rootLayout.findViewById(R.id.video);
        videoView.setOnStateChangedListener(this);
        videoView.setOnRetryPlayListener(this);
        videoView.setOnDownloadVideoPlayErrorListener(new MyVideoView.OnDownloadVideoPlayErrorListener() {
            @Override
            public void onDownloadVideoPlayError() {
                // A downloaded file that fails to play falls back to the online URL, except in
                // offline-only mode.
                if (!OfflinePlayState.INSTANCE.isOfflineOnly) {
                    setVideoPath(VideoHdState.INSTANCE.onlineUrl);
                }
            }
        });
        videoView.setScreenModeFullScreen(false);
        vipOnlyView = (VipOnlyView) rootLayout.findViewById(R.id.vip_only);
        parentalLockFailedView = (ParentalLockVODFailedView) ViewUtils.findView(
                rootLayout, R.id.view_parental_lock_failed);
        shareAndAddLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_share_and_add);
        RelativeLayout demandShareLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_demand_share);
        demandShareLayout.setOnClickListener(this);
        subHdLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_demand_sub_hd);
        subHdLayout.setOnClickListener(this);
        controllerLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_video_controller);
        videoBar = (MyVideoBar) rootLayout.findViewById(R.id.video_bar);
        bottomBackground = (FrameLayout) rootLayout.findViewById(R.id.fl_bottom_bg);
        topBackground = (FrameLayout) rootLayout.findViewById(R.id.fl_top_bg);
        fullTitleText = (TextView) rootLayout.findViewById(R.id.tv_full_title);
        // The full-screen title is capped at half the screen width.
        fullTitleText.getLayoutParams().width = screenWidth / 2;
        changeScreenLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_change_screen);
        adChangeScreenLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_ad_change_screen);
        playPauseLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_play_pause);
        smallWindowLayout = (LinearLayout) rootLayout.findViewById(R.id.rl_small_window);
        smallWindowText = (TextView) rootLayout.findViewById(R.id.tv_small_window);
        smallWinBottom = rootLayout.findViewById(R.id.small_win_btm);
        changeScreenIcon = (ImageView) rootLayout.findViewById(R.id.iv_change_screen);
        adChangeScreenIcon = (ImageView) rootLayout.findViewById(R.id.iv_ad_change_screen);
        playPauseIcon = (ImageView) rootLayout.findViewById(R.id.iv_play_pause);
        colorChangeLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_color_change);

        bindListeners();
        chromeCastDisplayView = (ChromeCastConnectDisplayView) ViewUtils.findView(
                rootLayout, R.id.chromecast_display_view);
        // The inflated root becomes the gesture container's child, and the gesture layer is bound
        // to the video view's player.
        this.addContainerChild(rootLayout);
        this.setPlayer(videoView.getPlayer());
        // root
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // video
        fullScreenLayoutParams = new LinearLayout.LayoutParams(screenWidth,
                layoutHeight);
        // The embedded size is 17/24 of the screen width at 16:9, in integer math. For a 1920 px
        // width that gives 1360 px wide and 1360 * 9 / 16 = 765 px high.
        smallScreenLayoutParams = new LinearLayout.LayoutParams(screenWidth * 17 / 24,
                screenWidth * 17 / 24 * 9 / 16);
        chromeCastButton = (ChromeCastButton) rootLayout.findViewById(R.id.chrome_cast_btn);
    }

    /**
     * Applies the embedded size without going through toggleFullScreen, so icons, flags and system
     * UI are left as they are.
     */
    public void applySmallScreenLayout() {
        setLayoutParams(smallScreenLayoutParams);
    }

    private void bindListeners() {
        changeScreenLayout.setOnClickListener(this);
        adChangeScreenLayout.setOnClickListener(this);
        playPauseLayout.setOnClickListener(this);
        // seek
        videoBar
                .setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The seek target is recorded as the timeline end before the adjust event
                        // is sent, pairing with the start value taken in onStartTrackingTouch.
                        TrackingDimensions2.setDimension(Dimension.VIDEO_TIMELINE_TO, seekBar.getProgress());
                        TrackingDimensions2.createEventFacade().event_videoTimelineAdjust(
                                Screen.VIDEO_PLAYER);
                        videoView.seekTo(seekBar.getProgress());
                        // Hides the controls right after a seek instead of waiting for the delayed
                        // hide.
                        messageHandler.sendEmptyMessage(216);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        TrackingDimensions2.setDimension(Dimension.VIDEO_TIMELINE_FROM, seekBar.getProgress());
                        // Cancels the pending auto-hide so the controls stay up while the thumb is
                        // dragged.
                        messageHandler.removeMessages(216);
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Only user drags are handled here, because the progress loop also moves
                        // the bar. Removing message 215 stops that loop so it cannot pull the
                        // thumb back; only onPrepared sends 215 again.
                        if (fromUser) {
                            messageHandler
                                    .removeMessages(215);
                            videoBar.setCurrentTime(progress);
                            videoBar.setBitmapBottom();
                            videoBar.setBitmapProgress(progress, duration);
                            videoBar.setBitmapFocus(focusX, startSeconds, duration);
                        }
                    }
                });

        smallWindowText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the chapter info panel for the current player in the current screen mode.
                ChapterInfoPanel.show(activity, videoView.getPlayer(), fullScreen);
                EventTracker.getInstance().trackEvent("Show Infoline");

            }
        });
    }

    // ///////////////////////////////////////////////////////////
    // // functions
    // ///////////////////////////////////////////////////////////

    private void releasePlayer() {
        // The parental timer stops on every call, even when the guard below returns early.
        ParentalLockManager.stopTiming();
        // A player that is already released or still waiting to load is not released twice, which
        // also keeps savedPosition from being overwritten.
        if (loading) {
            return;
        }

        loading = true;

        // Captured before release so setVideoPath can seek back here on the next load.
        savedPosition = videoView.getCurrentPosition();

        videoView.release();
        PlaybackSessionTracker.getInstance().stop();
    }

    private void hideControls() {
        // While casting, the local controls are left untouched.
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        controlsVisible = false;

        controlsAnimator.hideBottom(controllerLayout, bottomBackground);

        if (fullScreen) {
            controlsAnimator.hideTopWithTitle(shareAndAddLayout, topBackground, fullTitleText);
        } else {
            controlsAnimator.hideTop(shareAndAddLayout, topBackground);
        }

        // Drops any queued auto-hide once the controls are already hidden.
        messageHandler.removeMessages(216);
    }

    private void showControls() {
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        controlsVisible = true;

        controlsAnimator.showBottom(controllerLayout, bottomBackground);

        if (fullScreen) {
            controlsAnimator.showTopWithTitle(shareAndAddLayout, topBackground, fullTitleText);
        } else {
            controlsAnimator.showTop(shareAndAddLayout, topBackground);
        }

        // set small window visible
        smallWindowLayout.setVisibility(View.VISIBLE);
        // Each show schedules its own hide after the configured delay.
        messageHandler.sendEmptyMessageDelayed(216,
                PlayerConfig.getControllerHideDelay());
    }

    private void showSmallWindow() {
        // small window
        smallWindowText.setText(VideoInfo.INSTANCE.title);
        smallWindowLayout.setVisibility(View.VISIBLE);

        updateSmallWindowPosition();
    }

    /**
     * Places the small window over the seek bar at the middle of the focus span: progressPercent
     * marks where startSeconds falls, and half of focusPercent is added. For example, startSeconds
     * 60, focusX 30 and duration 600000 ms give 10 + 5 / 2 = 12.5 percent of the bar width.
     */
    private void updateSmallWindowPosition() {
        // duration is 0 until onPrepared has run; float division by it then yields infinity or NaN
        // rather than throwing.
        progressPercent = startSeconds * 100 * 1000 / duration;
        float focusPercent = focusX * 100 * 1000 / duration;
        // measure(0, 0) uses unspecified specs, so the text reports its natural width before it is
        // placed.
        smallWindowText.measure(0, 0);
        // make small window position
        int smallTextWidth = smallWindowText.getMeasuredWidth();
        if (fullScreen) {
            // The usable bar width is the screen width less the controller's other widths and a
            // fixed 60, and the percent picks a point along it.
            float progressWidth = (screenWidth
                    - ResourceUtils.getDimension(R.dimen.demandVideo_controller_bar_other_width)
                    - 60) * (progressPercent + focusPercent / 2) / 100;
            // The text is centred on that point after adding the bar's left offset and 30;
            // smallTextWidth / 2 is integer division.
            float textPosition = progressWidth
                    + ResourceUtils.getDimension(R.dimen.demandVideo_controller_left) + 30
                    - smallTextWidth / 2;
            // The pointer under the text is centred on the same point but is not clamped, so it
            // stays on the marker when the text is pushed inward.
            float smWinBtmPosition = progressWidth
                    + ResourceUtils.getDimension(R.dimen.demandVideo_controller_left) + 30
                    - ResourceUtils.getDimension(R.dimen.smallWin_btm_W) / 2;
            // The text is kept on screen. For a 1920 px width and 300 px of text, a position of
            // 1700 moves back to 1620.
            if (textPosition < 0) {
                textPosition = 0;
            }
            if (textPosition + smallTextWidth > screenWidth) {
                textPosition = screenWidth - smallTextWidth;
            }
            smallWindowText.setX(textPosition);
            smallWinBottom.setX(smWinBtmPosition);
        } else {
            // Same layout against the embedded width, 17/24 of the screen width, and the clamp
            // below uses that width too.
            float progressWidth = (screenWidth * 17 / 24
                    - ResourceUtils.getDimension(R.dimen.demandVideo_controller_bar_other_width)
                    - 60) * (progressPercent + focusPercent / 2) / 100;
            float textPosition = progressWidth
                    + ResourceUtils.getDimension(R.dimen.demandVideo_controller_left) + 30
                    - smallTextWidth / 2;
            float smWinBtmPosition = progressWidth
                    + ResourceUtils.getDimension(R.dimen.demandVideo_controller_left) + 30
                    - ResourceUtils.getDimension(R.dimen.smallWin_btm_W) / 2;
            if (textPosition < 0) {
                textPosition = 0;
            }
            if (textPosition + smallTextWidth > screenWidth * 17 / 24) {
                textPosition = screenWidth * 17 / 24 - smallTextWidth;
            }
            smallWindowText.setX(textPosition);
            smallWinBottom.setX(smWinBtmPosition);
        }
    }

    /**
     * Marks the screen as started, rebuilds the subtitle and quality picker, sets the full-screen
     * title, then tries to start. The picker must exist before setVideoPath, which uses it.
     */
    public void startVideo() {
        started = true;

        setupSubPicker();
        fullTitleText.setText(VideoInfo.INSTANCE.title);

        startPlayback();
    }

    /**
     * Starts only after startVideo has run, when the parental lock is either not required or
     * unlocked through onParentalUnlockResult, and while in the foreground or casting. Otherwise
     * it returns, and an unlock result of 1 calls it again.
     */
    private void startPlayback() {
        if (!started) {
            return;
        }

        if (MemberManager.INSTANCE.isParentalLockRequired() && !parentalUnlocked) {
            return;
        }

        if (backgrounded && !ChromeCastUtils.isConnect()) {
            return;
        }
        playTracker.setStarted(true);
        // Quality settings are refreshed before the play URL is read from VideoHdState.
        HdSettings.refresh();
        setVideoPath(VideoHdState.INSTANCE.getPlayUrl());
    }

    private void setupSubPicker() {
        // The earlier picker is removed first so repeated starts do not stack pickers in the root
        // layout.
        if (subHdPicker != null) {
            rootLayout.removeView(subHdPicker);
        }
        subHdPicker = new SubHdPicker(activity, messageHandler);
        subHdPicker.init();
        rootLayout.addView(subHdPicker);
        subHdPicker.setScreenFull();
        // The picker takes 40 percent of the current video width: 768 px in full screen on a 1920
        // px screen, and 1360 * 0.4 = 544 px embedded.
        if (fullScreen) {
            subHdPicker.changeWidth((int) (screenWidth * 0.4));
        } else {
            subHdPicker.changeWidth((int) (screenWidth * 17 / 24 * 0.4));
        }
        subHdPicker.GA_setVideo(videoView);
    }

    private void togglePlayPause() {
        // The player's play-when-ready flag, not the paused field, decides which way the toggle
        // goes.
        if (videoView.getPlayWhenReady()) {
            pause();
        } else {
            // resume
            if (MemberManager.INSTANCE.isParentalLockRequired() && !ParentalLockManager.isUnlocked()) {
                hideControls();
                parentalLockFailedView.show();
                // 2: unlock requested from the play button
                ParentalLockVODHelper.goToUnlockPageFromVODPage(activity, 2);
            } else {
                play();
            }
        }
    }

    /**
     * Stops the parental timer, records the user pause so later loads start paused, and swaps the
     * button to the play icon.
     */
    private void pause() {
        ParentalLockManager.stopTiming();
        paused = true;
        videoView.setPlayWhenReady(false);
        playPauseIcon.setImageResource(R.drawable.viu_play);
        ScreenTracker.onPause(Screen.VIDEO_PLAYER, videoView.getPlayer());
    }

    /**
     * Counterpart of pause(): restarts the parental timer and playback without reloading the
     * source.
     */
    private void play() {
        ParentalLockManager.startTiming();
        paused = false;
        videoView.setPlayWhenReady(true);
        playPauseIcon.setImageResource(R.drawable.viu_pause);
        ScreenTracker.onPlay(Screen.VIDEO_PLAYER, videoView.getPlayer());
    }

    /**
     * Unlike play(), this reloads. Message 204 makes handleMessage release the player and set the
     * play URL again, which resumes from savedPosition.
     */
    private void resumePlayback() {
        paused = false;
        videoView.setPlayWhenReady(true);
        playPauseIcon.setImageResource(R.drawable.viu_pause);
        messageHandler.sendEmptyMessage(204);
    }

    /**
     * Both directions start by cancelling the auto-hide and hiding the controls outright; a tap
     * shows them again in the new mode.
     */
    private void toggleFullScreen() {
        messageHandler.removeMessages(216);
        controllerLayout.setVisibility(View.GONE);
        shareAndAddLayout.setVisibility(View.GONE);
        controlsVisible = false;

        if (!fullScreen) {
            // Entering full screen is skipped while casting, so only the controls are hidden then.
            if (!ChromeCastUtils.isConnect()) {
                ActivityUtils.enterFullScreen(activity);
                FullScreenState.INSTANCE.setFullScreen(true);
                // The floating download view is detached in full screen and reattached to the
                // activity's content view on exit.
                DownloadFloatManager.getInstance().detach();

                setLayoutParams(fullScreenLayoutParams);
                changeScreenIcon.setImageResource(R.drawable.viu_reduce);
                adChangeScreenIcon.setImageResource(R.drawable.viu_reduce);
                activity.onEnterFullScreen();
                colorChangeLayout.setBackgroundColor(Color.BLACK);
                videoView.setScreenModeFullScreen(true);
                if (subHdPicker != null) {
                    subHdPicker.changeWidth((int) (screenWidth * 0.4));
                }
                // The screen-mode tracking dimension follows the layout: landscape here and
                // portrait on exit.
                TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "landscape");
                parentalLockFailedView.changeToFullScreen();
            }
        } else {
            ActivityUtils.exitFullScreen(activity);
            FullScreenState.INSTANCE.setFullScreen(false);
            DownloadFloatManager.getInstance().attach((ViewGroup) activity.findViewById(android.R.id.content));

            fullTitleText.setVisibility(View.GONE);
            setLayoutParams(smallScreenLayoutParams);
            changeScreenIcon.setImageResource(R.drawable.viu_enlarge);
            adChangeScreenIcon.setImageResource(R.drawable.viu_enlarge);
            activity.onExitFullScreen();
            colorChangeLayout.setBackgroundColor(Color.TRANSPARENT);
            videoView.setScreenModeFullScreen(false);
            if (subHdPicker != null) {
                subHdPicker.changeWidth((int) (screenWidth * 17 / 24 * 0.4));
            }
            TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "portrait");
            parentalLockFailedView.changeToDefaultScreen();
        }
        // fullScreen flips only after the branches above, which test the old value.
        // updateSmallWindowPosition then uses the new width.
        fullScreen = !fullScreen;
        activity.isFullScreen = fullScreen;
        updateSmallWindowPosition();

        ScreenTracker.onScreenModeChange(Screen.VIDEO_PLAYER, videoView.getPlayer());
    }

    /**
     * Loads a URL onto either a cast receiver or the local player, starting at getPositionToSeek
     * and honouring the paused flag. loading is set first and cleared only at the end of the local
     * path, so every early return leaves the screen flagged for a later tryPlay.
     */
    public void setVideoPath(String videoPath) {
        AppLog.d("=======setVideoPath============" + videoPath);
        loading = true;
        // An empty path leaves videoPathSet unchanged, so the lifecycle handlers still treat the
        // screen as not loaded.
        if (ArrayUtils.isEmpty(videoPath)) {
            return;
        } else {
            videoPathSet = true;
        }

        // In the background the path is marked as set but not loaded; tryPlay loads it later.
        if (backgrounded && !ChromeCastUtils.isConnect()) {
            return;
        }

        ParentalLockManager.startTiming();
        videoView.setLoadingColorRed();
        // The position is worked out before the cast check, so the receiver and the local player
        // start from the same point.
        long positionToSeek = getPositionToSeek();
        // When isChromecast returns true, playback goes to the receiver with the position
        // truncated to int, the play state and the episode details, and the local player is not
        // loaded.
        if (ChromecastViewUtils.isChromecast(activity, VideoInfo.INSTANCE.productInfo,
                (int) positionToSeek, !paused, this,
                VideoInfo.INSTANCE.seriesName, VideoInfo.INSTANCE.productNumber + "",
                VideoInfo.INSTANCE.title)) {
            playTracker.onCastStart();
            return;
        }
        // Subtitles are attached with the source, then the picker's current subtitle is selected
        // before seeking.
        videoView.setVideoPath(videoPath, SubtitleSettings.INSTANCE.getSubtitleList(VideoInfo.INSTANCE.subtitleInfo));
        int subID = SubUtils.getSubNum(subHdPicker);
        videoView.selectSub(subID);
        videoView.seekTo(positionToSeek);
        // Plays at once unless the user had paused, so a reload keeps the pause.
        videoView.setPlayWhenReady(!paused);
        // Needs the picker built by startVideo.
        subHdPicker.refreshTextIcon();
        playTracker.onPlayStart();

        // Reapplies the system full-screen state for the current mode on every load.
        if (fullScreen) {
            ActivityUtils.enterFullScreen(activity);
        } else {
            ActivityUtils.exitFullScreen(activity);
        }

        loading = false;
    }

    /**
     * Chooses the start point in milliseconds. For vipOnly videos, a pending position from the
     * member manager is used once and cleared; otherwise a positive savedPosition is used, else 0.
     * For other videos, a positive savedPosition wins; failing that the start time is used, so
     * 12.7 s gives (long) 12.7 * 1000 = 12000 because the cast truncates before multiplying, and
     * -1 becomes 0.
     */
    private long getPositionToSeek() {
        long position = 0;
        if (MemberManager.INSTANCE.isVipOnly()) {
            if (MemberManager.INSTANCE.pendingPosition > 0) {
                savedPosition = MemberManager.INSTANCE.pendingPosition;
                MemberManager.INSTANCE.currentPosition = savedPosition;
                MemberManager.INSTANCE.pendingPosition = 0;
            }
            if (savedPosition > 0) {
                position = savedPosition;
            }
        } else {
            if (savedPosition > 0) {
                position = savedPosition;
            } else {
                if (startSeconds > 0) {
                    savedPosition = (long) startSeconds * 1000;
                }
                if (savedPosition < 0) {
                    savedPosition = 0;
                }
                // The chosen start is also published as the member manager's current position.
                MemberManager.INSTANCE.currentPosition = savedPosition;
                position = savedPosition;
            }
        }
        return position;
    }

    // ///////////////////////////////////////////////////////////
    // // player state changed callback
    // ///////////////////////////////////////////////////////////

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // Any state after the end state re-enables the play/pause button that onPlaybackComplete
        // disabled.
        if (endStateDisabled) {
            playPauseLayout.setClickable(true);
            playPauseLayout.setAlpha(1.0f);
            endStateDisabled = false;
        }

        // Only buffering, ready and ended are handled; other states change nothing here.
        switch (playbackState) {
            case 2: // buffering
                videoView.showLoading();
                ScreenTracker.onBuffering(Screen.VIDEO_PLAYER, videoView.getPlayer());
                break;

            case 3: // ready
                onPrepared();
                break;

            case 4: // ended
                onPlaybackComplete();
                break;
        }

    }

    /**
     * Runs on every ready state. Each time, it hides the loading view, refreshes the duration, the
     * bar range and the subtitle, and restarts the progress loop. Only on the first run does it
     * show the start UI and send the start tracking.
     */
    private void onPrepared() {
        videoView.dismissLoading();
        // Removing 215 here and sending it again at the end keeps a single progress loop running.
        messageHandler.removeMessages(215);
        duration = videoView.getDuration();
        if (MemberManager.INSTANCE.isVipOnly()) {
            vipOnlyView.setTime(duration);
            vipOnlyView.setGaCurrentPosition(videoView.getCurrentPosition());
        }
        videoBar.setTotalTime((int) duration);
        videoBar.setMax((int) duration);
        // // set sub
        int subNum = SubUtils.getSubNum(subHdPicker);
        videoView.selectSub(subNum);

        // showing UI when prepared
        if (!prepared) {
            // vipOnly videos show the preview bar and the full-screen button instead of the normal
            // controls, and root taps stay off for them.
            if (MemberManager.INSTANCE.isVipOnly()) {
                vipOnlyView.showBottom();
                adChangeScreenLayout.setVisibility(View.VISIBLE);
            } else {
                showControls();
                messageHandler.sendEmptyMessageDelayed(
                        216, PlayerConfig.getControllerHideDelay());
                // set start height light bmp position
                videoBar.setBitmapBottom();
                videoBar.setBitmapFocus(focusX, startSeconds, duration);
                // small window
                showSmallWindow();

                rootLayout.setClickable(true);
            }
            prepared = true;

            TrackingDimensions2.setDimension(Dimension.EPISODE_DURATION, TrackingUtils.formatDuration(videoView.getDuration() / 1000));
            MemberManager.INSTANCE.duration = videoView.getDuration();

            ScreenTracker.prepareSession();
            ScreenTracker.onVideoStart(Screen.VIDEO_PLAYER, videoView.getPlayer());

            EventTracker.getInstance().trackEvent("Video Views", "View Video", VideoInfo.INSTANCE.seriesName, VideoInfo.INSTANCE.productNumber + "", "Remote", "False", VideoInfo.INSTANCE.title);
        }

        // The playback session starts on each ready state; releasePlayer and reset stop it.
        PlaybackSessionTracker.getInstance().start();
        ScreenTracker.onReady(Screen.VIDEO_PLAYER, videoView.getPlayer());
        messageHandler.sendEmptyMessage(215);
    }

    private void onPlaybackComplete() {
        // Clears every pending message first, which ends the progress loop and any auto-hide.
        messageHandler.removeCallbacksAndMessages(null);

        // A vipOnly video shows the overlay's whole view at the end, and completed blocks any
        // reload until reset.
        if (MemberManager.INSTANCE.isVipOnly()) {
            vipOnlyView.setGaCurrentPosition(videoView.getCurrentPosition());
            vipOnlyView.showWhole(VideoInfo.INSTANCE.vipOnlyInfo);
            completed = true;

            EventTracker.getInstance().trackEvent("Complete Watching",
                    "Video Complete", VideoInfo.INSTANCE.seriesName,
                    VideoInfo.INSTANCE.productNumber + "", "Remote", "False", VideoInfo.INSTANCE.title);
            TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER);
        } else {
            videoView.reSetLoading();
            // A positive next-episode id hands off to the activity. Otherwise loading is dismissed
            // and the play/pause button is dimmed and disabled until the next state change.
            if (NextEpisodeState.INSTANCE.nextEpisodeId > 0) {
                activity.playNextEpisode(NextEpisodeState.INSTANCE.nextEpisodeId);
            } else {
                videoView.dismissLoading();

                endStateDisabled = true;
                playPauseLayout.setClickable(false);
                playPauseLayout.setAlpha(0.3f);

                ScreenTracker.onVideoEnd(Screen.VIDEO_PLAYER, videoView.getPlayer());
            }
            TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER);
            EventTracker.getInstance().trackEvent("Complete Watching",
                    "Video Complete", VideoInfo.INSTANCE.seriesName,
                    VideoInfo.INSTANCE.productNumber + "", "Remote", "False", VideoInfo.INSTANCE.title);
        }
    }

    // ///////////////////////////////////////////////////////////
    // // click listener
    // ///////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, and each id maps to one action.
        switch (v.getId()) {
            // A tap on the container always hides the small window and toggles the controls.
            case R.id.rl_container:
                smallWindowLayout.setVisibility(View.GONE);
                if (!controlsVisible) {
                    showControls();
                } else {
                    hideControls();
                }
                break;
            case R.id.rl_play_pause:
                togglePlayPause();
                break;
            case R.id.rl_ad_change_screen:
                toggleFullScreen();
                break;
            case R.id.rl_demand_share:
                share();
                break;
            case R.id.rl_change_screen:
                toggleFullScreen();
                break;
            case R.id.rl_demand_sub_hd:
                // Opening the picker also hides the controls right away.
                subHdPicker.show();
                messageHandler.sendEmptyMessage(216);
                break;
        }
    }

    /**
     * setResumeRequested runs before handing off to ShareUtils, so onStop only pauses and onResume
     * plays again instead of releasing and reloading.
     */
    public void share() {
        TrackingDimensions2.createEventFacade().screen_share();
        ScreenTracker.onShare(Screen.VIDEO_PLAYER, "FaceBook", videoView.getCurrentPosition());

        setResumeRequested();
        ShareUtils.share(VideoInfo.INSTANCE.shareUrl);
        messageHandler.sendEmptyMessage(216);
        EventTracker.getInstance().trackEvent("Share");
    }

    // ///////////////////////////////////////////////////////////
    // // Player Interface
    // ///////////////////////////////////////////////////////////

    @Override
    public void handleMessage(Message msg) {
        // While backgrounded and not casting, every message is dropped. A dropped 215 is not
        // rescheduled, so the progress loop stays stopped until onPrepared sends it again.
        if (backgrounded && !ChromeCastUtils.isConnect()) {
            return;
        }
        switch (msg.what) {
            case 215: // update progress
                updateProgress();
                break;
            case 216: // hide controls
                // Hides only when the controls are visible, and removes any further 216 so none
                // stays queued after the hide.
                if (controlsVisible) {
                    hideControls();
                    // just hide
                    messageHandler.removeMessages(216);
                }
                break;
            // Release saves the current position and sets loading, so the following setVideoPath
            // resumes there.
            case 204: // reload video
                ScreenTracker.onRetry(Screen.VIDEO_PLAYER, videoView.getPlayer());
                releasePlayer();
                setVideoPath(VideoHdState.INSTANCE.getPlayUrl());
                break;
            case 218: // hide subtitles
                ScreenTracker.onSubtitleChange(Screen.VIDEO_PLAYER, videoView.getPlayer());
                videoView.getSubtitleView().setVisibility(View.GONE);
                break;
            case 213: // show subtitles and select the chosen one
                ScreenTracker.onSubtitleChange(Screen.VIDEO_PLAYER, videoView.getPlayer());
                videoView.getSubtitleView().setVisibility(View.VISIBLE);
                videoView.selectSub(SubtitleSettings.INSTANCE.selectedSub);
                break;
            case 219: // show subtitles
                ScreenTracker.onSubtitleChange(Screen.VIDEO_PLAYER, videoView.getPlayer());
                videoView.getSubtitleView().setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * One tick of the loop started by message 215. It saves the position, moves the bar, marker
     * and time text, and schedules the next tick one second later.
     */
    private void updateProgress() {
        long position = videoView.getCurrentPosition();

        if (MemberManager.INSTANCE.isVipOnly()) {
            // For vipOnly videos, the remaining preview is previewEndTime minus position: 300000 -
            // 299500 leaves 500 ms. At or past the end, the player is released and treated as
            // complete, and the loop ends without rescheduling.
            long playerTime = MemberManager.INSTANCE.previewEndTime - position;
            if (playerTime <= 0) {
                releasePlayer();
                onPlaybackComplete();
                return;
            }
            vipOnlyView.setTime(playerTime);
            vipOnlyView.setGaCurrentPosition(position);
        }
        // Positions below 1 ms are not saved, so a freshly reset player reporting 0 does not wipe
        // the resume point.
        if (position >= 1) {
            savedPosition = position;
            MemberManager.INSTANCE.currentPosition = savedPosition;
        }

        videoBar.setProgress((int) position);

        videoBar.setBitmapProgress((int) position, duration);
        videoBar.setBitmapFocus(focusX, startSeconds, duration);

        videoBar.setCurrentTime((int) position);

        // update every 1s
        messageHandler.sendEmptyMessageDelayed(215, 1000);
    }

    public MyExoPlayer getPlayer() {
        return videoView.getPlayer();
    }

    /**
     * Returns the view to its pre-start state for another episode: flags and positions go back to
     * their initial values, the player is reset and released, and the overlays are hidden. All
     * queued messages are cleared before one hide message is sent, so only that hide remains.
     */
    public void reset() {
        parentalUnlocked = false;
        started = false;

        parentalLockFailedView.setVisibility(View.GONE);

        rootLayout.setClickable(false);
        savedPosition = -1;
        startSeconds = -1;
        videoPathSet = false;
        progressPercent = -1;
        loading = false;
        prepared = false;
        videoView.reSet();
        PlaybackSessionTracker.getInstance().stop();
        videoView.release();
        vipOnlyView.hideAll();
        completed = false;
        adChangeScreenLayout.setVisibility(View.GONE);
        // remove system message
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.sendEmptyMessage(216);

        subHdLayout.setEnabled(true);
        subHdLayout.setAlpha(1.0f);

        playTracker.setStarted(false);
    }

    /**
     * Copies the per-episode values read later: the cover for the cast view, the focus time, and
     * the start time, which is forced to 0 for vipOnly videos. It also sets up the cast button and
     * the play tracker for this episode.
     */
    public void loadData() {
        // chromecast cover image
        chromeCastDisplayView.setBackGround(VideoInfo.INSTANCE.coverImageUrl);
        focusX = VideoInfo.INSTANCE.focusDuration;
        if (MemberManager.INSTANCE.isVipOnly()) {
            startSeconds = 0;
        } else {
            // start time
            startSeconds = VideoInfo.INSTANCE.startTime;
        }
        // Chromecast Button
        chromeCastButton.isProductAllowChromecast(VideoInfo.INSTANCE.productInfo);
        playTracker.setPlayType(2).setSeriesName(VideoInfo.INSTANCE.seriesName).setProductNumber(VideoInfo.INSTANCE.productNumber).setCategory(VideoInfo.INSTANCE.category);
    }

    /**
     * Releases the player, keeping its position, and replaces all queued messages with a single
     * hide.
     */
    public void stopPlayback() {
        releasePlayer();
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.sendEmptyMessage(216);
    }

    /**
     * Reloads only when not casting, when a path was set, when the player is flagged for loading
     * and when the video is not complete. If a parental lock is still locked, it shows the lock
     * view and opens the unlock page instead, and code 3 brings the result back through
     * reloadVideo. When the lock view is already showing, the chain falls through to reloadVideo.
     */
    public void tryPlay() {
        if (ChromeCastUtils.isConnect()) {
            return;
        } else if (!videoPathSet) {
            return;
        } else if (!loading) {
            return;
        } else if (completed) {
            return;
        } else if (!parentalLockFailedView.isShowing()
                && MemberManager.INSTANCE.isParentalLockRequired()
                && !ParentalLockManager.isUnlocked()) {
            parentalLockFailedView.show();
            // 3: unlock requested on resume
            ParentalLockVODHelper.goToUnlockPageFromVODPage(activity, 3);
        } else {
            reloadVideo();
        }
    }

    /**
     * Checks loading and completed again because onParentalUnlockResult calls it directly, not
     * only through tryPlay.
     */
    private void reloadVideo() {
        if (loading && !completed) {
            setVideoPath(VideoHdState.INSTANCE.getPlayUrl());
        }
    }

    /**
     * Clears the background flag on every call, even when it returns early below. When a resume
     * was requested or the page was interrupted, it reloads through tryPlay if needed, then stops
     * playback unless the user had paused; offline-only playback is always stopped.
     */
    public void onPause() {
        backgrounded = false;
        if (ChromeCastUtils.isConnect()) {
            return;
        } else if (!videoPathSet) {
            return;
        }

        if (parentalUnlockedFlag || PlayerPageState.INSTANCE.isInterrupted) {
            tryPlay();


            if (!paused || OfflinePlayState.INSTANCE.isOfflineOnly) {
                ParentalLockManager.stopTiming();
                videoView.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Does nothing while casting, while interrupted, or before a path is set. After
     * setResumeRequested, the kept player resumes without a reload unless the user had paused
     * (offline-only plays regardless) or the lock view is up, and the flag is cleared. Otherwise
     * the player released by onStop is reloaded through tryPlay.
     */
    public void onResume() {
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        if (PlayerPageState.INSTANCE.isInterrupted == true) {
            return;
        }
        if (!videoPathSet) {
            return;
        }
        if (parentalUnlockedFlag) {
            if ((!paused || OfflinePlayState.INSTANCE.isOfflineOnly) && !parentalLockFailedView.isShowing()) {
                play();
            }
            parentalUnlockedFlag = false;
        } else if (!parentalLockFailedView.isShowing()) {
            tryPlay();
        }
        // The screen view is tracked on each resume unless the event tracker's status is STOP.
        if (!"STOP".equals(EventTracker.status)) {
            TrackingDimensions2.createEventFacade().screen_videoPlayer(TrackingState.INSTANCE.referral);
            EventTracker.getInstance().trackEvent("Referral", "Video Player", TrackingState.INSTANCE.referral);
        }
    }

    /**
     * With a resume requested, the player is only paused so onResume can continue without
     * reloading. Otherwise it is released and its position kept.
     */
    public void onStop() {
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        if (PlayerPageState.INSTANCE.isInterrupted == true) {
            return;
        }
        if (!videoPathSet) {
            return;
        }
        if (parentalUnlockedFlag) {
            if (!paused || OfflinePlayState.INSTANCE.isOfflineOnly) {
                ParentalLockManager.stopTiming();
                videoView.setPlayWhenReady(false);
            }
        } else {
            stopPlayback();
        }
    }

    /**
     * Sets the flag that blocks starts, loads and handler messages. The player is released only
     * when a resume was requested or the page was interrupted, the two cases that onStop leaves
     * loaded.
     */
    public void onEnterBackground() {
        backgrounded = true;
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        if (!videoPathSet) {
            return;
        }

        if (parentalUnlockedFlag || PlayerPageState.INSTANCE.isInterrupted) {
            stopPlayback();
        }
    }

    /**
     * The cast button's user-state monitor is removed before the cast check, so it goes even while
     * casting; only the local release is skipped then.
     */
    public void onDestroy() {
        chromeCastButton.removeUserStateChangedMonitor();
        if (ChromeCastUtils.isConnect()) {
            return;
        }

        releasePlayer();
    }

    /**
     * In full screen, back only leaves full screen. Otherwise it ends the tracked video, sets
     * backgrounded so no further load starts, and finishes the activity.
     */
    public void onBackPressed() {
        ScreenTracker.onBack(Screen.VIDEO_PLAYER, videoView.getPlayer());
        if (fullScreen) {
            toggleFullScreen();
        } else {
            ScreenTracker.onVideoEnd(Screen.VIDEO_PLAYER, videoView.getPlayer());
            backgrounded = true;
            activity.onExitPlayer();
            activity.finish();
        }
    }

    /**
     * Marks that the next stop should keep the player; ignored while casting or before a path is
     * set.
     */
    public void setResumeRequested() {
        if (ChromeCastUtils.isConnect()) {
            return;
        }
        if (!videoPathSet) {
            return;
        }
        parentalUnlockedFlag = true;
    }

    /**
     * Returns -1 when the video view is missing.
     */
    public long getCurrentPosition() {
        return videoView == null ? -1 : videoView.getCurrentPosition();
    }

    /**
     * A retry from the video view reloads through resumePlayback.
     */
    @Override
    public void onRetryPlay() {
        resumePlayback();
    }

    // ///////////////////////////////////////////////////////////
    // // chromecast view
    // ///////////////////////////////////////////////////////////

    public void switchToBigScreen() {
        // Switches screen mode, then releases the local player so savedPosition holds the current
        // position, then starts the cast from it and shows the cast controller. The release must
        // come before trackBigScreen, which reads savedPosition.
        toggleFullScreen();
        releasePlayer();
        trackBigScreen();
        appearChromecastController();
    }

    /**
     * Starts the receiver at savedPosition truncated to int, with the play state and the current
     * subtitle. The shared screen-mode dimension is set to Big Screen only for this tracking call
     * and then put back to portrait.
     */
    private void trackBigScreen() {
        ChromeCastUtils.focusCastByMid((int) savedPosition, !paused, getCurrentSub());
        TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "Big Screen");
        ScreenTracker.onScreenModeChange(Screen.VIDEO_PLAYER, videoView.getPlayer());
        TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "portrait");
        EventTracker.getInstance().trackEvent("Change Screen", "Big Screen", VideoInfo.INSTANCE.seriesName, VideoInfo.INSTANCE.productNumber + "", "Remote", "True", VideoInfo.INSTANCE.title);
    }

    /**
     * Moves playback back to the local player when the cast ends. loading is set so tryPlay goes
     * through to a reload. A positive mid supplies both the receiver's position and its paused
     * state; otherwise the last savedPosition is used with the local paused state.
     */
    public void onChromecastDisconnected(boolean fullScreen, long mid, boolean pause) {
        AppLog.e("\u65ad\u5f00\u8fde\u63a5currentPosition===" + mid);
        AppLog.e("\u65ad\u5f00\u8fde\u63a5ChromeCastUtils.isCastByMid()===" + ChromeCastUtils.isCastByMid());

        loading = true;

        subHdLayout.setEnabled(true);
        subHdLayout.setAlpha(1.0f);

        hideAllForChromecast();
        if (mid > 0) {
            paused = pause;
            if (paused) {
                playPauseIcon.setImageResource(R.drawable.viu_play);
            } else {
                playPauseIcon.setImageResource(R.drawable.viu_pause);
            }
        }
        if (mid > 0) {
            resumeFromPosition(mid);
        } else {
            resumeFromPosition(savedPosition);
        }
    }

    /**
     * getPositionToSeek uses this position when it is positive. In the background only the
     * position is stored, and the reload waits for a later tryPlay.
     */
    private void resumeFromPosition(long position) {
        savedPosition = position;
        if (!backgrounded) {
            tryPlay();
        }
    }

    /**
     * Ignored in the background or before startVideo has built the picker.
     */
    public void selectSubtitle(int subNum) {
        if (backgrounded) {
            return;
        }
        if (subHdPicker == null) {
            return;
        }
        subHdPicker.selectSub(subNum);
    }

    /**
     * Receiver-start callback from the cast view utilities, forwarded with its time and pause
     * flag.
     */
    @Override
    public void castByBegin(int time, boolean pause) {
        ChromeCastUtils.focusCast(time, pause);
    }

    /**
     * Swaps the local UI for the cast display. vipOnly videos keep the preview bar and hide the
     * top bar, while others show the top bar; the bottom controls and the full-screen button are
     * always hidden.
     */
    @Override
    public void appearChromecastController() {
        chromeCastDisplayView.setVisibility(View.VISIBLE);
        activity.onChromecastShown();

        if (MemberManager.INSTANCE.isVipOnly()) {
            vipOnlyView.showBottom();
            shareAndAddLayout.setVisibility(View.GONE);
            topBackground.setVisibility(View.GONE);
        } else {
            vipOnlyView.hideAll();
            shareAndAddLayout.setVisibility(View.VISIBLE);
            topBackground.setVisibility(View.VISIBLE);
        }

        controllerLayout.setVisibility(View.GONE);
        bottomBackground.setVisibility(View.GONE);

        adChangeScreenLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the cast display and every control group; the local controls come back with the next
     * tap.
     */
    private void hideAllForChromecast() {
        chromeCastDisplayView.setVisibility(View.GONE);
        activity.onChromecastHidden();

        shareAndAddLayout.setVisibility(View.GONE);
        topBackground.setVisibility(View.GONE);

        controllerLayout.setVisibility(View.GONE);
        bottomBackground.setVisibility(View.GONE);

        adChangeScreenLayout.setVisibility(View.GONE);
    }

    /**
     * 0 until startVideo has built the picker.
     */
    private int getCurrentSub() {
        if (subHdPicker == null) {
            return 0;
        }
        return subHdPicker.getCurrentSub();
    }

    /**
     * Cast counterpart of onPlaybackComplete. vipOnly videos report the full duration and show the
     * overlay. Others go to the next episode through the activity, or end the tracked video and
     * leave full screen. The shared screen-mode dimension reads Big Screen only for the completion
     * event.
     */
    public void onCastComplete() {
        if (MemberManager.INSTANCE.isVipOnly()) {
            vipOnlyView.setGaCurrentPosition(videoView.getDuration());
            vipOnlyView.showWhole(VideoInfo.INSTANCE.vipOnlyInfo);
            completed = true;

            EventTracker.getInstance().trackEvent("Complete Watching", "Video Complete", VideoInfo.INSTANCE.seriesName, VideoInfo.INSTANCE.productNumber + "", "Remote", "True", VideoInfo.INSTANCE.title);
            TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "Big Screen");
            TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER);
            TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "portrait");
        } else {
            videoView.reSetLoading();
            if (NextEpisodeState.INSTANCE.nextEpisodeId > 0) {
                activity.playNextEpisodeAfterCast(NextEpisodeState.INSTANCE.nextEpisodeId, true);
            } else {
                ScreenTracker.onVideoEnd(Screen.VIDEO_PLAYER, videoView.getPlayer());
                if (fullScreen) {
                    toggleFullScreen();
                }
            }
            TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "Big Screen");
            TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER);
            TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "portrait");
            EventTracker.getInstance().trackEvent("Complete Watching", "Video Complete", VideoInfo.INSTANCE.seriesName, VideoInfo.INSTANCE.productNumber + "", "Remote", "True", VideoInfo.INSTANCE.title);
        }
    }

    /**
     * true disables the subtitle and quality button and dims it to half opacity; false enables it
     * at full opacity.
     */
    public void setSubHdEnabled(boolean bool) {
        if (bool) {
            subHdLayout.setEnabled(false);
            subHdLayout.setAlpha(0.5f);
        } else {
            subHdLayout.setEnabled(true);
            subHdLayout.setAlpha(1.0f);
        }
    }

    public void showParentalLock() {
        parentalLockFailedView.show();
    }

    /**
     * Every result hides the lock view and marks the screen unlocked, and the code picks how
     * playback continues: 1 starts for the first time, 2 resumes the loaded player, 3 reloads. Any
     * other code only unlocks.
     */
    public void onParentalUnlockResult(int result) {
        parentalLockFailedView.hide();
        parentalUnlocked = true;
        switch (result) {
            case 1:
                startPlayback();
                break;
            case 2:
                play();
                break;
            case 3:
                reloadVideo();
                break;
        }
    }

    /**
     * Does nothing when the button is missing.
     */
    public void refreshChromeCast() {
        if (chromeCastButton != null) {
            chromeCastButton.refreshButton();
        }
    }
}
