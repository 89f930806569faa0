/*
 * Plays a downloaded video inside a BaseVideo layout and routes all play, pause and seek calls
 * through currentPlayer, which starts as a VodPlayer around the view's MyVideoView. Taps, seek bar
 * drags and player state changes become messages on mHandler. handleMessage then fades the
 * controls, the brightness layout and the subtitles, and runs a progress tick that re-posts itself
 * every second. On the first ready state the view seeks to resumePosition, shows the controls and
 * records tracking dimensions once; hasSeekedToResume and isPrepared guard these steps. When
 * playback ends, isLastFinish is set, the overlays are hidden and a retry button asks the hosting
 * OffLinePlayActivity to prepare again.
 */
package com.dratatix.tv.lib.player

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import com.dratatix.tv.lib.activity.OffLinePlayActivity
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils
import com.dratatix.tv.lib.function.player.ChromecastPlayer
import com.dratatix.tv.lib.function.player.ViuPlayer
import com.dratatix.tv.lib.function.player.VodPlayer
import com.dratatix.tv.lib.view.picker.ResolutionPicker
import com.dratatix.tv.lib.view.picker.SubtitleAndCaptionPicker
import com.dratatix.tv.lib.view.video.BaseVideo
import com.dratatix.tv.lib.view.video.GestureView
import com.dratatix.tv.lib.view.video.player.MyVideoView
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.gallelio.pad.R
import unnamed.ActivityHolder
import unnamed.AnalyticsHolder
import unnamed.TrailerBaseActivity
import unnamed.AdInfoManager
import unnamed.CensorshipState
import unnamed.ContentWindowState
import unnamed.DeviceUtils
import unnamed.DiscoverTab
import unnamed.HandlerHolder
import unnamed.MediaPlayer
import unnamed.OfflinePlayerListener
import unnamed.PartnerTrackingConfig
import unnamed.PreferenceStore
import unnamed.SessionStore
import unnamed.ShowListener
import unnamed.PlayTimeCounter
import unnamed.ProductMeta
import unnamed.HandshakeConfig
import unnamed.SubtitleConfig
import unnamed.TrackingDimensions
import unnamed.TrackingDimensions2
import unnamed.TrackingEvents
import unnamed.updateEpisodeDuration
import unnamed.updatePlaybackProgress
import unnamed.applyVisibility
import unnamed.fadeInDefault
import unnamed.fadeInQuick
import unnamed.fadeInVisible
import unnamed.fadeInWithCallback
import unnamed.fadeOutGone
import unnamed.fadeOutGoneDefault
import unnamed.fadeOutHidden
import unnamed.fadeOutInvisible
import unnamed.fadeOutThen

/**
 * Registers itself with its own MyVideoView, so onStateChanged below receives the player's
 * loading, ready and ended states.
 */
