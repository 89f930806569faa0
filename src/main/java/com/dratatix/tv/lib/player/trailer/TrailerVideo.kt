/*
 * A full-screen trailer player view that runs most of its work through one Handler message loop.
 * preparePlayback fills the shared player tracking bean from PlaybackState3's product, rebuilds
 * the resolution picker and passes the stored path to setVideoPath, which seeks to any saved
 * position. onStateChanged reacts to player states: one group shows controls and starts the
 * once-per-second 215 tick, and completion advances the queue through refreshProduct and
 * resetPlayer. resetPlayer clears all per-trailer state and asks VideoPathProtocol for a new URL,
 * with replies delivered to mHandler. Ad mode is kept in AdInfoManager under trailerSource, and
 * most paths check it before touching controls or analytics.
 */
package com.dratatix.tv.lib.player.trailer

import unnamed.TrackingDimensions2
import android.content.Context
import android.content.Intent
import android.os.Message
import android.util.AttributeSet
import android.view.View

import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.dratatix.tv.lib.activity.TrailerActivity
import com.dratatix.tv.lib.function.player.VodPlayer
import com.dratatix.tv.lib.function.videoad.BaseVideoAdManager
import com.dratatix.tv.lib.function.videoad.VideoAdHelper
import com.dratatix.tv.lib.function.videoad.basic.ImaFriendlyObstruction
import com.dratatix.tv.lib.view.picker.ResolutionPicker
import com.dratatix.tv.lib.view.video.BaseVideo
import com.dratatix.tv.lib.view.video.player.MyVideoView
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFAVideoEvent

import unnamed.ActivityRegistry
import unnamed.AdCallbackAdapter
import unnamed.getHeartbeatInterval
import unnamed.isTrailerOfSameProduct
import unnamed.resetPlayerBean
import unnamed.trailerActive
import unnamed.updateAccumVvPage
import unnamed.updateEpisodeDuration
import unnamed.updatePlaybackProgress
import unnamed.AdInfoManager
import unnamed.AnalyticsLogging
import unnamed.NetworkUtils3
import unnamed.BaseApplication
import unnamed.TrailerBaseActivity
import unnamed.ContentWindowState
import unnamed.DiscoverTab
import unnamed.EpisodeFormatter
import unnamed.GtmBeanFactory
import unnamed.ListUtils2
import unnamed.LiveProductQueue
import unnamed.MultiWindowState
import unnamed.PageCounter
import unnamed.PartnerTrackingConfig
import unnamed.PlaybackState3
import unnamed.PlaybackTimeTracker
import unnamed.ResourceUtils
import unnamed.ScreenState
import unnamed.SafeStrings
import unnamed.SessionStore
import unnamed.StringUtils2
import unnamed.SubtitleManager
import unnamed.TrackingDimensions
import unnamed.TrailerPlayerConstants
import unnamed.TrailerSeekBarListener
import unnamed.TrailerShowListener
import unnamed.TrailerVideoErrorDialog
import unnamed.VideoPathProtocol
import unnamed.VideoSourceManager
import unnamed.ViewUtils
import unnamed.applyVisibility
import unnamed.fadeInDefault
import unnamed.fadeInQuick
import unnamed.fadeInVisible
import unnamed.fadeOutGoneDefault
import unnamed.fadeOutHidden
import unnamed.fadeOutInvisible
import unnamed.fadeOutNoOp
import unnamed.fadeOutThen

/**
 * Acts as its own ad, player state, error and retry listener, so player and ad callbacks all land
 * in the methods below.
 */
class TrailerVideo(context: Context, attrs: AttributeSet) : BaseVideo(context, attrs), BaseVideoAdManager.OnVideoAdListener, MyVideoView.OnStateChangedListener, MyVideoView.OnErrorListener, MyVideoView.OnErrorClickListener {
    /**
     * The key for every AdInfoManager and PlaybackTimeTracker call in this class. The analytics
     * block in onStateChanged uses TrailerPlayerConstants.source instead.
     */
    private val trailerSource = DiscoverTab.TRAILER.source
    private var resolutionPicker: ResolutionPicker? = null
    @JvmField
    val adManager: BaseVideoAdManager?
    private val errorDialog: TrailerVideoErrorDialog

