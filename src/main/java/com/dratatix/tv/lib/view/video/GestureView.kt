/*
 * Turns touches on a video area into screen-brightness changes, two-finger zoom toggles and
 * 10-second seeks, while hosting the video's child views in three inflated containers. Raw events
 * enter through onInterceptTouchEvent, which resets per-gesture state on each down and feeds a
 * GestureDetector; its listener routes one-finger scrolls to onMove (brightness) and two-finger
 * scrolls to onZoom, and double taps to dealFast, which picks a side and calls goFast to seek the
 * player. Scroll orientation and the active change live in the companion object, so all instances
 * share them. Subclasses must assign the lateinit views and call setPlayer before gestures can
 * seek.
 */
package com.dratatix.tv.lib.view.video

import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dratatix.tv.lib.function.player.ViuPlayer
import com.gallelio.pad.R

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

import unnamed.AdInfoManager
import unnamed.AppBaseActivity
import unnamed.BaseApplication
import unnamed.ContentWindowState
import unnamed.DeviceUtils
import unnamed.LogUtils
import unnamed.ResourceUtils
import unnamed.TrackingDimensions2
import unnamed.applyVisibility

/**
 * Gesture setting view
 * <br></br>
 * <br></br>1: brightness
 * <br></br>2: zoom
 * <br></br>3: quick forward and backward
 */