class OffLineVideo(mContext: Context, attrs: AttributeSet?) : BaseVideo(mContext, attrs),
    MyVideoView.OnStateChangedListener {

    /**
     * Fixed to the offline source and passed to ad checks, the resolution picker, progress updates
     * and episode duration updates.
     */
    @JvmField val sourceType = DiscoverTab.OFFLINE.source
    /**
     * Set by pauseVideo and cleared by resumeFromPause. While true, disappear returns early unless
     * playback has finished, so the controls stay visible during a pause.
     */
    @JvmField var isPaused = false
    /**
     * Message 101 toggles on this flag, and message 216 only hides the controls when it is true.
     */
    @JvmField var isControlsShown = false
    /**
     * Guards the one-time block in onStateChanged that shows the controls, makes mainVideo
     * clickable and fills the tracking dimensions.
     */
    @JvmField var isPrepared = false
    /**
     * Used as the PreferenceStore key that is overwritten with -1 when playback reaches its end.
     */
    @JvmField var videoId = 0

    @JvmField var subtitlePicker: SubtitleAndCaptionPicker? = null
    @JvmField var resolutionPicker: ResolutionPicker? = null

    @JvmField var seriesName: String? = null
    @JvmField var episodeNumber = 0
    @JvmField var productId = 0
    @JvmField var resolutionName: String? = null
    @JvmField var premiumOnly = 0
    /**
     * Position handed to seekTo on the first ready state that is not state 6.
     */
    @JvmField var resumePosition = 0L
    /**
     * Makes the resume seek happen only once, although ready states repeat after every buffering
     * or seek.
     */
    @JvmField var hasSeekedToResume = false
    /**
     * Incremented once per progress tick, and only while the player reports isPlaying, so paused
     * time is not counted.
     */
    @JvmField var playDuration = 0L
    @JvmField var activityHolder: ActivityHolder? = null

    @JvmField val vodPlayer: VodPlayer
    @JvmField val chromecastPlayer: ChromecastPlayer
    /**
     * Every control path dereferences this with !!, so it must stay non-null after init.
     */
    @JvmField var currentPlayer: ViuPlayer? = null

    init {
        myVideoView.setVideoSource(sourceType)
        myVideoView.addOnStateChangedListener(this)
        myVideoView.setScreenModeFullScreen(true)

        vodPlayer = VodPlayer(myVideoView)
        chromecastPlayer = ChromecastPlayer()
        currentPlayer = vodPlayer
        setPlayer(vodPlayer)

        chromecastPlayer.setListener(OfflinePlayerListener(this))

        addContainerChild(rlContainer)
        mBar.setOnSeekBarChangeListener(SeekBarListener(this))

        setShowListener(ShowListener(this))

        // Taps on the video stay disabled until the first ready state in onStateChanged sets this
        // back to true.
        mainVideo.isClickable = false
    }

    val backButton: View
        get() = super.rlBackButton

    val myVideoView: MyVideoView
        get() = super.video

    /**
     * Shows the controls and the brightness layout. The back button is passed to the fade only
     * when it is not already visible, so a visible button is not faded again.
     */
    fun appear() {
        isControlsShown = true
        video.changeWeightToTimeline()
        if (ChromeCastUtils.isConnect()) {
            chromeCastDisplayView.visibility = VISIBLE
            fadeOutGone(chromeCastDisplayView.chromeCastIcon)
        }
        appearBrightness(true)
        fadeInQuick(mShareAndAdd, viewTitle, if (rlBackButton.visibility == VISIBLE) null else rlBackButton)
        fadeInVisible(ivPlayButton, gestureLayout)
        fadeInDefault(overlay, mVideoControllerBottom)
        // While casting, the timer reset in clearTimeAndReset is skipped.
        if (!ChromeCastUtils.isConnect()) clearTimeAndReset()
    }

    /**
     * Either branch ends by scheduling message 104 five seconds later. Any pending 104 is removed
     * first, so only the latest request hides the brightness layout.
     */
    fun appearBrightness(brighness: Boolean) {
        if (brighness) fadeInVisible(brightnessLayout)
        else applyVisibility(0, brightnessLayout!!)

        // hide the brightness layout again after 5 seconds
        mHandler!!.removeMessages(104)
        mHandler!!.sendEmptyMessageDelayed(104, 5000)
    }

    /**
     * Nothing is hidden while gesture controls are showing, while paused, or while the seek bar is
     * being touched. After playback has ended, each of these checks is bypassed.
     */
    fun disappear(hasUseApi: Boolean) {
        if ((isControllGestureShow && !isLastFinish) ||
                (isPaused && !isLastFinish) ||
                        (isSeekBarTouch && !isLastFinish)) {
            return
        }

        isControlsShown = false
        video.changeWeightToDefault()

        if (ChromeCastUtils.isConnect()) {
            chromeCastDisplayView.visibility = VISIBLE
            // When casting, the cast icon is faded out after the end of playback, and faded back
            // in otherwise.
            if (isLastFinish) fadeOutGone(chromeCastDisplayView.chromeCastIcon)
            else fadeInWithCallback({ }, chromeCastDisplayView.chromeCastIcon)
        }
        // With hasUseApi true, the back button fades out with the title. With false, it is left
        // out here and passed to applyVisibility below.
        fadeOutGone(mShareAndAdd, viewTitle, if (hasUseApi) rlBackButton else null)

        fadeOutGoneDefault(ivPlayButton, gestureLayout)

        fadeOutInvisible(overlay)
        fadeOutHidden(mVideoControllerBottom)

        if (!hasUseApi) {
            applyVisibility(0, rlBackButton)
        }
        // The brightness layout is only faded when it is visible and isControllerShow() also
        // holds.
        if (brightnessLayout!!.visibility == VISIBLE && isControllerShow()) {
            fadeOutGoneDefault(brightnessLayout)
        }
        // Cancels a pending auto-hide, since the controls are already being hidden.
        mHandler!!.removeMessages(216)
    }

    /**
     * Hides the controls, the brightness layout and the fast-progress view, and cancels their
     * pending timers 104 and 102. The steps after disappear still run when disappear returns
     * early.
     */
    fun disAppearAll(hasUseApi: Boolean) {
        disappear(hasUseApi)
        fadeOutGoneDefault(brightnessLayout)
        mHandler!!.removeMessages(104)
        releaseFastProgress()
        fadeOutGoneDefault(viewFastProgress)
        mHandler!!.removeMessages(102)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // toggle the controller
            101 ->
                if (!isControlsShown) appear()
                else {
                    disappear(true)
                }
            // Fades out the view returned by hideFastProgress for arg1 and arg2. Afterwards, if
            // the controller is shown and the fast view is not, it reapplies the hidden brightness
            // state, which also restarts its 5 second timer.
            102 -> fadeOutThen({ if (isControllerShow() && !isFastViewShow()) appearBrightness(false) }, hideFastProgress(msg.arg1, msg.arg2))

            // click pause / resume
            103 -> if (!ChromeCastUtils.isConnect()) {
                if (msg.arg1 == 1) resumeFromPause()
                else pauseVideo()
            }
            // hide the controller
            216 -> if (isControlsShown) {
                disappear(true)
                mHandler!!.removeMessages(216)
            }
            231 -> hideSeekbarTopTv()
            // hide the brightness layout
            104 -> {
                fadeOutGoneDefault(brightnessLayout)
                mHandler!!.removeMessages(104)
            }
            218 -> {
                // Hides the subtitle view after recording the subtitle change. Message 219 shows
                // the view again without selecting a track.
                TrackingEvents.trackSubtitleChange(Screen.VIDEO_PLAYER, video.player)
                myVideoView.subtitleView!!.visibility = GONE
            }
            219 -> {
                myVideoView.subtitleView!!.visibility = VISIBLE
            }
            213 -> {
                // Shows the subtitle view and selects the track numbered SubtitleConfig.subNum.
                TrackingEvents.trackSubtitleChange(Screen.VIDEO_PLAYER, video.player)
                myVideoView.subtitleView!!.visibility = VISIBLE
                myVideoView.selectSub(SubtitleConfig.subNum, true)
            }
            212 -> if (subtitlePicker != null) video.setCaptionShow(subtitlePicker!!.isCaptionShow)
            // progress tick, repeated every second
            215 -> {
                // While the user drags, the bar's progress and time are not overwritten, so the
                // thumb does not jump back under the finger.
                val position = currentPlayer!!.currentPosition
                if (!isSeekBarTouch) {
                    mBar.setProgress(position.toInt())
                    mBar.setCurrentTime(position.toInt())
                }
                mBar.setBitmapBottom()
                mBar.setBitmapProgress(position.toInt(), currentPlayer!!.duration)
                if (currentPlayer?.isPlaying == true) {
                    // For example, ten ticks with the player paused during three of them add 7.
                    playDuration++
                    PlayTimeCounter.instance.tick()
                }
                updatePlaybackProgress(sourceType, position, playDuration)
                // The tick re-posts itself, so it runs until message 215 is removed.
                // onStateChanged removes it before posting a fresh one, which keeps a single loop
                // running.
                mHandler!!.sendEmptyMessageDelayed(215, 1000)
            }
        }
    }

    /**
     * Must run before the subtitle and quality buttons do anything, because onClick skips null
     * pickers. Clearing the top container first keeps repeated calls from stacking duplicate
     * pickers.
     */
    fun initPickers() {
        subtitlePicker = SubtitleAndCaptionPicker(mActivity, mHandler, true)
        subtitlePicker!!.init()
        resolutionPicker = ResolutionPicker(mActivity, mHandler, sourceType)
        resolutionPicker!!.init(mBtnResolution)

        removeAllContainerChildTop()
        addContainerChildTop(subtitlePicker!!)
        addContainerChildTop(resolutionPicker!!)

        resolutionPicker!!.gaSetVideo(video)
    }

    /**
     * Cancels the pending auto-hide and brightness-hide timers, and sets isPaused so that
     * disappear leaves the controls on screen.
     */
    fun pauseVideo() {
        mHandler!!.removeMessages(216)
        mHandler!!.removeMessages(104)
        isPaused = true
        currentPlayer!!.pause()
        setPlayButton(false)
        TrackingDimensions2.createEventFacade().event_videoPause(Screen.VIDEO_PLAYER)
    }

    fun playOrPause() {
        // Chooses the action from the player's isPlaying state, not from the isPaused flag.
        if (currentPlayer!!.isPlaying) {
            pauseVideo()
            return
        }
        resumeFromPause()
    }

    fun resumeFromPause() {
        isPaused = false
        currentPlayer!!.play()
        // mActivity must be a TrailerBaseActivity (the offline page's base), because the cast is
        // unchecked and would throw otherwise.
        if (mActivity != null) (mActivity as TrailerBaseActivity).onPlaybackResumed()
        setPlayButton(true)
        clearTimeAndReset()
        TrackingDimensions2.createEventFacade().event_videoResume(Screen.VIDEO_PLAYER)
    }

    override val currentSource: Int
        get() = sourceType

    /**
     * Returns 0 until initPickers has created the subtitle picker.
     */
    fun getCurrentSub(): Int {
        return if (subtitlePicker == null) 0 else subtitlePicker!!.currentSub
    }

    /**
     * Each button is enabled at full opacity or disabled at half opacity; a null button is
     * skipped.
     */
    fun setSubHdPickerEnableState(subHdPickerEnable: Boolean) {
        if (mBtnResolution != null) {
            if (subHdPickerEnable) {
                mBtnResolution!!.isEnabled = true
                mBtnResolution!!.alpha = 1f
            } else {
                mBtnResolution!!.isEnabled = false
                mBtnResolution!!.alpha = 0.5f
            }
        }
        if (mBtnSubtitle != null) {
            if (subHdPickerEnable) {
                mBtnSubtitle!!.isEnabled = true
                mBtnSubtitle!!.alpha = 1f
            } else {
                mBtnSubtitle!!.isEnabled = false
                mBtnSubtitle!!.alpha = 0.5f
            }
        }
    }

    val player: MediaPlayer?
        get() = video.player

    /**
     * Brightness sliding is turned off while an ad is playing for this source.
     */
    override val isCanBrightnessSlide: Boolean
        get() = !AdInfoManager.INSTANCE.isAd(sourceType)

    override val isCanZoom: Boolean
        get() = !DeviceUtils.isSmallTabletOrOnlyPhoneVertical()

    /**
     * Type 1 fits the video to the screen and type 0 restores the default size; other values are
     * ignored.
     */
    override fun onZoomSlide(type: Int) {
        when (type) {
            1 -> video.setDefaultToFitScreen()
            0 -> video.setFitToDefaultScreen(true)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Casts mActivity to OffLinePlayActivity without a check, so this view relies on being
            // hosted there.
            R.id.back_btn, R.id.toggle_full_min_screen_btn -> (mActivity as OffLinePlayActivity).exitActivity()
            R.id.play_btn, R.id.pause_btn -> playOrPause()
            R.id.subtitle_btn -> if (subtitlePicker != null) {
                // Opens the picker, passing whether playback is running, then hides every control
                // overlay behind it.
                subtitlePicker!!.show(mActivity!!.isFullScreen, !isPaused)
                disAppearAll(true)
            }
            R.id.quality_btn -> if (resolutionPicker != null) {
                resolutionPicker!!.show(mActivity!!.isFullScreen, !isPaused)
                disAppearAll(true)
            }
            R.id.rl_container ->{
                if (isFastSingleTap() || isLastFinish) return
                currentTimeMillis = System.currentTimeMillis()
                currentDuration = currentTimeMillis - lastClickTime
                // A second tap whose gap lies strictly between DOUBLE_TAP_MIN_TIME and
                // DOUBLE_TAP_TIMEOUT cancels the pending toggle. lastClickTime is updated in both
                // branches, so a third tap is measured from the second one.
                if (currentDuration < DOUBLE_TAP_TIMEOUT && currentDuration > DOUBLE_TAP_MIN_TIME) { // double click
                    mHandler!!.removeMessages(101)
                    lastClickTime = currentTimeMillis
                } else { // single click
                    lastClickTime = currentTimeMillis
                    // A single tap toggles the controls only after 400 ms, which leaves time for a
                    // following tap to cancel it.
                    mHandler!!.sendEmptyMessageDelayed(101, 400)
                }
            }
            R.id.play_retry -> {
                // Clears the finished state set by state 4 and hides the retry button. It then
                // asks the host activity's playController to prepare again; nothing is requested
                // when activityHolder is null.
                isLastFinish = false
                GestureView.closeChange = false
                ivPlayRetry.visibility = GONE
                val holder = activityHolder
                if (holder != null) {
                    (holder.target as OffLinePlayActivity).playController?.prepareAndRequestAds()
                }
            }
        }
    }

    override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // States 2 and 5 show the loading view, 4 handles the end of playback, and 3 and 6 are
        // handled as ready, with 6 treated as paused.
        when (playbackState) {
            2, 5 -> {
                video.showLoading()
            }
            4 -> {
                video.dismissLoading()
                // Resets the stored cast position to 0 and hides all overlays, leaving only the
                // retry button visible.
                ChromeCastUtils.setCurrentPosition(0L)
                isLastFinish = true
                GestureView.closeChange = true
                disAppearAll(false)
                ivPlayRetry.visibility = VISIBLE
                PreferenceStore.putInt(videoId.toString(), -1)

                TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER)
            }
            3, 6 -> {
                val isPause = playbackState == 6
                // Seeks to resumePosition only on the first ready state that is not state 6.
                if (!hasSeekedToResume && !isPause) {
                    hasSeekedToResume = true
                    currentPlayer!!.seekTo(resumePosition)
                }
                video.dismissLoading()
                mHandler!!.removeMessages(215)
                mHandler!!.sendEmptyMessage(215)

                val videoDuration = currentPlayer!!.duration
                // The seek bar's max is set to the player's duration, so seek bar progress and
                // player positions share one scale.
                mBar.setTotalTime(videoDuration.toInt())
                mBar.setMax(videoDuration.toInt())
                // For ads, subtitle selection, the first-time block and the handshake timer are
                // skipped.
                if (!AdInfoManager.INSTANCE.isAd(sourceType)){
                    if (isPause) video.selectSecondSub()
                    else video.selectSub(SubtitleConfig.subNum, true)

                    // first ready state: show controls and report the tracking dimensions
                    if (!isPrepared) {
                        appear()

                        mBar.setBitmapBottom()
                        isPrepared = true
                        mainVideo.isClickable = true

                        PartnerTrackingConfig.reSet()
                        // Duration divided by 1000; for example, 5400000 is reported as 5400.
                        TrackingDimensions2.setDimensionString(Dimension.EPISODE_DURATION, TrackingDimensions2.formatLongValue(currentPlayer!!.duration / 1000))
                        updateEpisodeDuration(sourceType, currentPlayer!!.duration / 1000)
                        ContentWindowState.INSTANCE.duration = currentPlayer!!.duration
                        TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "local")
                        TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, seriesName)
                        // A value of -1 for the episode or product id is sent as null instead of
                        // "-1".
                        TrackingDimensions2.setDimensionString(Dimension.VIDEO_PRODUCT_EPISODE, if (episodeNumber == -1) null else episodeNumber.toString())
                        TrackingDimensions2.setDimensionString(Dimension.VIDEO_PRODUCT_ID, if (productId == -1) null else productId.toString())
                        TrackingDimensions2.setDimensionString(Dimension.EPISODE_RESOLUTION, resolutionName)
                        TrackingDimensions2.setDimensionInt(Dimension.PREMIUM_ONLY, premiumOnly)
                        // An out-of-range subNum gives an empty string; for example, subNum 2 with
                        // two names, or -1, yields "".
                        TrackingDimensions2.setDimensionString(Dimension.SUBTITLE_STATUS, SubtitleConfig.subNum.let{if (it >= 0 && it < SubtitleConfig.subNameList.size) SubtitleConfig.subNameList[SubtitleConfig.subNum] else ""})
                        TrackingDimensions.addSubtitleDimensions(SubtitleConfig.mViuSubtitleList)
                        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "landscape")

                        val userId = PreferenceStore.getInt("sp_user_id", 0)
                        // A stored user id of 0 is sent as null.
                        SessionStore.setUserId(userId.let{if (it == 0) null else it.toString()})

                        // The content dimensions are only set when product info is present;
                        // otherwise earlier values are left as they are.
                        if (CensorshipState.mProductInfo != null){
                            TrackingDimensions2.setDimensionString(Dimension.CONTENT_THUMB_URL, CensorshipState.mProductInfo!!.image_url)
                            TrackingDimensions2.setDimensionString(Dimension.VIDEO_URL, CensorshipState.mProductInfo!!.download_url)
                            TrackingDimensions2.setDimensionString(Dimension.CONTENT_LANGUAGE, CensorshipState.mProductInfo!!.content_language)
                            TrackingDimensions2.setDimensionString(Dimension.CONTENT_CP, CensorshipState.mProductInfo!!.content_cp)
                            TrackingDimensions2.setDimensionString(Dimension.CONTENT_DRM, CensorshipState.mProductInfo!!.isDrm)
                            TrackingDimensions2.setDimensionString(Dimension.CONTENT_GENRE, CensorshipState.mProductInfo!!.content_genre)
                            TrackingDimensions2.setDimensionString(Dimension.CONTENT_SUB_GENRE, CensorshipState.mProductInfo!!.content_sub_genre)
                            TrackingDimensions2.setDimensionString(Dimension.CONTENT_TYPE, CensorshipState.mProductInfo!!.content_type)
                        }
                        TrackingEvents.trackVideoWatching(Screen.VIDEO_PLAYER, video.player, sourceType)

                        val firebaseBundle = Bundle().also{
                            ProductMeta.productTag?.let { content -> it.putString("CategoryName", content) }
                            ProductMeta.productName?.let { content -> it.putString("SeriesName", content) }
                        }
                        AnalyticsHolder.firebaseAnalytics.logEvent("VideoView", firebaseBundle)
                        // Cleared after logging, so a later VideoView event does not reuse this
                        // category and series name.
                        ProductMeta.productTag = null
                        ProductMeta.productName = null
                    }
                    val trackingHandler = HandlerHolder.instance.handler
                    // Re-arms handshake message 2 on every ready state; removing it first keeps
                    // only one pending message.
                    trackingHandler.removeMessages(2)
                    trackingHandler.sendEmptyMessageDelayed(2, HandshakeConfig.INSTANCE.Time_HANDSHAKE_AMA)
                }
            }
        }
    }

    /**
     * Keeps isSeekBarTouch in step with the drag, so the progress tick and disappear hold back.
     * The seek happens only on release.
     */
    class SeekBarListener(private val video: OffLineVideo) : SeekBar.OnSeekBarChangeListener {

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            video.isSeekBarTouch = false
            // Records the target and the last seek position in seconds; for example, progress
            // 65400 gives 65.
            TrackingDimensions2.setDimensionInt(Dimension.VIDEO_TIMELINE_TO, seekBar.progress)
            video.currentPlayer!!.seekTo(seekBar.progress.toLong())
            TrackingDimensions2.setDimensionString(Dimension.LAST_SEEK_POS, TrackingDimensions2.formatLongValue((seekBar.progress / 1000).toLong()))
            TrackingDimensions2.createEventFacade().event_timeshift_complete()

            video.mBar.setCurrentTime(seekBar.progress)
            video.mBar.setBitmapBottom()
            video.mBar.setBitmapProgress(seekBar.progress, video.currentPlayer!!.duration)

            // Shows the controls again after the seek and hides the time label above the bar.
            video.appear()
            video.hideSeekbarTopTv()
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user changes set the flag and update the time label; programmatic changes clear
            // the flag.
            video.isSeekBarTouch = fromUser
            if (fromUser) {
                video.mHandler!!.removeMessages(216)
                video.mBar.setCurrentTime(progress)
                video.showSeekbarTopTv(seekBar, progress, true)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            video.isSeekBarTouch = true
            // Records the starting position and cancels the auto-hide, so the controls stay
            // visible during the drag.
            TrackingDimensions2.setDimensionInt(Dimension.VIDEO_TIMELINE_FROM, seekBar.progress)
            video.mHandler!!.removeMessages(216)
            video.showSeekbarTopTv(seekBar, seekBar.progress, true)
        }
    }
}