    /**
     * Makes the controls appear automatically only on the first qualifying state change after a
     * reset. resetPlayer clears it.
     */
    private var controlsShownOnce = false
    /**
     * Tracks whether the controls are up. Message 101 toggles on it, and message 102 checks it
     * before bringing the brightness bar back.
     */
    private var controlsShowing = false

    /**
     * The ad manager is created before the video is given it. The auto-play flag is true only when
     * the previous activity's name is "HomeActivity"; onStateChanged consumes it once.
     */
    init {
        ScreenState.isFullScreen = true
        adManager = VideoAdHelper.getVideoAdManager(mActivity, trailerSource, this)
        // The !! makes construction throw if VideoAdHelper returns no manager.
        adManager!!.setOnAdStartListener(AdCallbackAdapter(this))
        errorDialog = TrailerVideoErrorDialog(this)
        video.setVideoSource(trailerSource)
        video.addOnStateChangedListener(this)
        video.setOnErrorListener(this)
        video.setOnErrorClickListener(this)
        video.setVideoAdManager(adManager)

        video.setScreenModeFullScreen(true)
        setPlayer(VodPlayer(video))

        mBar.setOnSeekBarChangeListener(TrailerSeekBarListener(this))

        TrailerPlayerConstants.isAutoPlayDisabled = "HomeActivity" == SessionStore.lastActivityName

        addContainerChild(rlContainer)

        setShowListener(TrailerShowListener(this))

        mainVideo.setClickable(false)

        PlaybackTimeTracker.getInstance().setSource(trailerSource)
    }

    override val currentSource: Int get() {
        return trailerSource
    }

