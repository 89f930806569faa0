/*
 * Runs a live-channel video player inside a gesture-enabled container and ties its controls to
 * playback, screen-mode switching, subtitle choice and analytics. Control starts at
 * loadLivePathSuccess, which rebuilds the tracking state and sets up the subtitle picker. It then
 * asks PalAd for a nonce, and the nonce callback calls setVideoPath. After that, player state
 * callbacks drive videoReady, videoEnd and the loading spinner. A weak message handler carries
 * three delayed messages: a controller hide, a brightness hide and a once-a-second progress tick.
 * Phone and tablet layouts switch screen modes differently, both keyed on myFragment's
 * landscape-lock flag and the shared ScreenState.isFullScreen.
 */
package com.dratatix.tv.lib.view.live.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratatix.tv.lib.view.live.PalAd
import com.dratatix.tv.lib.view.picker.FastChannelSubtitlePicker
import com.dratatix.tv.lib.view.video.GestureView
import com.dratatix.tv.lib.view.video.player.MyVideoView
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFALiveEvent
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView
import com.gallelio.tracking.bean.VideoGTMBean
import unnamed.AnalyticsLogging
import unnamed.BaseApplication
import unnamed.BackButtonBinding
import unnamed.ContextTracker
import unnamed.DeviceUtils
import unnamed.DiscoverTab
import unnamed.EpisodeFormatter
import unnamed.FastChannelDataManager
import unnamed.GestureBrightnessBinding
import unnamed.GestureFastBinding
import unnamed.GtmBeanFactory
import unnamed.HomeLivePlayerFragment
import unnamed.LiveAdUrlBuilder
import unnamed.LiveHeartbeatTracker
import unnamed.LiveConstants
import unnamed.LiveVideoBinding
import unnamed.MessageHandler
import unnamed.OrientationFragment
import unnamed.PartnerTrackingConfig
import unnamed.PreferenceStore
import unnamed.ResourceUtils
import unnamed.ScreenState
import unnamed.ShareHelper
import unnamed.TimeFormatUtils
import unnamed.TrackingDimensions
import unnamed.TrackingDimensions2
import unnamed.PlayTimeCounter
import unnamed.ViewUtils
import unnamed.applyVisibility
import unnamed.fadeInDefault
import unnamed.fadeInVisible
import unnamed.fadeOutInvisible
import unnamed.fadeOutNoOp
import unnamed.getLiveHeartbeatInterval
import unnamed.isSameChannel
import unnamed.updateLiveOffset

/**
 * Registers itself as click listener, player state listener and error listeners on its own child
 * views, and as the MessageHandler behind mHandler, so all callbacks land in the overrides below.
 */
class LiveVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GestureView(context, attrs, defStyleAttr), View.OnClickListener, MyVideoView.OnStateChangedListener,
        MyVideoView.OnErrorClickListener, MyVideoView.OnErrorListener, MessageHandler {
    /**
     * The same source id is passed to the player, to each live-offset update and to the heartbeat
     * tracker's playerSource, so the three stay in step.
     */
    override val currentSource: Int = DiscoverTab.LIVE.source
    /**
     * True from appear until disAppear. Message 216 hides the controller only while this is set,
     * and container taps use it to toggle.
     */
    private var isAppear: Boolean = false
    /**
     * Makes videoReady show the controller only on the first ready state after a reSet. reSet
     * clears it so the next channel shows the controller again.
     */
    private var isFirstShowController: Boolean = false
    /**
     * Holds the user's pause choice, not the player's state. onResume replays it, setVideoPath
     * passes its inverse as play-when-ready, and the gesture listener keeps the controller up
     * while it is set.
     */
    private var isPause: Boolean = false
    /**
     * Set by reSet and cleared at the start of setVideoPath. While it is set, appearBrightness
     * does nothing.
     */
    private var isReSet: Boolean = false
    /**
     * Set by beforeDestory. While it is true, onStateChanged ignores every playback state, and
     * reSet clears it again.
     */
    private var leave: Boolean = false
    /**
     * The last non-empty path given to setVideoPath; onRetryPlay reloads from it.
     */
    private var livePlayPath: String = ""
    private val vb: LiveVideoBinding
    private var liveVideoListener: OnLiveVideoListener? = null
    /**
     * Weak handler that routes messages back to handleMessage. Every delayed hide and the progress
     * loop go through it, so clearing it stops all of them at once.
     */
    private val mHandler: MessageHandler.WeakMessageHandler = MessageHandler.WeakMessageHandler(this)
    /**
     * Created once by initPicker and reused after reSet; until then, subtitle button taps do
     * nothing.
     */
    private var mSubtitlePicker: FastChannelSubtitlePicker? = null
    // The live tab's fragment (setMyFragment); the live channel page (FastChannelLiveActivity) has
    // none, and is never landscape-locked.
    private var myFragment: OrientationFragment? = null
    /**
     * Nonce from PalAd, built into the ad URL by setVideoPath. reSet sets it back to null.
     */
    private var nonceString: String? = null
    private var palAd: PalAd? = null
    /**
     * Given by the host through setPhoneDefaultSize, on phone layout only.
     * changePhoneToDefaultScreen assigns it as is, so it is null there if it was never set.
     */
    private var phoneDefaultParams: ConstraintLayout.LayoutParams? = null
    /**
     * Match-parent params that changePhoneToFullScreen assigns to this view.
     */
    private val phoneFullParams: ConstraintLayout.LayoutParams
    /**
     * Both dimensions come from stored preferences, falling back to the runtime screen size (index
     * 0 width, index 1 height).
     */
    private val screenHeight: Int
    private val screenWidth: Int

    /**
     * Inflates the layout and binds every view by id. A missing id throws NullPointerException
     * with the resource name. The view is then attached, and gestures and listeners are wired.
     */
    init {
        // attachToRoot is false; the root is attached later through addContainerChild rather than
        // directly to this view.
        val view = LayoutInflater.from(context).inflate(R.layout.video_live, this, false)
        // Bind the inflated layout; every required view has to be present
        val backBtnView = ViewUtils.findChildViewById(R.id.back_btn, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_btn))
        val backBtn = BackButtonBinding(backBtnView)
        val gestureBrightnessView = ViewUtils.findChildViewById(R.id.gesture_brightness, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.gesture_brightness))
        val brightnessLineGrey = ViewUtils.findChildViewById(R.id.brightness_line_grey, gestureBrightnessView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + gestureBrightnessView.resources.getResourceName(R.id.brightness_line_grey))
        val brightnessLineWhite = ViewUtils.findChildViewById(R.id.brightness_line_white, gestureBrightnessView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + gestureBrightnessView.resources.getResourceName(R.id.brightness_line_white))
        // This lookup and the similar unstored ones below check only that the view exists; the
        // result is not kept.
        ViewUtils.findChildViewById(R.id.brightness_slider, gestureBrightnessView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + gestureBrightnessView.resources.getResourceName(R.id.brightness_slider))
        ViewUtils.findChildViewById(R.id.img_brightness, gestureBrightnessView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + gestureBrightnessView.resources.getResourceName(R.id.img_brightness))
        val layoutBrightness = ViewUtils.findChildViewById(R.id.layout_brightness, gestureBrightnessView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + gestureBrightnessView.resources.getResourceName(R.id.layout_brightness))
        val viewGestureBrightness = GestureBrightnessBinding(brightnessLineGrey, brightnessLineWhite, layoutBrightness)
        val gestureFastView = ViewUtils.findChildViewById(R.id.gesture_fast, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.gesture_fast))
        val viewFastProgressBack = ViewUtils.findChildViewById(R.id.fast_backward_text, gestureFastView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.fast_backward_text))
        val viewFastProgressForward = ViewUtils.findChildViewById(R.id.fast_forward_text, gestureFastView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.fast_forward_text))
        val forwardBtn = ViewUtils.findChildViewById(R.id.forward_btn, gestureFastView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.forward_btn))
        ViewUtils.findChildViewById(R.id.gesture, gestureFastView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.gesture))
        val placeholder = ViewUtils.findChildViewById(R.id.placeholder, gestureFastView)
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.placeholder))
        val rewindBtn = ViewUtils.findChildViewById(R.id.rewind_btn, gestureFastView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.rewind_btn))
        val startPause = ViewUtils.findChildViewById(R.id.startPause, gestureFastView)
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.startPause))
        val tvFastProgressBack = ViewUtils.findChildViewById(R.id.tv_fast_progress_back, gestureFastView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.tv_fast_progress_back))
        val tvFastProgressForward = ViewUtils.findChildViewById(R.id.tv_fast_progress_forward, gestureFastView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.tv_fast_progress_forward))
        ViewUtils.findChildViewById(R.id.view_fast_back, gestureFastView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.view_fast_back))
        ViewUtils.findChildViewById(R.id.view_fast_forward, gestureFastView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.view_fast_forward))
        val viewFastProgress = ViewUtils.findChildViewById(R.id.view_fast_progress, gestureFastView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + gestureFastView.resources.getResourceName(R.id.view_fast_progress))
        val viewGestureFast = GestureFastBinding(viewFastProgressBack, viewFastProgressForward, forwardBtn, placeholder,
            rewindBtn, startPause, tvFastProgressBack, tvFastProgressForward, viewFastProgress)
        val ivChangeScreen = ViewUtils.findChildViewById(R.id.iv_change_screen, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_change_screen))
        val liveTag = ViewUtils.findChildViewById(R.id.live_tag, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.live_tag))
        val pauseBtn = ViewUtils.findChildViewById(R.id.pause_btn, view) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pause_btn))
        val playingEpisode = ViewUtils.findChildViewById(R.id.playing_episode, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.playing_episode))
        val playingSeries = ViewUtils.findChildViewById(R.id.playing_series, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.playing_series))
        val rlContainer = ViewUtils.findChildViewById(R.id.rl_container, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl_container))
        val shareBtn = ViewUtils.findChildViewById(R.id.share_btn, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.share_btn))
        val subtitleBtn = ViewUtils.findChildViewById(R.id.subtitle_btn, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subtitle_btn))
        val tvEpisode = ViewUtils.findChildViewById(R.id.tv_episode, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_episode))
        val tvInterval = ViewUtils.findChildViewById(R.id.tv_interval, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_interval))
        val tvSeries = ViewUtils.findChildViewById(R.id.tv_series, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_series))
        val video = ViewUtils.findChildViewById(R.id.video, view) as MyVideoView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.video))
        val viewBack = ViewUtils.findChildViewById(R.id.view_back, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_back))
        val viewControl = ViewUtils.findChildViewById(R.id.view_control, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_control))
        val viewEpgSelect = ViewUtils.findChildViewById(R.id.view_epg_select, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_epg_select))
        ViewUtils.findChildViewById(R.id.view_left_title, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_left_title))
        val viewSubtitleBtn = ViewUtils.findChildViewById(R.id.view_subtitle_btn, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_subtitle_btn))
        // The cast requires the layout's root to be a RelativeLayout; any other root throws
        // ClassCastException here.
        vb = LiveVideoBinding(view as RelativeLayout, backBtn, viewGestureBrightness, viewGestureFast, ivChangeScreen,
            liveTag, pauseBtn, playingEpisode, playingSeries, rlContainer, shareBtn, subtitleBtn, tvEpisode,
            tvInterval, tvSeries, video, viewBack, viewControl, viewEpgSelect, viewSubtitleBtn)

        addContainerChild(vb.root)
        // Has to run after vb is assigned, because it reads the gesture bindings from vb.
        initGestureUI()
        // On tablets the schedule labels and the EPG button start visible. The view then goes
        // straight into default (non-full) screen mode.
        if (DeviceUtils.isTablet()) {
            vb.tvInterval.visibility = View.VISIBLE
            vb.playingSeries.visibility = View.VISIBLE
            vb.playingEpisode.visibility = View.VISIBLE
            vb.viewEpgSelect.visibility = View.VISIBLE
            val params = vb.liveTag.layoutParams as LinearLayout.LayoutParams
            params.marginStart = ResourceUtils.dp(10)
            // Safe during construction: changePadToDefaultScreen touches myFragment only when a
            // subtitle picker exists, and none has been created yet. The bottom bar is shown only
            // when mActivity is a HomeLivePlayerFragment.
            changePadToDefaultScreen()
        }
        // Container taps stay disabled until videoReady enables them; videoEnd and reSet disable
        // them again.
        vb.rlContainer.isClickable = false
        vb.rlContainer.setOnClickListener(this)
        vb.backBtn.root.setOnClickListener(this)
        vb.backBtn.root.visibility = View.GONE
        vb.subtitleBtn.setOnClickListener(this)
        vb.pauseBtn.setOnClickListener(this)
        vb.viewSubtitleBtn.setOnClickListener(this)
        vb.viewEpgSelect.setOnClickListener(this)
        vb.ivChangeScreen.setOnClickListener(this)
        vb.shareBtn.setOnClickListener(this)
        vb.video.setVideoSource(currentSource)
        // The view starts in non-full-screen mode; the changePhone and changePad methods switch it
        // later.
        vb.video.setScreenModeFullScreen(false)
        vb.video.addOnStateChangedListener(this)
        vb.video.setOnErrorClickListener(this)
        vb.video.setOnErrorListener(this)
        // When the gesture layer reports the controls should show, the pending hide is cancelled.
        // The controller is then shown, or, during a brightness scroll, only the brightness bar
        // without animation. Otherwise a visible controller gets a fresh 5-second hide, unless
        // playback is paused.
        setShowListener(object : GestureView.OnShowControllListener {
            override fun setShowControll() {
                if (isControllGestureShow) {
                    mHandler.removeMessages(216)
                    if (!isControllerShow && !isBrightnessScroll()) {
                        appear()
                    }
                    if (isBrightnessScroll()) {
                        appearBrightness(false)
                    }
                } else {
                    if (isControllerShow && !isPause) {
                        clearTimeAndReset()
                    }
                }
            }

            override fun showFastProgress(fastType: Int, fastNum: Int) {}
        })
        // The stored preference wins when present; otherwise the measured screen size is used.
        val result = BaseApplication.getScreenSize()
        screenWidth = PreferenceStore.getInt("sp_screean_width", result[0])
        screenHeight = PreferenceStore.getInt("sp_screean_height", result[1])
        phoneFullParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * Does nothing while the player shows its error view. Otherwise it shows controls and the
     * brightness bar, and starts the 5-second hide (message 216).
     */
    private fun appear() {
        if (vb.video.isShowErrorView()) {
            return
        }
        isAppear = true
        vb.video.changeWeightToTimeline()
        fadeInDefault(vb.viewControl, vb.viewBack)
        appearBrightness(true)
        clearTimeAndReset()
    }

    /**
     * Skipped while the activity is finishing or after reSet until the next setVideoPath. Each
     * call restarts the 5-second brightness hide. Example: shown at 0 s and again at 3 s, the bar
     * hides at 8 s.
     */
    private fun appearBrightness(isAnim: Boolean = true) {
        if (mActivity.isFinishing || isReSet) {
            return
        }
        if (isAnim) {
            fadeInVisible(brightnessLayout)
        } else {
            applyVisibility(View.VISIBLE, brightnessLayout)
        }
        mHandler.removeMessages(104)
        mHandler.sendEmptyMessageDelayed(104, 5000L)
    }

    /**
     * Setting leave first makes any late player state callback a no-op. Clearing the handler stops
     * the progress tick and both hide timers.
     */
    private fun beforeDestory() {
        leave = true
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Tablet default mode: it hides share, back and title labels, shows the EPG button and clears
     * the full-screen flags. The listener gets isDefault = true. An open subtitle picker is laid
     * out again for the current lock state.
     */
    private fun changePadToDefaultScreen() {
        changeScreenView()
        ContextTracker.hideSystemUi(mActivity)
        vb.ivChangeScreen.setImageResource(R.drawable.viu_enlarge)
        vb.shareBtn.visibility = View.GONE
        vb.viewEpgSelect.visibility = View.VISIBLE
        vb.backBtn.root.visibility = View.GONE
        vb.playingSeries.visibility = View.GONE
        vb.playingEpisode.visibility = View.GONE
        vb.video.setScreenModeFullScreen(false)
        ScreenState.isFullScreen = false
        liveVideoListener?.onPadFullOrDefault(true)
        mSubtitlePicker?.let {
            if (it.visibility == View.VISIBLE) {
                it.setFullDefault(myFragment?.isLandscapeLocked == true)
            }
        }
        (mActivity as? HomeLivePlayerFragment)?.getViuBottomNavBar()?.visibility = View.VISIBLE
    }

    /**
     * Tablet full-screen mode, the mirror of changePadToDefaultScreen. The listener gets isDefault
     * = false and the bottom nav bar is hidden. An open picker is not laid out again here.
     */
    private fun changePadToFullScreen() {
        changeScreenView()
        ContextTracker.hideSystemUi(mActivity)
        vb.ivChangeScreen.setImageResource(R.drawable.viu_reduce)
        vb.shareBtn.visibility = View.VISIBLE
        vb.viewEpgSelect.visibility = View.GONE
        vb.backBtn.root.visibility = View.VISIBLE
        vb.playingSeries.visibility = View.VISIBLE
        vb.playingEpisode.visibility = View.VISIBLE
        vb.video.setScreenModeFullScreen(true)
        ScreenState.isFullScreen = true
        liveVideoListener?.onPadFullOrDefault(false)
        (mActivity as? HomeLivePlayerFragment)?.getViuBottomNavBar()?.visibility = View.GONE
    }

    /**
     * Toggles screen mode. It first restarts the controller hide timer, and without a fragment it
     * does nothing more. On a tablet layout it flips the lock flag and calls the pad methods. On a
     * phone in multi-window mode it flips the flag and system UI directly. Otherwise it only
     * requests a sensor orientation chosen from the current flag.
     */
    private fun changeScreen() {
        clearTimeAndReset()
        val myFragment = myFragment ?: return
        if (!DeviceUtils.isTabletLayout()) {
            if (!DeviceUtils.isTabletLayout()) {
                // In multi-window mode no orientation is requested; the lock flag, system UI and
                // ScreenState are changed here instead.
                if (myFragment.activity?.isInMultiWindowMode == true) {
                    if (myFragment.isLandscapeLocked) {
                        if (!DeviceUtils.isTabletLayout()) {
                            myFragment.isLandscapeLocked = false
                            ContextTracker.showSystemUi(myFragment.activity)
                            ScreenState.isFullScreen = false
                        }
                    } else {
                        if (!DeviceUtils.isTabletLayout()) {
                            myFragment.isLandscapeLocked = true
                            ContextTracker.hideSystemUi(myFragment.activity)
                            ScreenState.isFullScreen = true
                        }
                    }
                } else {
                    // Both pending flags depend only on the current lock state and the listener's
                    // reading. A null listener skips them, but the orientation request below still
                    // runs.
                    val listener = myFragment.orientationListener
                    if (listener != null) {
                        val screen = listener.orientation
                        if (screen != 51) {
                            if (!myFragment.isLandscapeLocked) {
                                myFragment.pendingPortrait = true
                            }
                        }
                        if (screen != 52) {
                            if (myFragment.isLandscapeLocked) {
                                myFragment.pendingLandscape = true
                            }
                        }
                    }
                    val activity = myFragment.activity
                    // Unlocked asks for sensor landscape and hides the bottom nav bar; locked asks
                    // for sensor portrait and shows it again. The lock flag is not changed in this
                    // branch.
                    activity?.requestedOrientation = if (!myFragment.isLandscapeLocked) {
                        (myFragment.activity as? HomeLivePlayerFragment)?.getViuBottomNavBar()?.visibility = View.GONE
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    } else {
                        (myFragment.activity as? HomeLivePlayerFragment)?.getViuBottomNavBar()?.visibility = View.VISIBLE
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    }
                }
            }
        } else {
            // The flag is flipped before the pad methods run, so changePadToDefaultScreen sees the
            // new unlocked state when it lays out the picker.
            myFragment.isLandscapeLocked = !myFragment.isLandscapeLocked
            if (myFragment.isLandscapeLocked) {
                changePadToFullScreen()
            } else {
                changePadToDefaultScreen()
            }
        }
    }

    /**
     * Shared first step of every mode switch. It undoes the setFitToDefaultScreen(true) that
     * onZoomSlide status 0 applies, so each mode starts unzoomed.
     */
    private fun changeScreenView() {
        reSetTwoStatus()
        vb.video.setFitToDefaultScreen(false)
    }

    /**
     * Removing before sending keeps only one 216 pending, so the controller hides 5 seconds after
     * the latest call.
     */
    private fun clearTimeAndReset() {
        mHandler.removeMessages(216)
        mHandler.sendEmptyMessageDelayed(216, 5000L)
    }

    /**
     * Hides the controls and cancels the pending hide. With isHideBackButton false the back bar
     * stays, because null is passed in its place. The brightness bar is hidden when it is visible
     * while the controller shows, or always when isAllView is true, since the && terms bind before
     * ||.
     */
    private fun disAppear(isHideBackButton: Boolean = true, isAllView: Boolean = false) {
        isAppear = false
        vb.video.changeWeightToDefault()
        fadeOutInvisible(vb.viewControl, if (isHideBackButton) vb.viewBack else null)
        val brightness = brightnessLayout
        if (brightness != null && brightness.visibility == View.VISIBLE && isControllerShow || isAllView) {
            disAppearBrightness()
        }
        mHandler.removeMessages(216)
    }

    /**
     * Also cancels the pending brightness hide, so a later 104 cannot fire after a manual hide.
     */
    private fun disAppearBrightness() {
        fadeOutNoOp(brightnessLayout)
        mHandler.removeMessages(104)
    }

    /**
     * Copies the binding's gesture views into the inherited fields. initBrightness and
     * initFastListener work on those fields, so they must be filled first.
     */
    private fun initGestureUI() {
        rewindBtn = vb.viewGestureFast.rewindBtn
        forwardBtn = vb.viewGestureFast.forwardBtn
        viewFastProgress = vb.viewGestureFast.viewFastProgress
        viewFastProgressBack = vb.viewGestureFast.viewFastProgressBack
        tvFastProgressBack = vb.viewGestureFast.tvFastProgressBack
        viewFastProgressForward = vb.viewGestureFast.viewFastProgressForward
        tvFastProgressForward = vb.viewGestureFast.tvFastProgressForward
        brightnessLayout = vb.viewGestureBrightness.gestureBrightness
        brightnessGrey = vb.viewGestureBrightness.brightnessLineGrey
        brightnessWhite = vb.viewGestureBrightness.brightnessLineWhite
        initBrightness()
        initFastListener()
    }

    /**
     * After reSet the existing picker is only reset, which keeps its listener. The first time, a
     * picker is created and its listener registered. Clearing the top container first keeps
     * repeated loads from stacking pickers.
     */
    private fun initPicker() {
        if (mSubtitlePicker != null) {
            mSubtitlePicker?.reSet()
        }
        if (mSubtitlePicker == null) {
            mSubtitlePicker = FastChannelSubtitlePicker(mActivity, mHandler)
            mSubtitlePicker?.setLiveSubListener(object : FastChannelSubtitlePicker.OnLiveSubTitleListener {
                // Goes through play and pause, so isPause, the button icon and the hide timer stay
                // consistent with picker-driven changes.
                override fun sendStartPause(isPlay: Boolean) {
                    if (isPlay) {
                        play()
                    } else {
                        pause()
                    }
                }

                // A null or empty id hides the subtitle view and clears the selection; any other
                // id shows it and selects that track. The !! throws if the player has no subtitle
                // view.
                override fun subChange(subId: String?) {
                    if (TextUtils.isEmpty(subId)) {
                        vb.video.getSubtitleView()!!.visibility = View.GONE
                        vb.video.setM3u8SelectSubtitle(null)
                    } else {
                        vb.video.getSubtitleView()!!.visibility = View.VISIBLE
                        vb.video.setM3u8SelectSubtitle(subId)
                    }
                }
            })
        }
        removeAllContainerChildTop()
        mSubtitlePicker?.let { addContainerChildTop(it) }
    }

    /**
     * Derived from the controller's visibility rather than from isAppear, so it reflects what is
     * on screen.
     */
    private val isControllerShow: Boolean
        get() = vb.viewControl.visibility == View.VISIBLE

    override val isCanBrightnessSlide: Boolean get() = true

    /**
     * Tablets never zoom. Phones zoom only while landscape is locked, which means never without a
     * fragment.
     */
    override val isCanZoom: Boolean get() = if (DeviceUtils.isTablet()) false else myFragment?.isLandscapeLocked == true

    /**
     * Cancels both hide timers, so controls and the brightness bar stay on screen while paused.
     */
    private fun pause() {
        mHandler.removeMessages(216)
        mHandler.removeMessages(104)
        isPause = true
        vb.video.pause()
        setPlayButton(false)
    }

    private fun play() {
        isPause = false
        vb.video.play()
        setPlayButton(true)
        clearTimeAndReset()
    }

    /**
     * Chosen from the player's real state, not isPause, so a stalled player goes to play.
     */
    private fun playOrPause() {
        if (vb.video.isPlaying()) {
            pause()
        } else {
            play()
        }
    }

    /**
     * Switches the button's view id as well as its icon. onClick matches both ids, so each state
     * still reaches playOrPause.
     */
    private fun setPlayButton(isPlay: Boolean) {
        if (isPlay) {
            vb.pauseBtn.setId(R.id.pause_btn)
            vb.pauseBtn.setImageResource(R.drawable.viu_pause)
        } else {
            vb.pauseBtn.setId(R.id.play_btn)
            vb.pauseBtn.setImageResource(R.drawable.viu_play)
        }
    }

    /**
     * isReSet is cleared even when the path is empty, which enables appearBrightness again. A
     * non-empty path is saved for retries and wrapped with the channel id and nonce into the ad
     * URL. Playback auto-starts only when the user has not paused.
     */
    private fun setVideoPath(path: String?) {
        isReSet = false
        if (TextUtils.isEmpty(path)) {
            return
        }
        livePlayPath = path!!
        vb.video.setVideoPath(LiveAdUrlBuilder.buildAdUrl(path, FastChannelDataManager.INSTANCE.channelId, nonceString))
        vb.video.setLoadingColorRed()
        vb.video.setPlayWhenReadyOnlyForVideo(!isPause)
    }

    /**
     * Channel types 1 and 2 hide both subtitle buttons on any layout. On tablet layout the inline
     * button shows when unlocked and the other when locked. On phone layout only the other button
     * is ever shown.
     */
    private fun showSubtitleUI() {
        val type = FastChannelDataManager.INSTANCE.channelType
        if (DeviceUtils.isTabletLayout()) {
            if (type == 1 || type == 2) {
                vb.subtitleBtn.visibility = View.GONE
                vb.viewSubtitleBtn.visibility = View.GONE
            } else {
                // On tablet layout the inline button is used in default mode and the other button
                // when landscape is locked (never without a fragment).
                vb.subtitleBtn.visibility = if (myFragment?.isLandscapeLocked == true) View.GONE else View.VISIBLE
                vb.viewSubtitleBtn.visibility = if (myFragment?.isLandscapeLocked == true) View.VISIBLE else View.GONE
            }
        } else {
            vb.subtitleBtn.visibility = View.GONE
            vb.viewSubtitleBtn.visibility = if (type == 1 || type == 2) View.GONE else View.VISIBLE
        }
    }

    /**
     * Keeps the back button visible but hides the controls and brightness bar, and blocks
     * container taps until the next ready state.
     */
    private fun videoEnd() {
        vb.video.reSetLoading()
        vb.rlContainer.isClickable = false
        disAppear(false, true)
    }

    /**
     * Each tick schedules the next one a second later, so the loop runs until the handler is
     * cleared or videoReady restarts it. The play-time and heartbeat counters advance only while
     * playing, but the live offset is updated every tick.
     */
    private fun videoProgress() {
        if (vb.video.isPlaying()) {
            PlayTimeCounter.instance.tick()
            LiveHeartbeatTracker.sharedInstance.value.onHeartbeat()
        }
        updateLiveOffset(currentSource, vb.video.getCurrentLiveOffset())
        mHandler.sendEmptyMessageDelayed(215, 1000L)
    }

    /**
     * Can run more than once per stream, since two states lead here. Removing 215 before sending
     * keeps exactly one progress loop. The watching events are logged only when
     * isSameChannel("liveWatching") returns false.
     */
    private fun videoReady() {
        vb.video.dismissLoading()
        vb.rlContainer.isClickable = true
        if (!isFirstShowController) {
            isFirstShowController = true
            appear()
        }
        val subtitleInfo = vb.video.getM3u8Subtitle()
        mSubtitlePicker?.setSubData(subtitleInfo)
        mHandler.removeMessages(215)
        mHandler.sendEmptyMessage(215)
        updateLiveOffset(currentSource, vb.video.getCurrentLiveOffset())

        if (!isSameChannel("liveWatching")) {
            TrackingDimensions2.createEventFacade().event_live_watching(Screen.CHANNELS)
            AnalyticsLogging.logAnalyticsEvent(ViuFALiveEvent.livePlayerVideoWatching(
                LiveConstants.LIVE_SCREEN_ID
            ))
        }
    }

    /**
     * Exit events are logged on every call. A locked view only leaves landscape through
     * changeScreen. Otherwise pending messages stop, and the live tab selects the home tab while
     * any other host activity finishes.
     */
    fun back() {
        TrackingDimensions2.createEventFacade().event_live_video_exit(Screen.CHANNELS)
        AnalyticsLogging.logAnalyticsEvent(ViuFALiveEvent.livePlayerVideoExit(
            LiveConstants.LIVE_SCREEN_ID
        ))
        if (myFragment?.isLandscapeLocked == true) {
            changeScreen()
        } else {
            beforeDestory()
            // The live tab goes to the home tab; the live channel page closes.
            (mActivity as? HomeLivePlayerFragment)?.getViuBottomNavBar()?.bottomNav?.setSelectedItemId(R.id.home_nav_graph)
                ?: mActivity.finish()
        }
    }

    /**
     * Phone default mode: it restores the stored default params (null if setPhoneDefaultSize never
     * stored any), hides the full-screen labels, share and back buttons, and updates the subtitle
     * buttons.
     */
    fun changePhoneToDefaultScreen() {
        changeScreenView()
        this.layoutParams = phoneDefaultParams
        vb.ivChangeScreen.setImageResource(R.drawable.viu_enlarge)
        vb.tvInterval.visibility = View.GONE
        vb.tvSeries.visibility = View.GONE
        vb.tvEpisode.visibility = View.GONE
        vb.shareBtn.visibility = View.GONE
        vb.backBtn.root.visibility = View.GONE
        showSubtitleUI()
        vb.video.setScreenModeFullScreen(false)
        ScreenState.isFullScreen = false
    }

    /**
     * Phone full-screen mode: it fills the parent and shows schedule labels, share and back.
     * showSubtitleUI reads the lock flag, so the host should set it before calling.
     */
    fun changePhoneToFullScreen() {
        changeScreenView()
        this.layoutParams = phoneFullParams
        vb.ivChangeScreen.setImageResource(R.drawable.viu_reduce)
        vb.tvInterval.visibility = View.VISIBLE
        vb.tvSeries.visibility = View.VISIBLE
        vb.tvEpisode.visibility = View.VISIBLE
        vb.shareBtn.visibility = View.VISIBLE
        vb.backBtn.root.visibility = View.VISIBLE
        showSubtitleUI()
        vb.video.setScreenModeFullScreen(true)
        ScreenState.isFullScreen = true
    }

    // 104: hide brightness, 215: progress tick, 216: hide controller
    override fun handleMessage(msg: Message?) {
        if (msg != null) {
            when (msg.what) {
                215 -> {
                    videoProgress()
                }
                216 -> {
                    if (isAppear) {
                        disAppear()
                    }
                }
                104 -> {
                    disAppearBrightness()
                }
            }
        }
    }

    /**
     * Resets tracking for a newly loaded channel: it fills a new GTM bean, resets partner
     * tracking, logs the screen view and zeroes the heartbeat. It then sets system UI, prepares
     * the picker and asks for an ad nonce before starting playback. Example: a null channel type
     * is stored as "0".
     */
    fun loadLivePathSuccess(entry: String) {
        // A fresh bean replaces the previous one on every load.
        GtmBeanFactory.liveBean = VideoGTMBean()
        val gtmBean = GtmBeanFactory.liveBean
        gtmBean.channelId = FastChannelDataManager.INSTANCE.channelId ?: ""
        gtmBean.channelName = FastChannelDataManager.INSTANCE.channelDisplayName ?: ""
        gtmBean.channelThumbnailUrl = FastChannelDataManager.INSTANCE.channelIconUrl ?: ""
        gtmBean.channelType = (FastChannelDataManager.INSTANCE.channelType ?: 0).toString()
        gtmBean.contentEntry = entry
        PartnerTrackingConfig.reSet()
        // A session id is generated only when PartnerTrackingConfig has none. It is read after
        // the reSet call above.
        gtmBean.videoSessionId = PartnerTrackingConfig.instanceID ?: ViewUtils.generateInstanceId()
        gtmBean.heartbeatInterval = getLiveHeartbeatInterval()
        gtmBean.videoType = "live"

        val currentEpisodes = FastChannelDataManager.INSTANCE.currentEpisodes
        if (currentEpisodes != null) {
            gtmBean.productId = currentEpisodes.product_id ?: ""
            gtmBean.seriesId = currentEpisodes.series_id ?: ""
            gtmBean.episodeNo = currentEpisodes.episode_number ?: ""
            gtmBean.seriesName = currentEpisodes.series_name ?: ""
        }

        // Reads instanceID as is, so the dimension may differ from the bean's session id when
        // instanceID was null and a new id was generated.
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAYER_SESSION_ID, PartnerTrackingConfig.instanceID)
        TrackingDimensions.addChannelDimensions()
        val liveBean = GtmBeanFactory.liveBean
        AnalyticsLogging.logAnalyticsEvent(ViuFirebaseAnalyticsScreenView.LiveTV(channel_id = liveBean.channelId, channel_name = liveBean.channelName, channel_thumbnail_url = liveBean.channelThumbnailUrl, channel_type = liveBean.channelType))
        // Counters go back to zero before playback so heartbeats count from the new channel, and
        // the interval is then set to the current value.
        LiveHeartbeatTracker.sharedInstance.value.apply {
            heartbeatCount = 0
            heartbeatInterval = 0
            playerSource = currentSource
            heartbeatInterval = getLiveHeartbeatInterval()
        }
        // Tablet layout hides system UI only while locked; phone layout always hides it.
        if (DeviceUtils.isTabletLayout()) {
            if (myFragment?.isLandscapeLocked == true) {
                ContextTracker.hideSystemUi(mActivity)
            } else {
                ContextTracker.showSystemUi(mActivity)
            }
        } else {
            ContextTracker.hideSystemUi(mActivity)
        }
        // The picker must exist before playback, because videoReady passes subtitle data to it.
        initPicker()
        // With an empty path nothing plays. Otherwise setVideoPath runs later, inside the nonce
        // callback, so playback starts only after the nonce is ready.
        if (!TextUtils.isEmpty(FastChannelDataManager.INSTANCE.getLivePath())) {
            var ad = this.palAd
            if (ad == null) {
                ad = PalAd()
                this.palAd = ad
            }
            ad.generateNonceForAdRequest(BaseApplication.instance) { nonce ->
                this.nonceString = nonce
                setVideoPath(FastChannelDataManager.INSTANCE.getLivePath())
            }
        }
    }

    override fun onBack() {
        back()
    }

    /**
     * Matches on view id; the play button answers to both ids because setPlayButton swaps them.
     */
    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.rl_container -> {
                if (!isAppear) {
                    appear()
                } else {
                    disAppear()
                }
            }

            R.id.back_btn -> {
                back()
            }

            R.id.subtitle_btn, R.id.view_subtitle_btn -> {
                // Opens the picker laid out for the lock state and tells it whether playback is
                // meant to run.
                mSubtitlePicker?.show(myFragment?.isLandscapeLocked == true, !isPause)
            }

            R.id.pause_btn, R.id.play_btn -> {
                playOrPause()
            }

            R.id.view_epg_select -> {
                liveVideoListener?.scrollPadEpg()
            }

            R.id.iv_change_screen -> {
                changeScreen()
            }

            R.id.share_btn -> {
                ShareHelper.shareText(FastChannelDataManager.INSTANCE.channelShareUrl)
            }
        }
    }

    /**
     * reSet releases the player and clears messages before the player's own destroy call.
     */
    fun onDestroy() {
        reSet()
        vb.video.onDestroy()
    }

    /**
     * Hides the controls and brightness bar but leaves the back button so the user can still
     * leave.
     */
    override fun onError() {
        disAppear(false, true)
    }

    fun onPause() {
        vb.video.pause()
    }

    /**
     * Replays the user's last choice, so a video paused before going to the background stays
     * paused, and system UI is hidden again while locked.
     */
    fun onResume() {
        if (myFragment?.isLandscapeLocked == true) {
            ContextTracker.hideSystemUi(mActivity)
        }
        vb.video.onResume()
        if (isPause) {
            pause()
        } else {
            play()
        }
    }

    /**
     * Resets the pause state and the button, then reloads the last path. If no path was ever
     * loaded, setVideoPath only clears isReSet.
     */
    override fun onRetryPlay() {
        isPause = false
        vb.video.play()
        setPlayButton(true)
        setVideoPath(livePlayPath)
    }

    fun onStart() {
        vb.video.onStart()
    }

    /**
     * All states are dropped after beforeDestory until reSet clears leave. States not listed here
     * are ignored.
     */
    override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (!leave) {
            when (playbackState) {
                2, 5 -> vb.video.showLoading()
                3, 6 -> videoReady()
                4 -> videoEnd()
                7 -> vb.video.dismissLoading()
            }
        }
    }

    fun onStop() {
        vb.video.onStop()
    }

    /**
     * Status 0 and 1 pick between the two zoom fits; other values are ignored.
     */
    override fun onZoomSlide(status: Int) {
        when (status) {
            0 -> {
                vb.video.setFitToDefaultScreen(true)
            }
            1 -> {
                vb.video.setDefaultToFitScreen()
            }
        }
    }

    /**
     * Clears the handler first, so no delayed hide or tick runs against the released player. The
     * flags go back to their start values, so the next load shows the controller again and takes
     * state callbacks again. The ad state and nonce are dropped, and container taps are disabled.
     */
    fun reSet() {
        mHandler.removeCallbacksAndMessages(null)
        isReSet = true
        isPause = false
        leave = false
        isFirstShowController = false
        closeChange = false
        disAppear(false, true)
        setPlayButton(true)
        vb.video.reSet()
        vb.video.release()
        palAd?.reSet()
        nonceString = null
        vb.rlContainer.isClickable = false
    }

    /**
     * Fills the title, episode and time labels from the current channel. Type 1 always shows the
     * guide-not-available text. With no current episode and another type, the labels keep their
     * old text.
     */
    fun setData() {
        showSubtitleUI()
        val currentEpisode = FastChannelDataManager.INSTANCE.currentEpisodes
        val type = FastChannelDataManager.INSTANCE.channelType
        if (type == 1) {
            vb.playingSeries.text = ResourceUtils.getString(R.string.live_epg_schedule_guide_not_available)
            vb.playingEpisode.text = ""
            vb.tvSeries.text = ResourceUtils.getString(R.string.live_epg_schedule_guide_not_available)
            vb.tvEpisode.text = ""
            vb.tvInterval.text = ""
        } else if (currentEpisode != null) {
            if (type == 2) {
                vb.playingEpisode.text = ResourceUtils.getString(R.string.live_epg_schedule_live_event_detail)
                // When the event is not available, the series label shows the not-available string
                // and the time label is cleared. Otherwise it shows the series name and the
                // start-to-end range.
                if (currentEpisode.tempAvailable) {
                    vb.playingSeries.text = currentEpisode.series_name
                    vb.tvInterval.text = TimeFormatUtils.formatTimeLabel(currentEpisode.start_time?.toLong()) + " - " + TimeFormatUtils.formatTimeLabel(currentEpisode.end_time?.toLong())
                } else {
                    vb.playingSeries.text = ResourceUtils.getString(R.string.live_epg_schedule_live_event_not_available)
                    vb.tvInterval.text = ""
                }
            } else {
                vb.playingSeries.text = currentEpisode.series_name
                val episodeNumber = currentEpisode.episode_number
                // A non-empty episode number must parse as an Int; for example "12" is formatted
                // from 12, while a non-numeric value throws NumberFormatException.
                vb.playingEpisode.text = if (!episodeNumber.isNullOrEmpty()) EpisodeFormatter.formatEpisode(episodeNumber.toInt()) else ""
                vb.tvInterval.text = TimeFormatUtils.formatTimeLabel(currentEpisode.start_time?.toLong()) + " - " + TimeFormatUtils.formatTimeLabel(currentEpisode.end_time?.toLong())
            }
            // The phone full-screen labels copy whatever the tablet labels were just given.
            vb.tvSeries.text = vb.playingSeries.text
            vb.tvEpisode.text = vb.playingEpisode.text
        }
    }

    fun setLiveListener(listener: OnLiveVideoListener) {
        this.liveVideoListener = listener
    }

    /**
     * Subtitle buttons depend on the fragment's lock flag, so they are refreshed as soon as the
     * fragment is known.
     */
    fun setMyFragment(fragment: OrientationFragment) {
        this.myFragment = fragment
        showSubtitleUI()
    }

    /**
     * Only phone layout uses these params, in changePhoneToDefaultScreen.
     */
    fun setPhoneDefaultSize(defaultParams: ConstraintLayout.LayoutParams) {
        // Default params are stored only on phone layout; otherwise the field keeps its previous
        // value.
        if (!DeviceUtils.isTabletLayout()) {
            this.phoneDefaultParams = defaultParams
        }
    }

    /**
     * Host callbacks for tablet layout: a screen-mode change, reporting true for default mode and
     * false for full screen, and a tap on the EPG button.
     */
    interface OnLiveVideoListener {
        fun onPadFullOrDefault(isDefault: Boolean)

        fun scrollPadEpg()
    }
}
