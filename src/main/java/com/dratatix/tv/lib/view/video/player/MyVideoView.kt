/*
 * Hosts a player view inflated from a layout together with loading, timeout, error, ad, subtitle
 * and watermark views, and routes the player's callbacks into those views. setVideoPath loads a
 * URL, attaches a fresh inner PlayerEventListener and starts the timeout. State callbacks then
 * start or stop the timeout, dismiss the error view and reach every registered
 * OnStateChangedListener. Errors set tracking dimensions and either show the error view or raise
 * the download-error callback. After init, player and mViuBitmovinPlayer hold the same object, so
 * most public methods dereference player with !! and throw once onDestroy has nulled it.
 */
package com.dratatix.tv.lib.view.video.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dratatix.tv.lib.domain.download.Product_Info
import com.dratatix.tv.lib.function.videoad.BaseVideoAdManager
import com.dratatix.tv.lib.view.video.VideoErrorView
import com.dratatix.tv.lib.view.video.VideoLoading
import com.dratatix.tv.lib.view.video.VideoTimeOutView
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.gallelio.pad.R
import unnamed.AnalyticsReporter
import unnamed.VideoSourceManager
import unnamed.ContentWindowState
import unnamed.DiscoverTab
import unnamed.DurationHolder
import unnamed.ListUtils2
import unnamed.MediaPlayer
import unnamed.NetworkUtils3
import unnamed.StringUtils2
import unnamed.TrackingDimensions2
import unnamed.ResourceUtils