    /**
     * Returns at once while isStopped. Because 215 reschedules itself only from inside this
     * method, a stopped view also ends the progress tick.
     */
    override fun handleMessage(msg: Message) {
        if (isStopped) return
        when (msg.what) {
            // 初始化播放器
            217 -> preparePlayback()

            // Logs a resolution-change event for the trailer screen, then reloads the same path.
            204 -> {
                val screen = Screen.TRAILER_PLAYER
                video.player
                TrackingDimensions2.createEventFacade().event_videoChangeResolution(screen)
                // Reloads the current path; the 215 tick keeps PlaybackState3.INSTANCE.position current, so
                // setVideoPath resumes near where playback was.
                setVideoPath(VideoSourceManager.INSTANCE.path)
            }

            // Both codes share the network-aware error handling in onError.
            240, 210 -> onError()

            // Offline, this shows the error dialog. When connected, it shows a request-failed
            // toast instead.
            206 -> {
                if (!NetworkUtils3.isAnyConnected()) {
                    errorDialog.showDialog(mActivity)
                } else {
                    ResourceUtils.showToast(ResourceUtils.getString(R.string.video_page_request_failed))
                }
            }

            231 -> hideSeekbarTopTv()

            // A reply is used only when its instanceID matches the current
            // PartnerTrackingConfig.instanceID, so replies for another session are ignored. A
            // product with a non-empty ad list goes to AdInfoManager first; otherwise content
            // playback is prepared directly.
            209 -> {
                val instanceID = msg.data.getString("instanceID")
                if (StringUtils2.isEquals(PartnerTrackingConfig.instanceID, instanceID)) {
                    val iid = msg.data.getString("instanceID")
                    if (PlaybackState3.INSTANCE.product != null && ListUtils2.isNotEmpty(PlaybackState3.INSTANCE.product!!.ad)) {
                        AdInfoManager.INSTANCE.setAd(trailerSource, PlaybackState3.INSTANCE.product!!.ad, 0, mHandler, iid, -1)
                    } else {
                        preparePlayback()
                    }
                }
            }

            // Returns without rescheduling during an ad, so the tick pauses until onStateChanged
            // sends 215 again. Positions are in milliseconds: at 12345 ms the bar gets progress
            // 12345. Progress is not overwritten while the user drags the bar. Playback time is
            // counted only while playWhenReady is true.
            215 -> {
                if (AdInfoManager.INSTANCE.isAd(trailerSource)) return
                val position = video.getCurrentPosition()
                PlaybackState3.INSTANCE.position = position
                if (video.getPlayWhenReady()) {
                    PlaybackTimeTracker.getInstance().onTick()
                }
                if (!isSeekBarTouch) {
                    mBar.setProgress(position.toInt())
                    mBar.setCurrentTime(position.toInt())
                }
                mBar.setBitmapBottom()
                mBar.setBitmapProgress(position.toInt(), video.getDuration())
                updatePlaybackProgress(trailerSource, position, video.getDuration())
                mHandler.sendEmptyMessageDelayed(215, 1000)
            }

            // Sent 400 ms after a single tap on the container, so each single tap flips the
            // controls.
            101 -> {
                if (!controlsShowing) showControls()
                else hideControls()
            }

            // arg1 of 1 resumes playback; any other value pauses it.
            103 -> {
                if (msg.arg1 == 1) resumePlayback()
                else pausePlayback()
            }

            // Enters ad mode after the same instanceID check as 209. It marks the ad, stops the
            // progress tick, hides all overlays and disables taps on the main video. It then
            // registers the back button as an IMA friendly obstruction and requests the ad URL
            // list. Clearing before adding keeps obstructions from piling up across requests.
            214 -> {
                val instanceID = msg.data.getString("instanceID")
                if (StringUtils2.isEquals(PartnerTrackingConfig.instanceID, instanceID)) {
                    AdInfoManager.INSTANCE.setIsAd(trailerSource, true)
                    mHandler.removeMessages(215)
                    hideOverlays()
                    mainVideo.setClickable(false)
                    adManager?.let { manager ->
                        hideAdTopView()
                        manager.clearVideoControlsOverlay()
                        manager.addVideoControlsOverlay(
                            ImaFriendlyObstruction(rlBackButton, FriendlyObstructionPurpose.OTHER)
                        )
                        manager.requestAds(video, AdInfoManager.INSTANCE.getAdUrlList(trailerSource))
                    }
                }
            }

            // hideControls also removes any other pending 216, so at most one delayed hide is
            // acted on.
            216 -> hideControls()

            // Once the fast-seek view has faded out, the brightness bar comes back if the controls
            // are up.
            102 -> fadeOutThen(
                { if (controlsShowing) updateBrightnessLayout(true) },
                hideFastProgress(msg.arg1, msg.arg2)
            )

            // Scheduled by updateBrightnessLayout. It fades the brightness bar out and drops
            // duplicate pending 104s.
            104 -> {
                fadeOutNoOp(brightnessLayout)
                mHandler.removeMessages(104)
            }

            else -> {
            }
        }
    }

