/*
 * Builds the shared player screen for the video views: it inflates one layout, looks up its
 * controls, wires their clicks to this view and hides controls by playback kind. Construction runs
 * a fixed chain of steps: inflate and find views, then gesture views, then listeners, then
 * per-subclass styling. Later steps read views that earlier steps assigned. Public helpers then
 * toggle the ad-time chrome, the play/pause button, the bottom button row and the time label above
 * the seek bar. They work on the views found at start-up. A delayed message sent through a weak
 * handler goes to handleMessage, which every subclass must implement.
 */
package com.dratatix.tv.lib.view.video

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.dratatix.tv.lib.function.bigscreen.ChromeCastButton
import com.dratatix.tv.lib.function.bigscreen.ChromeCastConnectDisplayView
import com.dratatix.tv.lib.function.parentallock.ParentalLockVODFailedView
import com.dratatix.tv.lib.player.OffLineVideo
import com.dratatix.tv.lib.player.trailer.TrailerVideo
import com.dratatix.tv.lib.view.VipOnlyView
import com.dratatix.tv.lib.view.autonext.AutoNextRecommendationView
import com.dratatix.tv.lib.view.video.controller.MyVideoBar
import com.dratatix.tv.lib.view.video.player.MyVideoView
import com.gallelio.pad.R
import java.util.Formatter
import java.util.Locale
import unnamed.MessageHandler
import unnamed.PreferenceStore
import unnamed.ResourceUtils
import unnamed.BaseApplication
import unnamed.VideoTimeFormatter
import unnamed.ViewUtils
import unnamed.applyVisibility

abstract class BaseVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GestureView(context, attrs, defStyleAttr), View.OnClickListener, MessageHandler {

    companion object {
        const val WIDTH_HEIGHT_RATIO = 0.5625f
        const val SCREEN_RATIO = 0.7083333f
        const val DOUBLE_TAP_MIN_TIME = 40
        const val DOUBLE_TAP_TIMEOUT = 300
    }

    /**
     * Timestamps kept for callers; nothing in this class reads or writes them after start-up.
     */
    var currentTimeMillis = 0L
    var lastClickTime: Long = 0
    /**
     * These four fields are created lazily on the first showSeekbarTopTv call while the controller
     * is visible, then reused on every later call.
     */
    private var videoUtils: VideoTimeFormatter? = null
    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null
    private var tvCurrentPaint: Paint? = null
    private var tvCurrentWidth = 0f
    private var tvCurrentX = 0f
    /**
     * Reassigned on every label update from tvCurrent's own params, so it never holds a stale
     * object across calls.
     */
    private lateinit var tvCurrentLp: RelativeLayout.LayoutParams
    private var thumbRect: Rect? = null
    /**
     * Filled in initUI from preferences, falling back to the real screen size.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var isLastFinish = false
    var isSeekBarTouch = false
    var isVideoEnd = false
    var currentDuration: Long = 0

    lateinit var rlContainer: View
    lateinit var mainVideo: View
    lateinit var video: MyVideoView
    lateinit var overlay: View
    lateinit var flLShapeAd: FrameLayout
    lateinit var chromeCastDisplayView: ChromeCastConnectDisplayView
    lateinit var mParentalLockVODFailedView: ParentalLockVODFailedView
    lateinit var vipOnly: VipOnlyView
    lateinit var mShareAndAdd: LinearLayout
    lateinit var mBtnSubtitle: View
    lateinit var rlVideoBottom: View
    lateinit var mVideoControllerBottom: View
    lateinit var llBottomControllerContainer: View
    lateinit var mVideoController: View
    lateinit var gestureLayout: View
    lateinit var gestureFastBaseView: View
    lateinit var gestureBrightnessBaseView: View
    lateinit var mBar: MyVideoBar
    lateinit var tvCurrent: TextView
    lateinit var ivPlayButton: ImageView
    lateinit var ivChangeScreen: ImageView
    lateinit var ivContentWindowChangeScreen: ImageView
    lateinit var mBtnResolution: ImageView
    lateinit var mBtnChromeCast: ChromeCastButton
    lateinit var btnSkip: Button
    lateinit var btnTrailerLink: Button
    lateinit var linBottomSubtitle: View
    lateinit var viewBottomSubtitle: View
    lateinit var linBottomShare: View
    lateinit var viewBottomShare: LinearLayout
    lateinit var linBottomNext: View
    lateinit var viewBottomNext: View
    lateinit var tvNext: TextView
    lateinit var rlSmallWindow: View
    lateinit var rlBackButton: View
    lateinit var viewTitle: View
    lateinit var llTopBarTitleContainer: View
    lateinit var tvSeriesName: TextView
    lateinit var tvSeriesNum: TextView
    lateinit var tvSmallWindow: TextView
    lateinit var ivCheckNet: ImageView
    lateinit var ivPlayRetry: View
    lateinit var overlayView : View
    lateinit var imgOverlay : ImageView
    lateinit var viewAutoNext : AutoNextRecommendationView
    lateinit var pauseAdView : RelativeLayout

    /**
     * Declared above the init block, so Kotlin initialises it before init() runs and it is ready
     * by the time any view setup posts messages.
     */
    var mHandler: MessageHandler.WeakMessageHandler = MessageHandler.WeakMessageHandler(this)