abstract class GestureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The constructor's context is cast directly, so this view must be created with an
     * AppBaseActivity context or construction throws ClassCastException; the activity's window is
     * where brightness is written.
     */
    protected var mActivity: AppBaseActivity = context as AppBaseActivity

    private var flContainer: FrameLayout? = null
    private var flContainerTop: FrameLayout? = null
    private var flContainerOverlay: FrameLayout? = null

    private var mPlayer: ViuPlayer? = null

    /**
     * Assigned by the subclass; brightness, seek, initBrightness and initFastListener all read
     * these, so they must be set before any of them run.
     */
    lateinit var brightnessLayout: View
    lateinit var brightnessGrey: ImageView
    lateinit var brightnessWhite: ImageView

    lateinit var viewFastProgress: View
    lateinit var viewFastProgressForward: View
    lateinit var viewFastProgressBack: View
    lateinit var tvFastProgressForward: TextView
    lateinit var tvFastProgressBack: TextView

    lateinit var rewindBtn: View
    lateinit var forwardBtn:View

    /**
     * Snapshot of the view size taken on each ACTION_DOWN; brightness percentages and the seek tap
     * zones are computed from it.
     */
    private var mWidth = 0
    private var mHeight = 0

    /**
     * Centre and radius of the circular tap zone that dealFast rebuilds on every call.
     */
    private var pointX = 0f
    private var pointY = 0f
    private var radius = 0f

    /**
     * Values in here are static, so orientation and change state set by one GestureView are seen
     * by every other instance.
     */
    companion object {
        private const val SCROLL_ORIENTATION_NONE = 0
        private const val SCROLL_ORIENTATION_HOR = 1
        private const val SCROLL_ORIENTATION_POR = 2

        private const val CHANGE_NONE = 10
        private const val CHANGE_BRIGHTNESS = 11

        private const val FAST_BACK = 14
        private const val FAST_FORWARD = 15

        /**
         * Locked on the first scroll of a gesture and cleared on the next down or at gesture end.
         */
        private var SCROLL_ORIENTATION:Int = SCROLL_ORIENTATION_NONE

        private var CHANGE_WHAT: Int = CHANGE_NONE

        /**
         *  when true, gesture operations are not handled
         */
        @JvmField
        var closeChange: Boolean = false
    }

    /**
     * is this view working
     */
    private var isGesture: Boolean = false
    /**
     * initial distance between the two fingers
     */
    private var initTwoDistance = 0f
    /**
     * two finger status:0 [actual] 1:[enlarge]
     */
    private var twoStatus = 0

    /**
     * current movement percentage between -1 and 1,  [positive number forward，minus sign backward]
     */
    private var mPercent = 0f
    /**
     * the position of fast rewind and forward
     */
    private var nowProgress = -1L
    /**
     * the time should go forward and backward
     */
    private var endProgress = -1L
    /**
     * current fast moviment type
     */
    private var nowFastType = -1
    /**
     * init clear progress
     */
    private var beginProgress = -1L
    /**
     * update the startprogress
     */
    private var finishProgress = -1L
    /**
     * time of fast move
     */
    private var goFastNum = 0
    /**
     * single tap  to jump 10s
     */
    private var isFastSingleTap = false

    /** If this view handles the OSD*/
    var isControllGestureShow: Boolean = false
        /**
         * Read by the listener to learn whether a brightness or seek gesture currently wants the
         * control panel shown.
         */
        private set

    /**
     * Brightness at the start of the current slide; -1 means "not yet read", so the first slide
     * event reloads it from the window.
     */
    private var mBrightness = -1f
    /**
     * init brightness
     */
    private var startBrightness = -1f
    /**
     * working brightness
     */
    private var endBrightness = -1f

    private var mGestureDetector: GestureDetector? = null

    private var showListener: OnShowControllListener? = null

    /**
     * Passed to AdInfoManager so seeks are refused while the current source is an ad.
     */
    abstract val currentSource:Int

    init {
        init()
    }

    /**
     * initialize
     */
    private fun init() {
        // The inflated layout is added as this FrameLayout's only child; the three containers come
        // from it and are reached only through the add/show/hide helpers.
        val view =
            ResourceUtils.inflate(R.layout.video_gesture)
        flContainer = view.findViewById(R.id.fl_container)

        flContainerTop = view.findViewById(R.id.fl_container_top)
        flContainerOverlay = view.findViewById(R.id.fl_container_overlay)
        mGestureDetector = GestureDetector(mActivity, MyGestureListener())

        addView(view)
        // addView has already given the child FrameLayout params, so they are widened here to fill
        // the whole view.
        val lp = view.layoutParams as LayoutParams
        lp.width = LayoutParams.MATCH_PARENT
        lp.height = LayoutParams.MATCH_PARENT
    }

    /**
     * check whether can slide brightness
     */
    private fun isCanBrightnessSlideCondition(x: Float): Boolean {
        // True only for touches within 80dp of the left edge, and only if the subclass allows
        // brightness at all.
        return x < LogUtils.dpToPx(context, 80f) && isCanBrightnessSlide
    }

    /**
     * move brightness
     *
     * @param percent [value between -1 - 1，positive value means going forward，negative value means going backward]
     */
    private fun onBrightnessSlide(percent: Float) {
        // Brightness and seek overlays share the screen, so showing one hides the other.
        applyVisibility(View.GONE, viewFastProgress)
        applyVisibility(View.VISIBLE, brightnessLayout)
        mPercent = percent
        val percent2: Float = 2 * percent
        // Values <= 0 (including the window's default of "no override") fall back to 0.5, so the
        // first drag starts from mid brightness.
        if (mBrightness < 0) {
            mBrightness = mActivity.window.attributes.screenBrightness
            if (mBrightness <= 0.00f) {
                mBrightness = 0.5f
            }
            if (mBrightness < 0.01f) {
                mBrightness = 0.01f
            }
        }
        CHANGE_WHAT = CHANGE_BRIGHTNESS
        // startBrightness keeps the value from the first event of this gesture, since isGesture
        // stays true until endGesture.
        if (!isGesture) {
            startBrightness = mBrightness
        }
        isGesture = true
        val lp = mActivity.window.attributes
        // percent is the total drag from the gesture's start point, doubled, and added to the
        // starting level: e.g. height 1000, drag up 100px gives percent 0.1, so 0.5 becomes 0.7,
        // then clamped to 0.01..1.
        lp.screenBrightness = mBrightness + percent2

        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1.0f
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f
        }
        mActivity.window.attributes = lp
        // The white bar is resized to the grey bar's height times brightness, e.g. grey 200px at
        // 0.7 gives 140px.
        val layoutParams = brightnessWhite.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height =
            (brightnessGrey.height * lp.screenBrightness).toInt()
        brightnessWhite.layoutParams = layoutParams
        endBrightness = lp.screenBrightness.toFloat()
    }


    /**
     * Determines whether this event is responded to.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When the global switch is set, no gesture state is touched and children get events as
        // usual.
        if (closeChange) {
            return super.onInterceptTouchEvent(ev)
        }
        // A new gesture starts: record the size and clear the orientation and change kind left
        // from the last one.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isCanBrightnessSlideCondition(ev.x)) {
                parent.requestDisallowInterceptTouchEvent(true)
            } else {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            mWidth = width
            mHeight = height
            // Cleared here as well as in endGesture, so a gesture interrupted without an up still
            // starts clean.
            SCROLL_ORIENTATION = SCROLL_ORIENTATION_NONE
            CHANGE_WHAT = CHANGE_NONE
            initTwoDistance = 0f
            // While the seek overlay is up, a plain tap on either side continues seeking without a
            // double tap, adding another 10s to the run.
            if (isFastViewShow()) {
                dealFast(ev, true)
            } else {
                isFastSingleTap = false
            }
        }
        // If the detector reports the event handled, the parent stops passing this stream to the
        // children.
        if (mGestureDetector!!.onTouchEvent(ev)) {
            return true
        }
        val action = ev.action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                //some operation are working
                var close = CHANGE_WHAT != CHANGE_NONE
                //end gesture
                endGesture()
                // Only when a brightness change was in progress is the up or cancel taken from the
                // children, so they do not see it as a click.
                if (close) return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Every touch reaching this view lets the parent intercept again; handling then falls through
     * to the default FrameLayout behaviour.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isCanBrightnessSlideCondition(event.x)) {
            parent.requestDisallowInterceptTouchEvent(false)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }

    abstract fun onZoomSlide(status: Int)

    /**
     * determining whether brightness gesture is appended.
     */
    abstract val isCanBrightnessSlide: Boolean

    /**
     *determining whether zoom gesture is appended.
     */
    abstract val isCanZoom: Boolean

    /**
     * end gesture operation
     */
    private fun endGesture() {
        // Resets all per-gesture brightness and zoom tracking; twoStatus is kept, so a zoomed
        // state outlasts the gesture until reSetTwoStatus.
        mBrightness = -1f
        SCROLL_ORIENTATION = SCROLL_ORIENTATION_NONE
        CHANGE_WHAT = CHANGE_NONE
        isGesture = false
        mPercent = 0f
        startBrightness = -1f
        endBrightness = -1f
        endProgress = -1L
        initTwoDistance = 0f

        // Tells the listener the gesture panel is no longer needed, on every up or cancel whether
        // or not anything changed.
        showListener?.apply {
            isControllGestureShow = false
            this.setShowControll()
        }
    }

    private fun onMove(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        // e1 is the gesture's down event; the brightness percentage is measured from its y, not
        // from the previous move.
        val mOldX = e1!!.x
        val mOldY = e1.y

        //current position
        val mMoveY = e2.y

        //current y coordinate
        val ScrollY = mMoveY.toInt()
        // The first scroll event decides the orientation for the whole gesture: |dy| > |dx| means
        // vertical, ties count as horizontal.
        if (SCROLL_ORIENTATION == SCROLL_ORIENTATION_NONE) {
            //determining whether vertical or horizontal based on the first distanceXY of current gesture
            run {
                SCROLL_ORIENTATION = if (abs(distanceY.toDouble()) > abs(distanceX.toDouble()))
                    SCROLL_ORIENTATION_POR
                else
                    SCROLL_ORIENTATION_HOR
            }
        }

        // Drags that begin within one controller height of the top or bottom edge are ignored,
        // leaving those bands to the controller.
        val footHeight = ResourceUtils.getDimenPixels(R.dimen.video_controller_height)
        if (mOldY < mHeight - footHeight && mOldY > footHeight) {
            if (SCROLL_ORIENTATION == SCROLL_ORIENTATION_POR) {
                if (isCanBrightnessSlideCondition(mOldX)) {
                    // Dragging up makes mOldY - ScrollY positive, so brightness rises.
                    onBrightnessSlide((mOldY - ScrollY) / mHeight)
                    parent.requestDisallowInterceptTouchEvent(true)
                    showListener?.apply {
                        isControllGestureShow = true
                        this.setShowControll()
                    }
                } else {
                    // operate gesture in other areas
                    if (DeviceUtils.isTablet()) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    private fun onZoom(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        if (isCanZoom) {
            // Only two-pointer move events count, so the zoom decision uses the first such move as
            // a baseline.
            if (e2.pointerCount == 2) { // two finger zoom gesture
                if (e2.action == MotionEvent.ACTION_MOVE) {
                    val x = e2.getX(0) - e2.getX(1)
                    val y = e2.getY(0) - e2.getY(1)
                    val value = sqrt((x * x + y * y).toDouble()).toFloat() //calculate distance of fingers
                    // The first two-finger distance of the gesture is the baseline; endGesture
                    // resets it to 0.
                    if (initTwoDistance == 0f) {
                        initTwoDistance = value
                    } else {
                        // Spreading more than 10dp past the baseline zooms in once; falling back
                        // under baseline plus 10dp returns to normal. With 10dp as 30px and a
                        // 300px baseline, 340px zooms and 320px restores; twoStatus stops repeated
                        // calls.
                        if (value - initTwoDistance > ResourceUtils
                                .dp2px(10) && twoStatus == 0
                        ) { //enlarge
                            twoStatus = 1
                            onZoomSlide(1)
                        } else if (value - initTwoDistance < ResourceUtils
                                .dp2px(10) && twoStatus == 1
                        ) { // original size
                            twoStatus = 0
                            onZoomSlide(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Refresh and jump to the time of jumping
     * @param fastType user operate type
     */
    private fun goFast(fastType: Int) {
        // Seeking is skipped with no player, during ads, or while the content window must be
        // shown.
        if (mPlayer == null) {
            return
        }
        if (AdInfoManager.INSTANCE.isAd(currentSource) || ContentWindowState.INSTANCE.needContentWindowShow()) {
            return
        }
        // click true immediately after that or fast rewind type changed
        if (viewFastProgress.visibility == View.GONE || nowFastType != fastType) {
            // A new run starts when the overlay is hidden or the direction changes, so the counter
            // restarts at zero.
            nowFastType = -1
            goFastNum = 0

            // refresh the start position to retain the first position
            if (viewFastProgress.visibility == View.GONE) {
                beginProgress = -1L
                finishProgress = -1L
            }
        }

        // Each jump is measured from the player's live position, not from the previous target.
        nowProgress = mPlayer!!.currentPosition.toLong()
        // beginProgress keeps the position where this run of jumps began.
        if (beginProgress == -1L) {
            beginProgress = nowProgress
        }

        // Each call moves 10 seconds in milliseconds; any other type leaves endProgress at -1 from
        // the last call.
        when (fastType) {
            FAST_BACK -> endProgress = nowProgress - 10 * 1000
            FAST_FORWARD -> endProgress = nowProgress + 10 * 1000
            else -> {
            }
        }

        // Rewinding near the start clamps to 0, e.g. 5000ms back gives 0; forward past the end,
        // e.g. 55000ms plus 10000 with duration 60000, gives -1, so no count, overlay or seek
        // happens.
        if (endProgress < 0) {
            endProgress = 0
        } else if (endProgress >= mPlayer!!.duration) {
            endProgress = -1
        }
        // Only a valid target advances the counter, so three rewinds in a row show 30s.
        finishProgress = endProgress
        if (finishProgress != -1L) {
            nowFastType = fastType
            goFastNum++
            showFastProgress()
        }

        //jump
        if (endProgress != -1L && mPlayer != null && !AdInfoManager.INSTANCE
                .isAd(currentSource)
        ) {
            if (endProgress < 0) {
                endProgress = 0
            } else if (endProgress >= mPlayer!!.duration) {
                endProgress = -1
            }
            if (endProgress != -1L)
                mPlayer!!.seekTo(endProgress)
        }
        // Reset so the next call starts from a clean target.
        endProgress = -1
    }

    /**
     * double click operation
     */
    private fun dealFast(e: MotionEvent, isSingTap: Boolean) {
        // The tap zone is a circle of half the view height, centred vertically.
        radius = (mHeight / 2).toFloat()
        pointY = (mHeight / 2).toFloat()

        // The middle 120dp of the width is dead; taps left of it rewind, right of it forward.
        if (e.x < mWidth * 0.5 - LogUtils.dpToPx(context, 60f)) {
            // The circle's centre is placed one radius left of the dead zone, so its right edge
            // touches it.
            pointX = (mWidth * 0.5 - LogUtils.dpToPx(context, 60f) - radius).toFloat()

            // A tap right of the centre but outside the circle is ignored. Width 2000, height
            // 1000, 60dp as 180px gives centre (320,500), radius 500: tap (700,500) rewinds,
            // (700,50) is ignored, (200,50) rewinds.
            if (e.x >= pointX
                && (((pointX - e.x).toDouble().pow(2.0)).toFloat() + (pointY - e.y).toDouble()
                    .pow(2.0).toFloat() >= radius.toDouble().pow(
                    2.0
                ).toFloat())
            ) {
                return
            }

            // Marks that a plain tap on the overlay, not a double tap, started this seek.
            if (isSingTap) {
                isFastSingleTap = true
            }

            goFast(FAST_BACK)
        } else if (e.x > mWidth * 0.5 + LogUtils.dpToPx(context, 60f)) {
            // Mirror of the rewind case: centre one radius right of the dead zone's right edge.
            pointX = (mWidth * 0.5 + LogUtils.dpToPx(context, 60f) + radius).toFloat()

            if (e.x <= pointX
                && ((pointX - e.x).toDouble().pow(2.0)).toFloat() + (pointY - e.y).toDouble()
                    .pow(2.0).toFloat() >= radius.toDouble().pow(
                    2.0
                ).toFloat()
            ) {
                return
            }

            if (isSingTap) {
                isFastSingleTap = true
            }

            goFast(FAST_FORWARD)
        }
    }

    /** work related to showing Fast Progress */
    private fun showFastProgress() {
        // The overlay is shown and the matching label updated even when no listener is set.
        applyVisibility(View.VISIBLE, viewFastProgress)
        applyVisibility(View.GONE, brightnessLayout)

        when (nowFastType) {
            FAST_BACK -> {
                viewFastProgressBack.visibility = View.VISIBLE
                viewFastProgressForward.visibility = View.GONE
                tvFastProgressBack.text = (goFastNum * 10).toString() + "s"
            }
            FAST_FORWARD -> {
                viewFastProgressBack.visibility = View.GONE
                viewFastProgressForward.visibility = View.VISIBLE
                tvFastProgressForward.text = (goFastNum * 10).toString() + "s"
            }
        }
        // With a listener, the panel is told the type and count so it can later call
        // hideFastProgress with the same pair, and a tracking event is sent.
        showListener?.let {
            //display panel then refresh status
            isControllGestureShow = true
            it.showFastProgress(nowFastType, goFastNum) //refresh the current position of the panel.
            //GA listener
            val ga = TrackingDimensions2.createEventFacade()
            ga.event_timeshift_complete()
        }
    }

    /*===================== sync brightness =========================*/

    fun initBrightness() {
        // INVISIBLE rather than GONE lets the layout be measured, so brightnessGrey has a height
        // when the posted block runs.
        if (brightnessLayout.visibility == View.GONE) brightnessLayout.visibility = View.INVISIBLE

        // sync brightness
        brightnessLayout.post {
            // Stays -1 if the system setting cannot be read, which maps to the 0.01 floor below.
            var sysBrightness = -1
            try {
                sysBrightness = Settings.System.getInt(
                    BaseApplication.appContext.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The system value in 0..255 is mapped to 0..1, e.g. 128 gives about 0.50, then
            // clamped to 0.01..1 and written to the window.
            mBrightness = sysBrightness.toFloat() * 1.0f / 255
            if (mBrightness > 1) {
                mBrightness = 1f
            } else if (mBrightness < 0.01f) {
                mBrightness = 0.01f
            }

            val lp = mActivity.window.attributes
            lp.screenBrightness = mBrightness
            mActivity.window.attributes = lp
            // Same bar sizing as onBrightnessSlide, so the bar matches the synced level.
            val layoutParams = brightnessWhite.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height =
                (brightnessGrey.height * lp.screenBrightness).toInt()
            brightnessWhite.layoutParams = layoutParams
            // if brightness view not visible then make gone
            if (brightnessLayout.visibility != View.VISIBLE)
                brightnessLayout.visibility = View.GONE
        }
    }

    /**
     * initialize fast rewind/forward listener
     */
    fun initFastListener() {
        // fast backward
        rewindBtn.setOnClickListener {
            // While the seek overlay is up, button presses are ignored and taps on the view
            // continue the run instead.
            if (isFastViewShow()) return@setOnClickListener
            //  跳走几秒
            goFast(FAST_BACK)
            // 先隐藏control界面，得到跳走几秒的对应press事件后，再显示
            isControllGestureShow = false
        }

        // fast forward
        forwardBtn.setOnClickListener {view->
            if (isFastViewShow()) return@setOnClickListener
            // One 10s jump, same as a double tap on the right side.
            goFast(FAST_FORWARD)
            // first hide  control panel, after the press event forwards seconds, show the panel
            isControllGestureShow = false
        }
    }

    /** Determine whether Fast Progress is visible or not to avoid duplicate displays   */
    fun isFastViewShow(): Boolean {
        // Both the overlay and one of its direction views must be visible.
        return viewFastProgress.visibility == View.VISIBLE &&
                (viewFastProgressBack.visibility == View.VISIBLE || viewFastProgressForward.visibility == View.VISIBLE)
    }

    /**
     * Close the fast rewind interface of the gesture
     * @param fastType fast rewind type
     * @param fastNum  show good fast rewind numbers
     */
    fun hideFastProgress(fastType: Int, fastNum: Int): View? {
        // Acts only when type and count match the current run, so a hide request from an earlier
        // jump, e.g. (FAST_BACK, 2) after a third tap made the count 3, is ignored.
        if (fastType != nowFastType)
            return null
        if (fastNum != goFastNum)
            return null
        if (viewFastProgress.visibility == View.GONE)
            return null
        // Resets the run and returns the overlay; hiding it is left to the caller, who gets null
        // when nothing should change.
        nowFastType = -1
        goFastNum = 0
        beginProgress = -1L
        finishProgress = -1L
        isFastSingleTap = false
        return viewFastProgress
    }

    /**
     * True after a tap on the visible overlay started a seek; cleared by hideFastProgress,
     * releaseFastProgress or a down while the overlay is hidden.
     */
    fun isFastSingleTap(): Boolean {
        return isFastSingleTap
    }

    /**
     * Reads the shared companion state, so it reflects the latest gesture of any instance.
     */
    fun isBrightnessScroll(): Boolean {
        return SCROLL_ORIENTATION == SCROLL_ORIENTATION_POR && CHANGE_WHAT == CHANGE_BRIGHTNESS
    }

    /**
     * Returns zoom tracking to normal so the next spread zooms in again.
     */
    fun reSetTwoStatus() {
        twoStatus = 0
    }

    /**
     * Same reset as hideFastProgress, without the match checks or a returned view.
     */
    fun releaseFastProgress() {
        nowFastType = -1
        goFastNum = 0
        beginProgress = -1L
        finishProgress = -1L
        isFastSingleTap = false
    }

    /**
     * Relevant events that jump and jump to the play bar time
     */
    interface OnShowControllListener {

        //Control the appearance of the skip and jump video bar
        fun setShowControll()

        /**
         * Support relevant events for display panels
         * @param fastType which jump type
         * @param fastNum jump to how many time
         */
        fun showFastProgress(fastType: Int, fastNum: Int)
    }

    /**
     * Gesture detector, use the level listener directly
     */
    inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Routes by finger count; three or more fingers are ignored.
         */
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (e2.pointerCount == 1) {
                onMove(e1, e2, distanceX, distanceY)
            } else if (e2.pointerCount == 2) {
                onZoom(e1, e2, distanceX, distanceY)
            }
            // The superclass result is returned, which for SimpleOnGestureListener is false, so
            // scrolls do not themselves make the parent intercept.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * A double tap starts a seek run only when the overlay is hidden; once it is up, single
         * taps handled on down take over.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            //if the Fast Progress is not showing, then click twice to jump 10s
            if (!isFastViewShow() && mPlayer != null) {
                dealFast(e, false)
            }
            return super.onDoubleTap(e)
        }
    }

    /**
     * Add sub view for gesture view
     */
    fun addContainerChild(v:View) {
        // Adds to the main container from the inflated layout; the !! throws if init did not find
        // it.
        flContainer!!.addView(v)
    }

    /**
     * Add View display further up along the video test bar
     */
    fun addContainerChildTop(v:View) {
        // Children here can be cleared with removeAllContainerChildTop and shown or hidden as a
        // group.
        flContainerTop!!.addView(v)
    }


    /**
     * Add View to the top of the video,
     */
    fun addContainerChildOverlay(v:View) {
        // Adds to the overlay container, whose visibility the overlay helpers toggle.
        flContainerOverlay!!.addView(v)
    }

    /**
     * Without a player goFast does nothing and double taps are ignored.
     */
    fun setPlayer(mPlayer: ViuPlayer?) {
        this.mPlayer = mPlayer
    }

    /**
     * A null listener turns off panel updates and tracking but not the seeks themselves.
     */
    fun setShowListener(showListener: OnShowControllListener?) {
        this.showListener = showListener
    }

    /**
     * Remove the <b>Child View</b> of the video layout.
     */
    fun removeAllContainerChildTop() {
        // Empties the top container without changing its visibility.
        flContainerTop!!.removeAllViews()
    }

    /**
     * Only the top container's visibility changes; its children are kept.
     */
    fun showGestureTopContainerView() {
        flContainerTop!!.visibility = View.VISIBLE
    }

    fun hideGestureTopContainerView() {
        flContainerTop!!.visibility = View.GONE
    }

    /**
     * Null-checked, so calling it when the overlay container was not found does nothing.
     */
    fun showOverlayContainerView() {
        if (flContainerOverlay != null)
            flContainerOverlay!!.visibility = View.VISIBLE
    }

    fun hideOverlayContainerView() {
        if (flContainerOverlay != null)
            flContainerOverlay!!.visibility = View.GONE
    }
}