    /**
     * With no product, the tracking bean is left untouched, but the picker and path are still set
     * up. Playlist order is the index plus one, so index 0 is reported as 1. The session id falls
     * back to a newly generated id when PartnerTrackingConfig has none.
     */
    fun preparePlayback() {
        if (PlaybackState3.INSTANCE.product != null) {
            TrackingDimensions2.setDimensionInt(
                Dimension.PLAYLIST_ORDER,
                BaseApplication.playlistIndex + 1
            )
            resetPlayerBean()
            val bean = GtmBeanFactory.playerBean
            bean.contentLevel = SafeStrings.toSafeString(PlaybackState3.INSTANCE.product!!.user_level)
            bean.episodeDuration = PlaybackState3.INSTANCE.product!!.time_duration?.toInt() ?: 0;
            bean.productId = SafeStrings.toSafeString(PlaybackState3.INSTANCE.product!!.product_id);
            bean.seriesId = SafeStrings.toSafeString(PlaybackState3.INSTANCE.product!!.series_id);
            bean.seriesName = PlaybackState3.INSTANCE.product!!.series_name
                    ?: "";

            bean.categoryId = SafeStrings.toSafeString(
                    PlaybackState3.INSTANCE.product!!.series_category_id
                )
            bean.categoryName = PlaybackState3.INSTANCE.product!!.series_category_name.orEmpty()

            bean.episodeNo = SafeStrings.toSafeString(PlaybackState3.INSTANCE.product!!.number)

            bean.episodeThumbnailUrl = PlaybackState3.INSTANCE.product!!.cover_landscape_image_url
                    ?: ""
            bean.seriesThumbnailUrl = PlaybackState3.INSTANCE.product!!.series_cover_landscape_image_url
                    ?: ""

            // The next-episode id is written only when the queue has a following product.
            val peekProduct = LiveProductQueue.peekNextProduct()
            if (peekProduct != null) {
                bean.nextEpisodeProductId = SafeStrings.toSafeString(
                        peekProduct.product_id
                    )
            }

            bean.videoType = "vod"
            bean.videoSessionId = PartnerTrackingConfig.instanceID ?: ViewUtils.generateInstanceId()
            bean.heartbeatInterval = getHeartbeatInterval()
            bean.playlistOrder = SafeStrings.toSafeString(BaseApplication.playlistIndex + 1)
            bean.accumVvPage = PageCounter.getAccumVvPage(DiscoverTab.TRAILER.source)
        }
        // Each call builds a new picker and replaces every top container child with it.
        resolutionPicker = ResolutionPicker(mActivity, mHandler, trailerSource).apply {
            init(mBtnResolution)
        }
        removeAllContainerChildTop()
        addContainerChildTop(resolutionPicker!!)
        resolutionPicker!!.gaSetVideo(video)
        setVideoPath(VideoSourceManager.INSTANCE.path)
    }

    /**
     * Casts the host to TrailerActivity, so any other host throws.
     */
    override fun onBack() {
        mActivity?.let { (it as TrailerActivity).exitTrailer() }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_btn -> (mActivity as TrailerActivity).exitTrailer()
            R.id.toggle_full_min_screen_btn -> (mActivity as TrailerActivity).exitTrailer()
            R.id.play_btn, R.id.pause_btn -> {
                if (video.getPlayWhenReady()) pausePlayback()
                else resumePlayback()
            }

            // A second tap that lands between DOUBLE_TAP_MIN_TIME and DOUBLE_TAP_TIMEOUT after the
            // first cancels the pending 101. A double tap therefore leaves the controls as they
            // were. Any other tap schedules the toggle 400 ms later.
            R.id.rl_container -> {
                if (isFastSingleTap()) return
                currentTimeMillis = System.currentTimeMillis()
                currentDuration = currentTimeMillis - lastClickTime
                if (currentDuration < DOUBLE_TAP_TIMEOUT && currentDuration > DOUBLE_TAP_MIN_TIME) {
                    mHandler.removeMessages(101)
                    lastClickTime = currentTimeMillis
                } else {
                    lastClickTime = currentTimeMillis
                    mHandler.sendEmptyMessageDelayed(101, 400)
                }
            }

            // Playback is restarted only once a connection exists; otherwise the button stays and
            // a toast is shown.
            R.id.iv_check_net -> {
                if (NetworkUtils3.isAnyConnected()) {
                    ivCheckNet.visibility = View.GONE
                    preparePlayback()
                } else {
                    ResourceUtils.showToast(ResourceUtils.getString(R.string.network_error_msg))
                }
            }

            // An exit event is logged only if playback had moved past 0. The player is then
            // released and the queue advanced to the next product.
            R.id.full_screen_next_episode_btn -> {
                if (video.getCurrentPosition() > 0) {
                    AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoExit(TrailerPlayerConstants.source))
                }
                video.release()
                refreshProduct()
            }