    /**
     * Runs inside the base constructor, before any subclass property initialisers run. The runtime
     * type is already the subclass, though, which is what lets initStyle's type checks work.
     */
    init {
        init()
    }

    /**
     * The order matters: initUI must assign rlContainer and the controls before the gesture
     * lookups, listener wiring and style changes dereference them. Each of those is lateinit and
     * would throw if read first.
     */
    private fun init() {
        initUI()
        initGestureUI()
        initListener()
        initStyle()
    }

    private fun initGestureUI() {
        // Searches the inflated container rather than this view, because rlContainer is inflated
        // with a null parent here.
        gestureFastBaseView = rlContainer.findViewById<View>(R.id.gesture_fast)
        gestureLayout = gestureFastBaseView.findViewById<View>(R.id.gesture)
        rewindBtn = gestureFastBaseView.findViewById(R.id.rewind_btn)
        forwardBtn = gestureFastBaseView.findViewById(R.id.forward_btn)
        viewFastProgress = gestureFastBaseView.findViewById(R.id.view_fast_progress)
        viewFastProgressBack = gestureFastBaseView.findViewById(R.id.fast_backward_text)
        tvFastProgressBack = gestureFastBaseView.findViewById(R.id.tv_fast_progress_back)
        viewFastProgressForward = gestureFastBaseView.findViewById(R.id.fast_forward_text)
        tvFastProgressForward = gestureFastBaseView.findViewById(R.id.tv_fast_progress_forward)
        gestureBrightnessBaseView = rlContainer.findViewById<View>(R.id.gesture_brightness)
        brightnessLayout = gestureBrightnessBaseView.findViewById(R.id.layout_brightness)
        brightnessGrey = gestureBrightnessBaseView.findViewById(R.id.brightness_line_grey)
        brightnessWhite = gestureBrightnessBaseView.findViewById(R.id.brightness_line_white)
        // Called last, after the brightness line views above are assigned.
        initBrightness()
    }

    private fun initListener() {
        // Every control reports to the same onClick, so the handler must tell them apart by view
        // id. setPlayButton swaps the play button's id for that reason.
        mainVideo.setOnClickListener(this)
        rlBackButton.setOnClickListener(this)
        mBtnSubtitle.setOnClickListener(this)
        mBtnResolution.setOnClickListener(this)
        ivPlayButton.setOnClickListener(this)
        ivChangeScreen.setOnClickListener(this)
        ivContentWindowChangeScreen.setOnClickListener(this)
        linBottomSubtitle.setOnClickListener(this)
        linBottomShare.setOnClickListener(this)
        linBottomNext.setOnClickListener(this)
        btnTrailerLink.setOnClickListener(this)
        tvSmallWindow.setOnClickListener(this)
        ivCheckNet.setOnClickListener(this)
        ivPlayRetry.setOnClickListener(this)
        // Called last, after every control above has a click listener.
        initFastListener()
    }

