/*
 * Plays the default fast-channel live stream muted on the home screen and reports its playback to
 * tracking. playLiveVideo clears the leave flag and calls loadVideoPath, which waits for PalAd to
 * deliver a nonce before setVideoPath starts the stream through an ad URL with a fresh tracking
 * bean and a reset heartbeat tracker. releasePlayer sets leave, and while it is set the nonce
 * callback, state changes and errors do nothing. After the player reports a ready state, message
 * 215 reschedules itself every second to count play time and heartbeats until releasePlayer clears
 * the handler. A missing live path or a playback error calls the host's showLiveCover.
 */
package com.dratatix.tv.lib.view.live.video

import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dratatix.tv.lib.view.live.PalAd
import com.dratatix.tv.lib.view.video.player.MyVideoView
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFALiveEvent
import com.gallelio.tracking.bean.VideoGTMBean
import unnamed.BaseApplication
import unnamed.DiscoverTab
import unnamed.AnalyticsLogging
import unnamed.FastChannelDataManager
import unnamed.GtmBeanFactory
import unnamed.LiveAdUrlBuilder
import unnamed.LiveHeartbeatTracker
import unnamed.MessageHandler
import unnamed.PartnerTrackingConfig
import unnamed.TrackingDimensions
import unnamed.TrackingDimensions2
import unnamed.PlayTimeCounter
import unnamed.VideoViewHolder
import unnamed.ViewUtils
import unnamed.getHeartbeatInterval
import unnamed.isSameChannel
import unnamed.updateLiveOffset