            // Does nothing without a product or link id. The link id is passed as an Int extra,
            // and the trailer is exited after the new activity starts.
            R.id.btn_trailer_link -> {
                if (PlaybackState3.INSTANCE.product == null || PlaybackState3.INSTANCE.product!!.product_link_id == null) return
                Intent(BaseApplication.context, ActivityRegistry.demandActivityClz).apply {
                    putExtra(
                        "product_id", PlaybackState3.INSTANCE.product!!.product_link_id!!.toInt()
                    )
                    putExtra(
                        "video_referrer",
                        "\u4e3b\u9801"
                    )
                    putExtra("is_trailer_link", true)
                }.let {
                    ResourceUtils.startActivity(it)
                }
                (mActivity as TrailerActivity).exitTrailer()
            }

            // Passes the full-screen state and whether playback is running (not paused by the
            // user), then hides all overlays so the picker stands alone.
            R.id.quality_btn -> resolutionPicker?.let {
                it.show(mActivity.isFullScreen, !mPauseByUser)
                hideOverlays()
            }
        }
    }

    /**
     * Does nothing during an ad or while the error view is shown. The back button is left out of
     * the fade when it is already visible.
     */
    fun showControls() {
        if (AdInfoManager.INSTANCE.isAd(trailerSource) || video.isShowErrorView()) return
        controlsShowing = true
        video.changeWeightToTimeline()
        updateBrightnessLayout(true)
        fadeInQuick(
            mShareAndAdd,
            viewTitle,
            if (rlBackButton.visibility == View.VISIBLE) null else rlBackButton
        )
        fadeInVisible(ivPlayButton, gestureLayout)
        fadeInDefault(overlay, mVideoControllerBottom)
        clearTimeAndReset()
    }

    /**
     * Either branch restarts the 5-second hide timer. Removing the old 104 first keeps only one
     * pending hide.
     */
    fun updateBrightnessLayout(flag: Boolean) {
        if (flag) {
            fadeInVisible(brightnessLayout)
        } else {
            applyVisibility(0, brightnessLayout)
        }

        // 5秒后隐藏亮度布局
        mHandler.removeMessages(104)
        mHandler.sendEmptyMessageDelayed(
            104, 5000
        )
    }

    /**
     * resetPlayer then requests a playback URL for the newly current product.
     */
    fun refreshProduct() {
        PlaybackState3.INSTANCE.product = LiveProductQueue.advanceProduct()
        resetPlayer()
    }

    /**
     * Keeps the controls up while gesture control is showing, the user has paused, or the seek bar
     * is being dragged. A paused trailer therefore keeps its controls.
     */
    fun hideControls() {
        if ((isControllGestureShow || mPauseByUser || isSeekBarTouch)) return
        controlsShowing = false
        video.changeWeightToDefault()
        rlBackButton.apply {
            fadeOutGoneDefault(
                mShareAndAdd,
                viewTitle,
                this
            )
        }
        fadeOutNoOp(ivPlayButton, gestureLayout)
        fadeOutInvisible(overlay)
        fadeOutHidden(mVideoControllerBottom)
        brightnessLayout.apply {
            // The brightness bar fades here only when it is visible and isControllerShow is true.
            if (visibility == View.VISIBLE && isControllerShow()) {
                fadeOutNoOp(
                    this
                )
            }
        }
        mHandler.removeMessages(216)
    }

    /**
     * Even when hideControls returns early, the brightness and fast-seek views are always faded
     * and their pending 104 and 102 messages are removed.
     */
    fun hideOverlays() {
        hideControls()
        fadeOutNoOp(brightnessLayout)
        mHandler.removeMessages(104)
        releaseFastProgress()
        fadeOutNoOp(viewFastProgress)
        mHandler.removeMessages(102)
    }

    override fun onError() {
        // When connected, a retry is deferred 5 s; offline shows the error view and hides the
        // trailer link.
        if (NetworkUtils3.isAnyConnected()) {
            // This runnable is not a numbered message, but the removeCallbacksAndMessages(null)
            // calls in releasePlayer and resetPlayer still cancel it.
            mHandler.postDelayed({ retryPlayback() }, 5000)
        } else {
            video.showErrorView()
            hideOverlays()
            btnTrailerLink.visibility = View.GONE
        }
    }

    /**
     * Cancels the pending auto-hides so the controls and brightness bar stay up while paused.
     * mPauseByUser then blocks hideControls and decides whether setVideoPath starts playing.
     */
    fun pausePlayback() {
        mHandler.removeMessages(216)
        mHandler.removeMessages(104)
        mPauseByUser = true
        video.setPlayWhenReady(false)
        setPlayButton(false)
        val screen = Screen.TRAILER_PLAYER
        video.player
        TrackingDimensions2.createEventFacade().event_videoPause(screen)
    }

    /**
     * Clears the user-pause flag, restarts the player and notifies the host activity before
     * updating the button.
     */
    fun resumePlayback() {
        mPauseByUser = false
        video.setPlayWhenReady(true)
        mActivity?.let { (it as TrailerBaseActivity).onPlaybackResumed() }
        setPlayButton(true)
        clearTimeAndReset()
        val screen = Screen.TRAILER_PLAYER
        video.player
        TrackingDimensions2.createEventFacade().event_videoResume(screen)
    }

    /**
     * When the window has focus after a user pause, only the flag and play button are reset; the
     * player itself is not restarted here. In multi-window mode nothing more happens. Otherwise an
     * ad is resumed, or content is prepared again if releasePlayer had set shouldReplay.
     */
    fun onResume() {
        AdInfoManager.INSTANCE.isAd(trailerSource)
        if ((mActivity as TrailerActivity).hasWindowFocus() && mPauseByUser) {
            mPauseByUser = false
            setPlayButton(true)
        }

        if (MultiWindowState.isInMultiWindowMode)
            return

        if (AdInfoManager.INSTANCE.isAd(trailerSource)) {
            adManager!!.resume()
        } else {
            if (shouldReplay) {
                preparePlayback()
            }
        }
    }

    /**
     * True only after an explicit user pause. It is read by hideControls, setVideoPath and the
     * quality picker.
     */
    private var mPauseByUser = false
    /**
     * true pauses and false resumes the ad. Outside ad mode it has no effect.
     */
    fun playOrPauseToAd(flag: Boolean) {
        if (AdInfoManager.INSTANCE.isAd(trailerSource)) {
            if (flag) {
                adManager?.pause()
            } else {
                adManager?.resume()
            }
        }
    }

    /**
     * showAdTopView runs even when stopped. Otherwise the ad flag is cleared and content playback
     * is prepared from the stored path.
     */
    override fun onAdCompleted(playCompleted: Boolean, forceComplete: Boolean) {
        showAdTopView()
        if (isStopped) return
        video.reSetLoading()
        AdInfoManager.INSTANCE.setIsAd(trailerSource, false)
        preparePlayback()
    }

    override val isCanZoom: Boolean get() {
        return false
    }

    // 控制屏幕条件
    override val isCanBrightnessSlide: Boolean get() {
        return !AdInfoManager.INSTANCE.isAd(trailerSource)
    }

    /**
     * Only speeds 0 and 1 change the fit; other values are ignored.
     */
    override fun onZoomSlide(speed: Int) {
        when (speed) {
            0 -> video.setFitToDefaultScreen(true)
            1 -> video.setDefaultToFitScreen()
        }
    }

    /** Set once the player is released; the screen prepares playback again when it returns. */
    @JvmField
    var shouldReplay = false
    /**
     * Clears every pending message and runnable, including the 215 tick and any delayed retry, so
     * nothing touches the released player.
     */
    fun releasePlayer() {
        shouldReplay = true
        video.release()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Gates handleMessage, onAdCompleted and setVideoPath. resetPlayer sets it back to false.
     */
    @JvmField
    var isStopped: Boolean = false

    /**
     * A saved position is used once and then reset to -1. For example, a saved 30000 seeks to
     * 30000 ms, while -1 seeks to 0. Playback starts only if the user has not paused, and
     * shouldReplay is cleared because the player now holds a path.
     */
    fun setVideoPath(url: String?) {
        if (isStopped || StringUtils2.isEmpty(url)
        ) {
            return
        }

        video.setLoadingColorRed()
        VideoSourceManager.INSTANCE.path = url
        video.setVideoPath(url, SubtitleManager.INSTANCE.subUrls)
        // 跳转到保存的位置, 无则从头播放
        var position = PlaybackState3.INSTANCE.position
        if (position != -1L) {
            PlaybackState3.INSTANCE.position = -1L
        } else {
            position = 0L
        }
        video.seekTo(position)
        video.setPlayWhenReadyOnlyForVideo(!mPauseByUser)
        video.noDualSubtitle()
        shouldReplay = false
    }

    override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // Removing 215 here and sending it again at the end keeps a single tick chain running.
            3, 6 -> {
                video.dismissLoading()
                mHandler.removeMessages(215)
                val duration = video.getDuration()
                mBar.apply {
                    setTotalTime(duration.toInt())
                    setMax(duration.toInt())
                }

                // This is the duration in whole seconds, for example 95000 ms gives 95.
                val currentSecond: Long = video.getDuration() / 1000
                val contentPlaybackTime = video.getCurrentPosition() / 1000

                val source = TrailerPlayerConstants.source
                // isMuted serves as a once-per-trailer guard for duration tracking: it is set here
                // and cleared by resetPlayer. The watching event is skipped when auto-play was
                // disabled or the trailer belongs to the same product.
                if ((!(AdInfoManager.INSTANCE.isAd(source)) && !(TrailerPlayerConstants.isMuted))) {
                    TrailerPlayerConstants.isMuted = true
                    TrackingDimensions2.setDimensionString(
                        Dimension.EPISODE_DURATION,
                        TrackingDimensions2.formatLongValue(currentSecond)
                    )
                    TrackingDimensions2.setDimensionInt(
                        Dimension.ACCUM_VV_PAGE, PageCounter.getAccumVvPage(source)
                    )
                    updateEpisodeDuration(source, currentSecond)
                    ContentWindowState.INSTANCE.duration = currentSecond

                    if ((!(TrailerPlayerConstants.isAutoPlayDisabled) && !(isTrailerOfSameProduct(
                            source
                        )))
                    ) {
                        updateAccumVvPage(source)
                        TrackingDimensions2.setDimensionInt(
                            Dimension.ACCUM_VV_PAGE, PageCounter.getAccumVvPage(source)
                        )
                        TrackingDimensions2.createEventFacade().event_videoWatching(
                            TrailerPlayerConstants.screen,
                            TrackingDimensions2.formatLongValue(contentPlaybackTime),
                            AdInfoManager.AD_NA,
                            "0"
                        )
                        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoWatching(source))
                    }
                    // Clearing the flag lets later trailers in this screen log watching events.
                    TrailerPlayerConstants.isAutoPlayDisabled = false
                }

                // Taps are enabled only for content. The controls are shown automatically just
                // once per reset.
                if (!AdInfoManager.INSTANCE.isAd(trailerSource)) {
                    mainVideo.setClickable(true)
                    if (!controlsShownOnce) {
                        showControls()
                        mBar.setBitmapBottom()
                        controlsShownOnce = true
                    }
                }
                if (PlaybackState3.INSTANCE.product != null) {
                    tvSeriesName.text = PlaybackState3.INSTANCE.product!!.series_name
                    // A null episode number counts as 0, which shows an empty label.
                    if ((PlaybackState3.INSTANCE.product!!.number ?: 0) > 0) {
                        tvSeriesNum.text = PlaybackState3.INSTANCE.product!!.number?.let {
                            EpisodeFormatter.format(
                                it
                            )
                        }
                    } else {
                        tvSeriesNum.text = ""
                    }

                    // The link button is shown only for a product_link_id above 0.
                    if ((PlaybackState3.INSTANCE.product!!.product_link_id ?: 0) > 0) {
                        btnTrailerLink.visibility = View.VISIBLE
                    } else {
                        btnTrailerLink.visibility = View.GONE
                    }
                }
                mHandler.sendEmptyMessage(215)
            }

            2, 5 -> {
                video.showLoading()
                video.getCurrentPosition()
            }

            // When offline and not in an ad, the position is saved so a later setVideoPath resumes
            // there, and the check-network button is shown.
            1 -> {
                if (!NetworkUtils3.isAnyConnected()) {
                    ResourceUtils.showToast(ResourceUtils.getString(R.string.network_error_msg))
                    if (!AdInfoManager.INSTANCE.isAd(
                            trailerSource
                        )
                    ) {
                        PlaybackState3.INSTANCE.position = video.getCurrentPosition()
                        ivCheckNet.visibility = View.VISIBLE
                    }
                }
            }

            // Completion events are logged only for content, with the exit event only if the
            // position is above 0. The player is then released and the queue moves to the next
            // product.
            4 -> {
                val mVideo = video
                val screen = TrailerPlayerConstants.screen
                if (!(AdInfoManager.INSTANCE.isAd(
                        TrailerPlayerConstants.source
                    ))
                ) {
                    TrackingDimensions2.createEventFacade().event_videoCompleteWatching(screen)
                    if (mVideo.getCurrentPosition() > 0) {
                        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoExit(TrailerPlayerConstants.source))
                    }
                }
                video.reSetLoading()
                video.release()
                refreshProduct()
            }
        }
    }

    override fun onRetryPlay() {
        retryPlayback()
    }

    /**
     * Resets the ad state first. A known path is replayed after reapplying subtitles; otherwise a
     * new URL is requested through resetPlayer, or the queue is advanced when there is no product.
     */
    fun retryPlayback() {
        PlaybackState3.INSTANCE.toTrailer = true
        AdInfoManager.INSTANCE.reSet(trailerSource)
        if (VideoSourceManager.INSTANCE.path != null) {
            if (PlaybackState3.INSTANCE.product != null) {
                SubtitleManager.INSTANCE.setSubtitle(PlaybackState3.INSTANCE.product!!.subtitle)
            }
            preparePlayback()
            trailerActive = true
        } else {
            if (PlaybackState3.INSTANCE.product != null) {
                resetPlayer()
            } else {
                refreshProduct()
            }
        }
    }

    /**
     * Setting the position to -1 makes the next setVideoPath start from 0. The handler is cleared
     * before isStopped is reset, so no stale message runs against the new product.
     */
    fun resetPlayer() {
        PlaybackState3.INSTANCE.position = -1
        hideControls()
        mHandler.removeCallbacksAndMessages(null)
        hideOverlays()
        showAdTopView()
        isStopped = false
        controlsShownOnce = false
        video.reSet()
        mainVideo.setClickable(false)
        btnTrailerLink.visibility = View.GONE
        // The user-pause flag is cleared here, after hideControls, so that hideControls call may
        // have returned early for a paused trailer.
        mPauseByUser = false
        setPlayButton(true)
        AdInfoManager.INSTANCE.reSet(trailerSource)
        VideoSourceManager.INSTANCE.reSet()
        SubtitleManager.INSTANCE.reSet()
        val product = PlaybackState3.INSTANCE.product
        PartnerTrackingConfig.reSet()
        TrailerPlayerConstants.isMuted = false
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "remote")
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "landscape")
        TrackingDimensions.addProductDimensions(product)
        TrackingDimensions2.setDimensionString(Dimension.EPISODE_RESOLUTION, "480p")
        if (product != null) {
            SubtitleManager.INSTANCE.setSubtitle(product.subtitle)
        }

        // The URL is requested only when the product has a non-empty ccs_product_id. Otherwise
        // nothing is queued and the view stays reset.
        if (product != null && !StringUtils2.isEmpty(product.ccs_product_id)) {
            VideoPathProtocol(mHandler)
                .requestPlaybackUrl(product.ccs_product_id, PartnerTrackingConfig.instanceID, true)
        }
    }

    companion object {
        const val INITIAL_ZERO = 0
    }
}