class MyVideoView : FrameLayout, VideoTimeOutView.OnAdTimeOutListener,
    VideoErrorView.OnErrorClickListener {

    var loadingView: VideoLoading? = null
        private set
    private var timeOutView: VideoTimeOutView? = null
    private var errorView: VideoErrorView? = null
    var player: MediaPlayer? = null
        private set
    private var mVideoAdManager: BaseVideoAdManager? = null
    var currentSource: Int = 0
        private set
    /**
     * Only setOnErrorClickListener sets this to true. Both showErrorView() and isShowErrorView()
     * check it, so without an OnErrorClickListener this class never shows or reports the error
     * view.
     */
    private var showErrorView = false
    private var mOnErrorClickListener: OnErrorClickListener? = null
    /**
     * Starts true, is cleared by setVideoPath and is set again by release. While it is true,
     * getCurrentPosition returns 0 instead of asking the player.
     */
    private var isRelease = true

    // error 處理
    private var onErrorListener: OnErrorListener? = null
    var flAd: RelativeLayout? = null
        private set
    var flCensorShipAd: FrameLayout? = null
        private set
    private var mViuBitmovinPlayer: MediaPlayer? = null
    /**
     * Filled by addOnStateChangedListener with no duplicate check, so a listener added twice
     * receives each state change twice. Listeners are never removed here.
     */
    private val mOnStateChangedListenerList = ArrayList<OnStateChangedListener>()
    private var mOnDownloadVideoPlayErrorListener: OnDownloadVideoPlayErrorListener? = null
    private var mViuSubtitleView: ViuSubtitleView? = null

    /**
     * Throws NullPointerException if the layout had no view with the subtitle id, since the field
     * is only assigned from findViewById in init.
     */
    val subtitleView: ViuSubtitleView
        get() = mViuSubtitleView!!
    private var mWaterMarkView: WaterMarkView? = null

    interface OnErrorClickListener {
        fun onRetryPlay()
        fun onBack()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * The order matters: the subtitle and watermark views must be looked up before
     * hideSubtitleLayout, hideWatermarkLayout and initPlayer, because those dereference them with
     * !!. Both views start hidden until setVideoPath shows them.
     */
    private fun init() {
        val rootView = ResourceUtils.inflate(R.layout.video_view)
        mViuBitmovinPlayer = rootView.findViewById(R.id.viuBitmovinPlayer)

        flAd = rootView.findViewById(R.id.flAd)
        flCensorShipAd = rootView.findViewById(R.id.flCensorShipAd)
        loadingView = rootView.findViewById(R.id.video_loading)

        mViuSubtitleView = rootView.findViewById(R.id.viu_subtitle_view)
        mViuSubtitleView?.setScreenModeFullScreen(false)

        mWaterMarkView = rootView.findViewById(R.id.watermark_view)
        hideSubtitleLayout()
        hideWatermarkLayout()

        initPlayer()
        timeOutView = rootView.findViewById(R.id.timeout_view)
        timeOutView?.setOnTimeOutListener(this)
        errorView = rootView.findViewById(R.id.error_view)
        errorView?.setOnErrorClickListener(this)

        // The params are changed after addView, so the cast works on the params this FrameLayout
        // holds for the root. This makes the root fill the view and sit centred.
        addView(rootView)
        (rootView.layoutParams as LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    /**
     * Aliases player to mViuBitmovinPlayer, so every later call through either field acts on one
     * object. The subtitle view is handed to it here, which is why init looks it up first.
     */
    private fun initPlayer() {
        this.player = mViuBitmovinPlayer
        this.player!!.setViuSubtitleView(mViuSubtitleView!!) // 初始化 字幕顯示區域
    }

    /**
     * States 3 and 6 stop the timeout, dismiss the error view and store the player duration in
     * DurationHolder. States 2 and 5 start the timeout, and states 4 and 7 only stop it. Any other
     * value changes no view and only reaches the listeners.
     */
    private fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // READY_STATE
            3 -> {
                timeOutView?.stopTimeoutCalculate()
                errorView?.dismiss()
                DurationHolder.INSTANCE.duration = player!!.duration
            }
            // BUFFERING_STATE
            2 -> timeOutView?.startTimeoutCalculate()
            else -> {
                if (playbackState == 5) timeOutView?.startTimeoutCalculate()
                else if (playbackState == 4) timeOutView?.stopTimeoutCalculate()
                else if (playbackState == 6) {
                    timeOutView?.stopTimeoutCalculate()
                    errorView?.dismiss()
                    DurationHolder.INSTANCE.duration = player!!.duration
                } else if (playbackState == 7)
                    timeOutView?.stopTimeoutCalculate()
            }
        }
        // Listeners run after the views above are updated, so on state 3 they already see the
        // error view dismissed and the duration stored.
        if (!ListUtils2.isEmpty(mOnStateChangedListenerList)) {
            for (listener in mOnStateChangedListenerList)
                listener.onStateChanged(playWhenReady, playbackState)
        }
    }

    /**
     * Called only from reSet, after release, to clear the player's data-usage count.
     */
    private fun resetBytesRead() {
        player!!.resetDataUsage()
    }

    fun addOnStateChangedListener(listener: OnStateChangedListener?) {
        if (listener == null) return

        mOnStateChangedListenerList.add(listener)
    }

    fun changeWeightToDefault() {
        mViuSubtitleView!!.changeWeightToDefault()
    }

    fun changeWeightToTimeline() {
        mViuSubtitleView!!.changeWeightToTimeline()
    }

    fun clearAdLayout() {
        flCensorShipAd!!.removeAllViews()
    }

    fun dismissLoading() {
        this.loadingView!!.dismiss()
    }

    fun fillWatermarkDataOfOfflinePlayPage(productInfo: Product_Info) {
        mWaterMarkView!!.fillWaterMarkOfOfflinePlayPage(productInfo)
    }

    fun fillWatermarkDataOfVodPage() {
        mWaterMarkView!!.fillWaterMarkOfVodPage()
    }

    fun getCurrentLiveOffset(): Double {
        return this.player!!.currentLiveOffset
    }

    fun getCurrentPosition(): Long {
        return if (isRelease) 0 else this.player!!.currentPosition
    }

    fun getDuration(): Long {
        return this.player!!.duration
    }

    fun getM3u8Subtitle(): List<SubtitleTrack> {
        return this.player!!.m3u8Subtitle
    }

    fun getPlayWhenReady(): Boolean {
        return this.player!!.playWhenReady
    }

    fun getSubtitleView(): View? {
        return mViuSubtitleView
    }

    fun hideSubtitleLayout() {
        mViuSubtitleView!!.visibility = View.GONE
    }

    fun hideWatermarkLayout() {
        mWaterMarkView!!.visibility = View.GONE
    }

    /**
     * Returns the last play/pause request flag rather than a playback state. It can be true while
     * buffering or before the first ready state.
     */
    fun isPlaying(): Boolean {
        return getPlayWhenReady()
    }

    fun isPlayingAd(): Boolean {
        return this.player!!.isPlayingAd
    }

    /**
     * Check the error view is visible or not
     */
    fun isShowErrorView(): Boolean {
        // All three checks must pass. A visible error view does not count unless an
        // OnErrorClickListener has enabled error display.
        return errorView != null && errorView!!.visibility == View.VISIBLE && showErrorView
    }

    fun noAudio() {
        this.player!!.mute()
    }

    fun noDualSubtitle() {
        this.player!!.disableSecondSubtitle()
    }

    /**
     * Timeout callbacks are ignored here; the timeout view only gets started and stopped.
     */
    override fun onAdTimeOut() {
    }

    override fun onBackBtnClick() {
        if (mOnErrorClickListener != null)
            mOnErrorClickListener!!.onBack()
    }

    /**
     * Because both fields point to the same object, release and destroyPlayer each run twice on
     * it. Afterwards both fields are null, and any method that uses player!! throws.
     */
    fun onDestroy() {
        this.player!!.release()
        mViuBitmovinPlayer!!.release()
        this.player!!.destroyPlayer()
        mViuBitmovinPlayer!!.destroyPlayer()
        this.player = null
        mViuBitmovinPlayer = null
    }

    /**
     * When on-demand content plays a downloaded video with no connection, the method returns
     * before any tracking, view change or listener call. Otherwise it records error code VOD002
     * with the exception text, or an empty message when e is null.
     */
    fun onError(e: Exception?) {
        if (currentSource == DiscoverTab.DEMAND.source) {
            if (VideoSourceManager.INSTANCE.isPlayingDownloadVideo() && !NetworkUtils3.isAnyConnected()) return
        }


        // CRITICAL ERROR SYSTEM
        TrackingDimensions2.setDimensionString(Dimension.ERROR_CODE, "VOD002")
        TrackingDimensions2.setDimensionString(Dimension.ERROR_MESSAGE, e?.toString() ?: "")
        TrackingDimensions2.createEventFacade().event_systemError(Screen.VIDEO_PLAYER)

        // Loading is dismissed and the timeout stopped before either branch, so neither overlay
        // stays active over the error.
        loadingView!!.dismiss()
        if (timeOutView != null) {
            timeOutView!!.stopTimeoutCalculate()
        }
        VideoSourceManager.INSTANCE.isPlayingDownloadVideo()
        // On-demand download playback reports the download id and calls the download-error
        // listener instead of showing the error view. All other cases go through showErrorView,
        // which still needs the enable flag.
        if (currentSource == DiscoverTab.DEMAND.source
            && VideoSourceManager.INSTANCE.isPlayingDownloadVideo()
        ) {
            AnalyticsReporter.reportDownloadPlayError(VideoSourceManager.INSTANCE.downloadVideoId)
            if (mOnDownloadVideoPlayErrorListener != null) mOnDownloadVideoPlayErrorListener!!.onDownloadVideoPlayError()
        } else {
            showErrorView()
        }
        // Runs in both branches above, but not after the early return at the top.
        if (onErrorListener != null) onErrorListener!!.onError()
    }

    fun onPause() {
        player?.onPause()
    }

    fun onResume() {
        if (this.player != null)
            this.player!!.onResume()
    }

    /**
     * The loading view appears even with no listener set. The retry tracking event and onRetryPlay
     * only run when an OnErrorClickListener exists.
     */
    override fun onRetryClick() {
        loadingView?.show()
        if (mOnErrorClickListener != null) {
            TrackingDimensions2.createEventFacade().event_buttonClick(Screen.VIDEO_PLAYER, "VOD_RETRY_BTN")
            mOnErrorClickListener!!.onRetryPlay()
        }
    }

    fun onStart() {
        if (this.player != null)
            this.player!!.onStart()
    }

    fun onStop() {
        if (this.player != null)
            this.player!!.onStop()
    }

    /**
     * Pause the video player
     */
    fun pause() {
        this.player!!.playWhenReady = false
    }

    /**
     * Play video
     */
    fun play() {
        this.player!!.playWhenReady = true
    }

    /**
     * Reset the current video player
     */
    fun reSet() {
        // Steps run in this order: stop the timeout, dismiss the error view, empty the censorship
        // ad container, reset loading, release the player, then reset its data-usage count. Both
        // the clear and the reset use !!, so they throw after onDestroy.
        if (timeOutView != null) timeOutView!!.stopTimeoutCalculate()
        if (errorView != null) errorView!!.dismiss()
        clearAdLayout()
        reSetLoading();
        release()
        resetBytesRead()
    }

    /**
     * Default reset Loading
     */
    fun reSetLoading() {
        loadingView!!.reSet()
    }

    /**
     * Release the video player
     */
    fun release() {
        // Leaves isRelease true, so getCurrentPosition reports 0 until the next setVideoPath.
        if (this.player != null) this.player!!.release()
        if (timeOutView != null) timeOutView!!.stopTimeoutCalculate()
        isRelease = true
    }

    /**
     * Seek the video player
     *
     * @param position
     */
    fun seekTo(position: Long) {
        this.player!!.seekTo(position)
    }

    /**
     * Select the second subTitle
     */
    fun selectSecondSub() {
        this.player!!.selectSecondSub()
    }

    /**
     * Select the subTitle which index of subIndex
     * dynamic subtitle
     *
     * @param subIndex
     */
    fun selectSub(subIndex: Int, initSub: Boolean) {
        this.player!!.selectSubtitle(subIndex, initSub)
    }

    fun setCaptionShow(isShowing: Boolean) {
        mViuSubtitleView!!.setCaptionShow(isShowing)
    }

    /**
     * Added after the inflated root, so the controls draw above the player and its overlays. Each
     * call adds another child, and passing a view that already has a parent makes addView throw
     * IllegalStateException.
     */
    fun setCtrl(flCtrl: FrameLayout) {
        addView(flCtrl)
        (flCtrl.layoutParams as LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun setDefaultToFitScreen() {
        this.player!!.setZoomScaling()
    }

    fun setFitToDefaultScreen(isFullScreen: Boolean) {
        this.player!!.setFitToDefaultScreen(isFullScreen)
    }

    fun setLoadingColorOrange() {
        loadingView!!.setColorOrange()
    }

    fun setLoadingColorRed() {
        loadingView!!.setColorRed()
    }

    fun setLoadingColorYellow() {
        loadingView!!.setColorYellow()
    }

    fun setLoadingMsg(msg: String?) {
        loadingView!!.setMsg(msg)
    }

    fun setM3u8SelectSubtitle(index: String?) {
        this.player!!.setM3u8SelectSubtitle(index)
    }

    fun setOnDownloadVideoPlayErrorListener(listener: OnDownloadVideoPlayErrorListener?) {
        mOnDownloadVideoPlayErrorListener = listener
    }

    /**
     * Setting a listener enables showing the error view
     *
     * @param listener
     */
    fun setOnErrorClickListener(listener: OnErrorClickListener?) {
        mOnErrorClickListener = listener
        showErrorView = true
    }

    fun setOnErrorListener(onErrorListener: OnErrorListener?) {
        this.onErrorListener = onErrorListener
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        this.player!!.playWhenReady = playWhenReady
    }

    fun setPlayWhenReadyOnlyForVideo(playWhenReady: Boolean) {
        this.player!!.setPlayWhenReadyOnlyForVideo(playWhenReady)
    }

    fun setScreenModeFullScreen(isFullScreen: Boolean) {
        mViuSubtitleView!!.setScreenModeFullScreen(isFullScreen)
    }

    fun setVideoAdManager(videoAdManager: BaseVideoAdManager?) {
        mVideoAdManager = videoAdManager
    }

    @JvmOverloads
    fun setVideoPath(url: String?, subtitleUrls: Array<String>? = null, videoType: Int = -1) {
        if (StringUtils2.isEmpty(url))
            return

        // For on-demand content while the content window is to be shown, subtitles stay hidden;
        // otherwise they are shown. The watermark is shown in both cases.
        if (currentSource == DiscoverTab.DEMAND.source
            && ContentWindowState.INSTANCE.needContentWindowShow() == true
        ) {
            hideSubtitleLayout()
        } else {
            showSubtitleLayout()  // 開啟字幕
        }
        showWatermarkLayout()

        // The player is released before the new listener is set and the URL loaded, so each call
        // starts from a released player. Every call also creates a new PlayerEventListener.
        this.player!!.release()
        this.player!!.setPlayerEventListener(PlayerEventListener())
        this.player!!.load(url!!)
        // The timeout started here is stopped by a ready or stop state in onStateChanged, by
        // onError, or by release.
        timeOutView!!.startTimeoutCalculate()
        isRelease = false
    }

    /**
     * @param source 継承 @DiscoverTab
     * @see DiscoverTab
     */
    fun setVideoSource(source: Int) {
        // Must be called before setVideoPath and before errors arrive, because currentSource picks
        // the subtitle branch there and the offline and download branches in onError. It also
        // forwards the source to the player and the timeout view when they exist.
        currentSource = source
        if (player != null) this.player!!.setVideoSource(source)
        if (timeOutView != null) this.timeOutView!!.setCurrentSource(source)
    }

    fun showErrorView() {
        if (loadingView != null) loadingView?.dismiss()
        // The loading view is dismissed even when the error view stays hidden because no
        // OnErrorClickListener was set.
        if (errorView != null && showErrorView) errorView!!.showWithAnimation()
    }

    fun showLoading() {
        this.loadingView!!.show()
    }

    fun showSubtitleLayout() {
        mViuSubtitleView!!.visibility = View.VISIBLE
    }

    fun showWatermarkLayout() {
        mWaterMarkView!!.visibility = View.VISIBLE
    }

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda to
     * setOnDownloadVideoPlayErrorListener.
     */
    fun interface OnDownloadVideoPlayErrorListener {
        fun onDownloadVideoPlayError()
    }


    /**
     * Bridges player callbacks to this view's private handlers.
     */
    inner class PlayerEventListener {

        fun onPlayerError(error: Exception) {
            this@MyVideoView.onError(error)
            // The Crashlytics log line is written after onError returns, so it is recorded even
            // when onError leaves early for offline download playback.
            FirebaseCrashlytics.getInstance().log("MyVideoView onError= " + error.message)
        }

        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            this@MyVideoView.onStateChanged(playWhenReady, playbackState)
        }
    }

    interface OnErrorListener {
        fun onError()
    }

    interface OnStateChangedListener {
        fun onStateChanged(playWhenReady: Boolean, playbackState: Int)
    }
}