class HomeLiveVideo : RelativeLayout, MyVideoView.OnStateChangedListener,
    MyVideoView.OnErrorListener ,MessageHandler{

    private val videoHolder: VideoViewHolder
    /**
     * Delivers messages to handleMessage; releasePlayer removes every pending message.
     */
    private val mHandler = MessageHandler.WeakMessageHandler(this)
    /**
     * Kept by pause and play so that a stream started later by setVideoPath begins paused if pause
     * was the last call.
     */
    private var isPause = false
    /**
     * True from releasePlayer until playLiveVideo or reSet; setVideoPath, onStateChanged and
     * onError return at once while it is set.
     */
    private var leave = false
    private val CurrentVideo = DiscoverTab.HOME_LIVE.source

    private var listener: OnHomeControl? = null

    private var palAd: PalAd? = null
    /**
     * Set by the PalAd callback, put into the ad URL, and cleared by releasePlayer.
     */
    private var nonceString: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated without attaching so the next line can add it with MATCH_PARENT params.
        var videoView: MyVideoView = LayoutInflater.from(context).inflate(R.layout.video_home_trailer, this, false) as MyVideoView
        videoHolder = VideoViewHolder(videoView, videoView)
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView.setVideoSource(CurrentVideo)
        videoView.addOnStateChangedListener(this)
        videoView.setOnErrorListener(this)
    }

    fun setHomeControl(listener: OnHomeControl){
        this.listener = listener
    }

    /**
     * With a non-empty default live path it requests a nonce and starts playback in the callback;
     * with an empty path it shows the cover instead.
     */
    private fun loadVideoPath(){
        reSet()
        if (!TextUtils.isEmpty(FastChannelDataManager.INSTANCE.getDefaultLivePath())) {
            // Created on first use and kept; releasePlayer resets it rather than discarding it.
            if (palAd == null) palAd = PalAd()
            // Playback starts only inside this callback, so the URL carries the nonce; if
            // releasePlayer ran in the meantime, leave makes setVideoPath return.
            palAd!!.generateNonceForAdRequest(BaseApplication.instance) { nonce: String? ->
                this@HomeLiveVideo.nonceString = nonce
                this@HomeLiveVideo.setVideoPath(FastChannelDataManager.INSTANCE.getDefaultLivePath())
            }
        } else {
            noVideo()
        }
    }

    private fun noVideo(){
        listener?.showLiveCover()
    }

    private fun reSet() {
        leave = false
        videoHolder.videoView.reSet()
    }

    private fun setVideoPath(path: String?) {
        if (leave) return
        if (!TextUtils.isEmpty(path)) {
            // A new bean for every start.
            GtmBeanFactory.homeBean = VideoGTMBean()
            val bean = GtmBeanFactory.homeBean
            // A null channel id, name or icon becomes an empty string, and a null type becomes
            // "0".
            bean.channelId = FastChannelDataManager.INSTANCE.defaultChannelId ?: ""
            bean.channelName = FastChannelDataManager.INSTANCE.defaultChannelDisplayName ?: ""
            bean.channelThumbnailUrl = FastChannelDataManager.INSTANCE.defaultChannelIconUrl ?: ""
            bean.channelType = (FastChannelDataManager.INSTANCE.defaultChannelType ?: 0).toString()
            bean.contentEntry = ""
            //Partner Tracking
            PartnerTrackingConfig.reSet()
            // Falls back to a generated id when PartnerTrackingConfig has none after its reset;
            // the dimension below is given instanceID directly.
            bean.videoSessionId = PartnerTrackingConfig.instanceID ?: ViewUtils.generateInstanceId()
            bean.heartbeatInterval = getHeartbeatInterval()
            bean.videoType = "live"
            TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAYER_SESSION_ID, PartnerTrackingConfig.instanceID)
            TrackingDimensions.addDefaultChannelDimensions()
            val tracker = LiveHeartbeatTracker.sharedInstance.value
            // The count restarts at 0 for every stream started here.
            tracker.heartbeatCount = 0
            tracker.heartbeatInterval = 0
            DiscoverTab.LIVE.source
            tracker.playerSource = CurrentVideo
            tracker.heartbeatInterval = getHeartbeatInterval()
            // path is non-null here because the emptiness check above passed.
            videoHolder.videoView.setVideoPath(LiveAdUrlBuilder.buildAdUrl(path!!, FastChannelDataManager.INSTANCE.defaultChannelId, nonceString))
            videoHolder.videoView.setLoadingColorRed()
            // Plays when ready unless pause was the last call.
            videoHolder.videoView.setPlayWhenReadyOnlyForVideo(!isPause)
            videoHolder.videoView.noAudio()
            videoHolder.videoView.noDualSubtitle()
        }
    }

    // 215 is the once-per-second progress tick
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            215 -> videoProgress()
        }
    }

    private fun videoProgress() {
        // Play time and heartbeats advance only while playing, but the live offset is still
        // updated and the next tick is still scheduled.
        if (videoHolder.videoView.isPlaying()) {
            PlayTimeCounter.instance.tick()
            LiveHeartbeatTracker.sharedInstance.value.onHeartbeat()
        }
        updateLiveOffset(CurrentVideo, videoHolder.videoView.getCurrentLiveOffset())
        mHandler.sendEmptyMessageDelayed(215, 1000)
    }

    private fun videoReady() {
        videoHolder.videoView.dismissLoading()
        // Removing before sending keeps one tick loop even if ready states arrive several times.
        mHandler.removeMessages(215)
        mHandler.sendEmptyMessage(215)
        updateLiveOffset(CurrentVideo, videoHolder.videoView.getCurrentLiveOffset())
        // The watching events are logged only when isSameChannel("liveWatching") returns false,
        // i.e. once for each channel.
        if (!isSameChannel("liveWatching")) {
            TrackingDimensions2.createEventFacade().event_live_watching(Screen.HOME)
            AnalyticsLogging.logAnalyticsEvent(ViuFALiveEvent.livePlayerVideoWatching(DiscoverTab.HOME_LIVE.source))
        }
    }

    fun pause() {
        isPause = true
        videoHolder.videoView.pause()
    }

    fun play() {
        isPause = false
        videoHolder.videoView.play()
    }

    fun onPause() {
        videoHolder.videoView.onPause()
    }

    fun onResume() {
        videoHolder.videoView.onResume()
    }

    fun onStart() {
        videoHolder.videoView.onStart()
    }

    /**
     * Exit events are logged on every call.
     */
    fun onStop() {
        videoHolder.videoView.onStop()
        TrackingDimensions2.createEventFacade().event_live_video_exit(Screen.HOME)
        AnalyticsLogging.logAnalyticsEvent(ViuFALiveEvent.livePlayerVideoExit(DiscoverTab.HOME_LIVE.source))
    }

    fun onDestroy() {
        // Runs first so leave is set before onDestroy, and later player callbacks are ignored.
        releasePlayer()
        videoHolder.videoView.onDestroy()
    }

    fun playLiveVideo() {
        leave = false
        loadVideoPath()
    }

    fun releasePlayer() {
        leave = true
        videoHolder.videoView.release()
        if (palAd != null) palAd!!.reSet()
        nonceString = null
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (leave) return
        when (playbackState) {
            // Grouped player states map to loading shown, ready, loading reset and loading
            // dismissed; any other state is ignored.
            2, 5 -> videoHolder.videoView.showLoading()
            3, 6 -> videoReady()
            4 -> videoHolder.videoView.reSetLoading()
            7 -> videoHolder.videoView.dismissLoading()
        }
    }

    override fun onError() {
        if (leave) return
        // After release an error is ignored; otherwise the host shows its cover.
        noVideo()
    }

    interface OnHomeControl{
        fun showLiveCover()
    }
}