    /**
     * adjust the controls for offline and trailer playback
     */
    private fun initStyle() {
        tvNext.text = resources.getString(R.string.video_next_ep)
        // Only OffLineVideo and TrailerVideo change the layout here; any other subclass keeps the
        // inflated defaults.
        when (this) {
            is OffLineVideo -> {
                mParentalLockVODFailedView.visibility = View.GONE
                mBtnSubtitle.visibility = View.GONE
                rlSmallWindow.visibility = View.GONE
                ivChangeScreen.visibility = View.GONE
                ivContentWindowChangeScreen.visibility = View.GONE
                rlVideoBottom.visibility = View.VISIBLE
                viewBottomShare.visibility = View.GONE
                viewBottomNext.visibility = View.GONE
            }
            is TrailerVideo -> {
                chromeCastDisplayView.visibility = View.GONE
                mParentalLockVODFailedView.visibility = View.GONE
                mShareAndAdd.visibility = View.GONE
                mBtnSubtitle.visibility = View.GONE
                mBtnChromeCast.visibility = View.GONE
                mBtnResolution.visibility = View.VISIBLE
                rlSmallWindow.visibility = View.GONE
                vipOnly.visibility = View.GONE
                ivContentWindowChangeScreen.visibility = View.GONE
                rlVideoBottom.visibility = View.VISIBLE
                viewBottomSubtitle.visibility = View.GONE
                viewBottomShare.visibility = View.GONE
                // For trailers the next button's label, set just above for episodes, is replaced.
                tvNext.text = resources.getString(R.string.video_next_trailer)
                ivChangeScreen.setImageResource(R.drawable.viu_reduce)
            }
        }
        // Runs after the visibility changes above, because the share row's gravity depends on
        // which neighbours remain visible.
        dealBottomView()
    }

    private fun initUI() {
        val size = BaseApplication.getScreenSize()
        // The preference keys are used exactly as spelled; a stored value overrides the measured
        // screen size.
        screenWidth = PreferenceStore.getInt("sp_screean_width", size[0])
        screenHeight = PreferenceStore.getInt("sp_screean_height", size[1])
        // Inflated with a null parent, so layout params from the root of video_base are not
        // applied at this point.
        rlContainer = View.inflate(mActivity, R.layout.video_base, null)
        mainVideo = rlContainer.findViewById(R.id.rl_container)
        video = rlContainer.findViewById(R.id.video)
        overlay = rlContainer.findViewById(R.id.video_overlay)
        chromeCastDisplayView = rlContainer.findViewById(R.id.chromecast_display_view)
        mParentalLockVODFailedView = rlContainer.findViewById(R.id.view_parental_lock_failed)
        vipOnly = rlContainer.findViewById(R.id.vip_only)
        mShareAndAdd = rlContainer.findViewById(R.id.rl_share_and_add)
        mBtnChromeCast = rlContainer.findViewById(R.id.video_casting_btn)
        mBtnSubtitle = rlContainer.findViewById(R.id.subtitle_btn)
        mBtnResolution = rlContainer.findViewById(R.id.quality_btn)
        llBottomControllerContainer = rlContainer.findViewById(R.id.llBottomControllerContainer)
        mVideoControllerBottom = rlContainer.findViewById(R.id.rl_video_controller_bottom)
        mVideoController = rlContainer.findViewById(R.id.rl_video_controller)
        rlSmallWindow = rlContainer.findViewById(R.id.rl_small_window)
        tvSmallWindow = rlContainer.findViewById(R.id.tv_small_window)
        ivPlayButton = rlContainer.findViewById(R.id.pause_btn)
        ivChangeScreen = rlContainer.findViewById(R.id.toggle_full_min_screen_btn)
        mBar = rlContainer.findViewById(R.id.video_bar)
        ivContentWindowChangeScreen = rlContainer.findViewById(R.id.iv_content_window_change_screen)
        btnSkip = rlContainer.findViewById(R.id.btn_skip)
        btnTrailerLink = rlContainer.findViewById(R.id.btn_trailer_link)
        rlVideoBottom = rlContainer.findViewById(R.id.rl_video_bottom)
        viewBottomSubtitle = rlContainer.findViewById(R.id.view_bottom_subtitle)
        // Found under rlVideoBottom rather than rlContainer because the layout reuses the
        // subtitle_btn id. A container-wide search would return the other match, mBtnSubtitle.
        linBottomSubtitle = rlVideoBottom.findViewById(R.id.subtitle_btn)
        viewBottomShare = rlContainer.findViewById(R.id.view_bottom_share)
        linBottomShare = rlContainer.findViewById(R.id.full_screen_share_btn)
        viewBottomNext = rlContainer.findViewById(R.id.view_bottom_next)
        linBottomNext = rlContainer.findViewById(R.id.full_screen_next_episode_btn)
        tvNext = rlContainer.findViewById(R.id.tv_next)
        rlBackButton = rlContainer.findViewById(R.id.back_btn)
        viewTitle = rlContainer.findViewById(R.id.view_title)
        llTopBarTitleContainer = rlContainer.findViewById(R.id.llTopBarTitleContainer)
        tvSeriesName = rlContainer.findViewById(R.id.playing_series)
        tvSeriesNum = rlContainer.findViewById(R.id.playing_episode)
        ivCheckNet = rlContainer.findViewById(R.id.iv_check_net)
        ivPlayRetry = rlContainer.findViewById(R.id.play_retry)
        // Half the screen height, for example 1080 gives a 540 px title width. It reads the
        // already-resolved screenHeight, so the preference value wins here too.
        viewTitle.layoutParams.width = screenHeight / 2

        //画上面的阴影
        overlayView = View.inflate(mActivity, R.layout.video_overlay, null)
        imgOverlay = overlayView.findViewById(R.id.img_overlay)
        addContainerChildOverlay(overlayView)
        flLShapeAd = rlContainer.findViewById(R.id.flLShapeAd)

        tvCurrent = rlContainer.findViewById(R.id.video_time_pin)
        pauseAdView = rlContainer.findViewById(R.id.pause_ad)
        viewAutoNext = rlContainer.findViewById(R.id.view_auto_next)
    }

    /**
     * reset the five-second timer
     */
    fun clearTimeAndReset() {
        // Removing the pending message first keeps at most one queued. Each call restarts the 5000
        // ms countdown rather than adding a second one.
        mHandler.removeMessages(216)
        mHandler.sendEmptyMessageDelayed(216, 5000)
    }

    /**
     * handle different bottom buttons layout
     */
    fun dealBottomView() {
        // The checks run in order and a later match overwrites an earlier one. For example, with
        // next and subtitle both GONE and share visible, END is set and then replaced by START.
        // When no case matches, the gravity stays as it was.
        if (viewBottomNext.visibility == View.GONE && viewBottomShare.visibility == View.VISIBLE) {
            viewBottomShare.gravity = Gravity.END
        }
        if (viewBottomSubtitle.visibility == View.GONE && viewBottomShare.visibility == View.VISIBLE) {
            viewBottomShare.gravity = Gravity.START
        }
        // Centred only when all three bottom items are visible.
        if (viewBottomSubtitle.visibility == View.VISIBLE && viewBottomShare.visibility == View.VISIBLE && viewBottomNext.visibility == View.VISIBLE) {
            viewBottomShare.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    fun hideAdTopView() {
        // 广告显示隐藏视频顶部信息
        llBottomControllerContainer.visibility = View.GONE
        // Also hides both gesture overlays, so fast-seek and brightness feedback stay off while
        // the ad is showing.
        gestureFastBaseView.visibility = View.GONE
        gestureBrightnessBaseView.visibility = View.GONE
        hideGestureTopContainerView()
        hideOverlayContainerView()
    }

    /**
     * hide seekbar time
     */
    fun hideSeekbarTopTv() {
        tvCurrent.visibility = View.GONE
    }

    fun isControllerShow(): Boolean {
        // The bottom controller's visibility stands for the whole controller here.
        // showSeekbarTopTv uses the same test.
        return mVideoControllerBottom.visibility == View.VISIBLE
    }

    fun setPlayButton(isPlay: Boolean) {
        if (isPlay) {
            // Playing shows the pause icon and takes the pause_btn id; paused shows the play icon
            // under play_btn. The click handler can therefore branch on the id, but a later
            // findViewById(R.id.pause_btn) only finds the button while it is in the playing state.
            ivPlayButton.id = R.id.pause_btn
            ivPlayButton.setImageResource(R.drawable.viu_pause)
        } else {
            ivPlayButton.id = R.id.play_btn
            ivPlayButton.setImageResource(R.drawable.viu_play)
        }
    }

    fun setNextEP(isNext: Boolean) {
        // Re-runs the share gravity rules, since hiding or showing next changes which case
        // applies.
        applyVisibility(if (isNext) View.VISIBLE else View.GONE, viewBottomNext)
        dealBottomView()
    }

    /**
     * Reverses hideAdTopView step for step.
     */
    fun showAdTopView() {
        llBottomControllerContainer.visibility = View.VISIBLE
        gestureFastBaseView.visibility = View.VISIBLE
        gestureBrightnessBaseView.visibility = View.VISIBLE
        showGestureTopContainerView()
        showOverlayContainerView()
    }

    fun showSeekbarTopTv(seekBar: SeekBar, currentTime: Int, isFull: Boolean) {
        // The label is drawn only while the bottom controller is visible; otherwise it is hidden
        // instead of being left at a stale position.
        if (mVideoControllerBottom.visibility == View.VISIBLE) {
            if (videoUtils == null) {
                videoUtils = VideoTimeFormatter()
            }
            if (mFormatBuilder == null) {
                mFormatBuilder = StringBuilder()
            }
            if (mFormatter == null) {
                // The Formatter writes into mFormatBuilder, so the two are created as a pair and
                // stay tied together.
                mFormatter = Formatter(mFormatBuilder, Locale.ENGLISH)
            }
            if (tvCurrentPaint == null) {
                tvCurrentPaint = Paint()
            }
            tvCurrent.visibility = View.VISIBLE
            tvCurrent.text = VideoTimeFormatter.format(currentTime, mFormatBuilder, mFormatter)
            tvCurrentPaint!!.textSize = ResourceUtils.getDimension(R.dimen.seekbar_top_textsize).toFloat()
            tvCurrentWidth =
                tvCurrentPaint!!.measureText(VideoTimeFormatter.format(currentTime, mFormatBuilder, mFormatter))
            thumbRect = seekBar.thumb.bounds
            // keep the time label within the seek bar
            tvCurrentX = thumbRect!!.centerX() + ResourceUtils.dpToPx(16) - (tvCurrentWidth + ResourceUtils.dpToPx(5) * 2) * 0.5f
            // Left clamp: the label never starts before 16 dp.
            if (tvCurrentX < ResourceUtils.dpToPx(16)) tvCurrentX = ResourceUtils.dpToPx(16).toFloat()
            // Right clamp: the label's right edge stops at seekBar.width + 16 dp. With width 300
            // and label width 50 the maximum x is 266, so a thumb centre of 280 (computed x 271)
            // is pulled back to 266.
            if (tvCurrentX > seekBar.width + ResourceUtils.dpToPx(16) - (tvCurrentWidth + ResourceUtils.dpToPx(5) * 2)) {
                tvCurrentX = seekBar.width + ResourceUtils.dpToPx(16) - (tvCurrentWidth + ResourceUtils.dpToPx(5) * 2)
            }
            tvCurrent.x = tvCurrentX
            tvCurrentLp = tvCurrent.layoutParams as RelativeLayout.LayoutParams
            tvCurrentLp.setMargins(
                0,
                0,
                0,
                if (isFull) mBar.height + rlVideoBottom.height else mBar.height
            )
            // Reassigning the params makes the new margin take effect in layout.
            tvCurrent.layoutParams = tvCurrentLp
        } else {
            hideSeekbarTopTv()
        }
    }

    /**
     * Receives messages posted through mHandler, including the delayed one from clearTimeAndReset;
     * each subclass decides what they do.
     */
    abstract override fun handleMessage(msg: Message)

}
