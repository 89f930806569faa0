/*
 * Wraps a Bitmovin Player, created with its built-in UI turned off, behind the VideoPlayer
 * interface. It converts the app's millisecond positions to the player's seconds and turns player
 * events into PlaybackState responses, text messages and errors for callbacks. Each load picks one
 * of two dispatch modes: single-listener mode sends events only to mListener and logs no
 * analytics, while the other mode sends them to every callback in mListeners and logs analytics
 * through tracking. The expected order is: construct, assign tracking, call registerListeners,
 * then load and setPlayWhenReady, and finally release. The event handlers share mSeekPosition,
 * mPlayWhenReady and mSubtitleLanguage with the public methods.
 */
package unnamed

import android.content.Context
import android.net.Uri

import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.ui.StyleConfig
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFAVideoEvent

abstract class AbstractVideoPlayer(context: Context) : VideoPlayer {

    /**
     * Last play or pause request sent to the player, so setPlayWhenReady can skip a repeated
     * request. It is reset to false on load, unload, release and playback end so that the next
     * true call plays again.
     */
    private var mPlayWhenReady: Boolean = false

    /**
     * Created once in init and shared by every method here; final, so subclasses cannot replace
     * it.
     */
    final override val player: Player
    /**
     * Read without a check by every multi-listener handler, so it must be assigned before those
     * events arrive or the lateinit access throws; single-listener mode never reads it.
     */
    lateinit var tracking: VideoAnalyticsTracker
    /**
     * Subtitle language last requested through setSubtitleLanguage. onPlayingListener reapplies it
     * when the source's selected track differs.
     */
    private var mSubtitleLanguage: String? = null

    /**
     * Target in milliseconds of a seek still in progress, or -1 when there is none.
     * getCurrentPosition reports it until a Seeked, Ready or PlaybackFinished event clears it.
     */
    var mSeekPosition = -1L

    /**
     * A LinkedHashSet keeps callbacks in the order they were added for dispatch, and adding the
     * same callback twice has no effect.
     */
    val mListeners: MutableSet<SimpleCallback> = LinkedHashSet()

    /**
     * Sole receiver of events in single-listener mode; addListener and removeListener never change
     * it.
     */
    var mListener: SimpleCallback? = null
    /**
     * Set from the MediaSource on each load. It decides both how the source type is chosen and
     * which callbacks receive events.
     */
    var mSingleListenerMode = false

    final override fun getUrl(): String {
        // Returns an empty string when no source or config is loaded.
        return player.source?.config?.url?:""
    }

    final override fun removeListener(callback: SimpleCallback) {
        mListeners.remove(callback)
    }

    /**
     * Only affects multi-listener dispatch; single-listener mode reads mListener instead.
     */
    final override fun addListener(callback: SimpleCallback) {
        mListeners.add(callback)
    }

    init {
        val styleConfig = StyleConfig().apply {
            // globally disable UI
            isUiEnabled = false
        }
        val playerConfig = PlayerConfig().apply {
            this.styleConfig = styleConfig
        }

        playerConfig.tweaksConfig = TweaksConfig().apply {
            languagePropertyNormalization = false
            bandwidthMeterType = BandwidthMeterType.Experimental()
        }

        playerConfig.bufferConfig = BufferConfig().apply {
            audioAndVideo = BufferMediaTypeConfig(10.0)
        }

        // Created after all sub-configs are assigned, because the config is passed to the player
        // at creation.
        player = com.bitmovin.player.api.Player.create(context, playerConfig)
    }

    /**
     * Clears local state, unloads and destroys the player, then sends an empty message to each
     * callback (the same channel that carries cue text) before dropping them all.
     */
    fun release() {
        mSubtitleLanguage = null
        mSeekPosition = -1L
        mPlayWhenReady = false
        player.unload()
        player.destroy()
        // The loop runs before clear() so every registered callback still receives the final
        // message.
        for (callback in mListeners) {
            callback.onMessage("")
        }
        mListeners.clear()
        if (mListener != null) {
            mListener!!.onMessage("")
        }
        mListener = null
        player.off(PlayerEvent.Ready::class, ::onReadyListener)
        player.off(PlayerEvent.Play::class, ::onPlayListener)
        player.off(PlayerEvent.Playing::class, ::onPlayingListener)
        player.off(PlayerEvent.Paused::class, ::onPausedListener)
        player.off(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinishedListener)
        player.off(PlayerEvent.Seek::class, ::onSeekListener)
        player.off(PlayerEvent.Seeked::class, ::onSeekedListener)
        player.off(PlayerEvent.StallStarted::class, ::onStallStartedListener)
        player.off(PlayerEvent.StallEnded::class, ::onStallEndedListener)
        player.off(PlayerEvent.CueEnter::class, ::onCueEnterListener)
        player.off(PlayerEvent.CueExit::class, ::onCueExitListener)
        player.off(PlayerEvent.Error::class, ::onErrorListener)
        player.off(PlayerEvent.VideoPlaybackQualityChanged::class, ::onVideoPlaybackQualityChangedListener)
        player.off(SourceEvent.SubtitleTrackChanged::class, ::onSubtitleTrackChangedListener)
        player.off(SourceEvent.DownloadFinished::class,::onDownloadFinishedListener)

    }

    final override fun isPlaying(): Boolean = player.isPlaying

    /**
     * False when no source is loaded.
     */
    final override fun isActive(): Boolean = player.source?.isActive ?: false

    /**
     * Unlike release, keeps mListeners and mListener so a later load reuses them. The reset of
     * mPlayWhenReady lets the next setPlayWhenReady(true) issue play.
     */
    final override fun unload() {
        mPlayWhenReady = false
        player.unload()
        for (callback in mListeners) {
            callback.onMessage("")
        }
        if (mListener != null) {
            mListener!!.onMessage("")
        }
    }

    final override fun load(mediaSource: MediaSource)  {
        val url = mediaSource.url
        // A null or empty URL returns before the mode or the player state is touched.
        if (url.isNullOrEmpty()){
            return
        }
        val config: SourceConfig
        mSingleListenerMode = mediaSource.isSingleListenerMode
        // Only single-listener sources have their type detected from the URI; every other source
        // is loaded as HLS.
        if (mSingleListenerMode) {
            val uri = Uri.parse(url)

            // 0 = DASH, 1 = Smooth Streaming, 2 = HLS, anything else is progressive
            val sourceTypeIndex = detectSourceType(uri)
            // For example, index 2 maps to Hls and index 5 falls through to Progressive.
            val sourceType = when (sourceTypeIndex) {
                0 -> SourceType.Dash
                1 -> SourceType.Smooth
                2 -> SourceType.Hls
                else -> SourceType.Progressive
            }
            config = SourceConfig(url,sourceType)
        } else {
            config = SourceConfig(url,SourceType.Hls)
        }
        // Reset so a setPlayWhenReady(true) after a new load is not dropped as a repeat of the
        // previous state.
        mPlayWhenReady = false
        player.load(config)
    }

    /**
     * The constructor attaches no handlers, so this must run before load for Ready and later
     * events to reach the callbacks.
     */
    fun registerListeners() {
        player.on(com.bitmovin.player.api.event.PlayerEvent.Ready::class, ::onReadyListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.Play::class, ::onPlayListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.Playing::class, ::onPlayingListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.Paused::class, ::onPausedListener)

        player.on(com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished::class, ::onPlaybackFinishedListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.Seek::class, ::onSeekListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.Seeked::class, ::onSeekedListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.StallStarted::class, ::onStallStartedListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.StallEnded::class, ::onStallEndedListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.CueEnter::class, ::onCueEnterListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.CueExit::class, ::onCueExitListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.Error::class, ::onErrorListener)
        player.on(com.bitmovin.player.api.event.PlayerEvent.VideoPlaybackQualityChanged::class, ::onVideoPlaybackQualityChangedListener)
        player.on(SourceEvent.SubtitleTrackChanged::class, ::onSubtitleTrackChangedListener)
        player.on(SourceEvent.DownloadFinished::class,::onDownloadFinishedListener)


    }



    /**
     * Example: with the stored value false, a call with true calls play() and stores true, and a
     * second call with true does nothing. Only requests made through this method are tracked here.
     */
    final override fun setPlayWhenReady(playWhen: Boolean) {
        if (playWhen == mPlayWhenReady) {
            return
        }
        if (playWhen) {
            player.play()
        } else {
            player.pause()
        }
        mPlayWhenReady = playWhen
    }

    final override fun getAvailableSubtitleTracks(): List<SubtitleTrack> {
        // Empty list when no source is loaded.
        return player.source?.availableSubtitleTracks?: arrayListOf()
    }

    final override fun setSubtitleLanguage(language: String?) {
        mSubtitleLanguage = language
        // The language is stored even with no source, so onPlayingListener can apply it once
        // playback starts.
        player.source?.setSubtitleTrack(language)
    }

    final override fun getDuration(): Long {
        // Fractional seconds are dropped before scaling: 12.7 s becomes 12, then 12000 ms.
        return player.duration.toLong() * 1000
    }

    final override fun getCurrentPosition(): Long {
        // A pending seek target takes priority over the player's time, which may still show the
        // old position.
        if (mSeekPosition != -1L) {
            return mSeekPosition
        }
        // A current time of 45.9 s is reported as 45000 ms.
        return player.currentTime.toLong() * 1000
    }

    final override fun seekTo(position: Long) {
        // Floating division keeps the fraction: 2500 ms becomes 2.5 s.
        val seconds = position / 1000.0
        player.seek(seconds)
        mSeekPosition = position
    }


    fun onReadyListener(ready: PlayerEvent.Ready?) {
        mSeekPosition = -1

        if (mSingleListenerMode) {
            if (mListener != null) {
                mListener!!.onResponse(PlaybackState.READY)
            }
        } else {
            // The duration in whole seconds becomes episodeDuration; a value of 0 or less leaves
            // the previous one in place.
            val duration = player.duration.toLong()
            if (duration > 0) {
                tracking.gtmBean.episodeDuration = duration.toInt()
            }

            // Passes the first available quality, or null when there is no source or the list is
            // empty.
            tracking.updateResolution(player.source?.availableVideoQualities?.getOrNull(0))

            for (callback in mListeners) {
                callback.onResponse(PlaybackState.READY)
            }
        }
    }

    fun onPlayListener(play: com.bitmovin.player.api.event.PlayerEvent.Play?) {
        // Only reports the missing connection to callbacks; playback itself is not stopped here.
        if (!isAnyConnected()) {
            if (mSingleListenerMode) {
                mListener?.onError(Exception("Not NetWork"))
            } else {
                for (callback in mListeners) {
                    callback.onError(Exception("Not NetWork"))
                }
            }
        }
    }

    fun onPlayingListener(playing: com.bitmovin.player.api.event.PlayerEvent.Playing?) {
        val preSubtitleLanguage = mSubtitleLanguage
        val selectedSubtitleTrack=player.source?.selectedSubtitleTrack
        // Kotlin's nullable String equals treats null as equal to null. Example: requested "en"
        // with no track selected gives false, so "en" is set again.
        if (selectedSubtitleTrack?.language.equals(preSubtitleLanguage).not()){
            setSubtitleLanguage(preSubtitleLanguage)
        }

        if (mSingleListenerMode) {
            if (mListener != null) {
                mListener!!.onResponse(PlaybackState.STARTED)
            }
        } else {
            // The analytics event is logged before the callbacks are told playback started.
            logAnalyticsEvent(ViuFAVideoEvent.videoPlayerPlay(tracking.buildGtmBean()))
            for (callback in mListeners) {
                callback.onResponse(PlaybackState.STARTED)
            }
        }
    }

    fun onPausedListener(paused: com.bitmovin.player.api.event.PlayerEvent.Paused?) {

        if (mSingleListenerMode) {
            if (mListener != null) {
                mListener!!.onResponse(PlaybackState.PAUSED)
            }
        } else {
            //暂停
            logAnalyticsEvent(ViuFAVideoEvent.videoPlayerPause(tracking.buildGtmBean()))
            // In multi-listener mode, a pause also sends a shorts stop event built from tracking.
            TrackingDimensions2.createEventFacade().event_shortsStop(ShortsTrackingHelper.resolveScreen(tracking),ShortsTrackingHelper.buildEvent(tracking))

            for (callback in mListeners) {
                callback.onResponse(PlaybackState.PAUSED)
            }
        }
    }

    fun onDownloadFinishedListener(finished:SourceEvent.DownloadFinished?) {
        if (null == finished) {
            return
        }
        if (!mSingleListenerMode) {
            // The size reported by the finished download is passed on as data usage.
            tracking.setDataUsage(finished.size)
        }
    }

    fun onPlaybackFinishedListener(finished: com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished?) {
        // Both values are cleared so a replay starts with no stale seek target and play is not
        // treated as a repeat.
        mSeekPosition = -1L
        mPlayWhenReady = false
        if (mSingleListenerMode) {
            if (mListener != null) {
                mListener!!.onResponse(PlaybackState.ENDED)
            }
        } else {
            //播放结束
            logAnalyticsEvent(ViuFAVideoEvent.videoPlayerComplete(tracking.buildGtmBean()))
            TrackingDimensions2.createEventFacade().event_shortsComplete(ShortsTrackingHelper.resolveScreen(tracking),ShortsTrackingHelper.buildEvent(tracking))

            for (callback in mListeners) {
                callback.onResponse(PlaybackState.ENDED)
            }
        }
    }

    /**
     * Runs the same connection check as onPlayListener. The seek-start event is logged in
     * multi-listener mode whatever that check found.
     */
    fun onSeekListener(seek: com.bitmovin.player.api.event.PlayerEvent.Seek?) {
        if (!isAnyConnected()) {
            if (mSingleListenerMode) {
                mListener?.onError(Exception("Not NetWork"))
            } else {
                for (callback in mListeners) {
                    callback.onError(Exception("Not NetWork"))
                }
            }
        }

        if (!mSingleListenerMode) {
            logAnalyticsEvent(ViuFAVideoEvent.videoPlayerSeekStart(tracking.buildGtmBean()))
        }
    }

    fun onSeekedListener(seekedEvent: com.bitmovin.player.api.event.PlayerEvent.Seeked?) {
        // Once the seek completes, getCurrentPosition reads the player's time again.
        mSeekPosition = -1L
        if (!mSingleListenerMode) {
            logAnalyticsEvent(ViuFAVideoEvent.videoPlayerSeekComplete(tracking.buildGtmBean()))
        }
    }

    /**
     * Stalls are reported as BUFFER and logged as buffer start in multi-listener mode.
     */
    fun onStallStartedListener(startedEvent: com.bitmovin.player.api.event.PlayerEvent.StallStarted?) {
        if (mSingleListenerMode) {
            if (mListener != null) {
                mListener!!.onResponse(PlaybackState.BUFFER)
            }
        } else {
            logAnalyticsEvent(ViuFAVideoEvent.videoPlayerBufferStart(tracking.buildGtmBean()))
            for (callback in mListeners) {
                callback.onResponse(PlaybackState.BUFFER)
            }
        }
    }

    /**
     * The end of a stall is reported as BUFFER_END, the counterpart of the BUFFER state above.
     */
    fun onStallEndedListener(endedEvent: com.bitmovin.player.api.event.PlayerEvent.StallEnded?) {
        if (mSingleListenerMode) {
            if (mListener != null) {
                mListener!!.onResponse(PlaybackState.BUFFER_END)
            }
        } else {
            logAnalyticsEvent(ViuFAVideoEvent.videoPlayerBufferEnd(tracking.buildGtmBean()))
            for (callback in mListeners) {
                callback.onResponse(PlaybackState.BUFFER_END)
            }
        }
    }

    /**
     * The cue's text goes to the callbacks through onMessage; a null event is ignored.
     */
    fun onCueEnterListener(endedEvent: com.bitmovin.player.api.event.PlayerEvent.CueEnter?) {
        endedEvent?.let {
            if (mSingleListenerMode) {
                mListener?.onMessage(it.cue.text)
            } else {
                for (callback in mListeners) {
                    callback.onMessage(it.cue.text)
                }
            }
        }
    }

    /**
     * A null message tells callbacks the current cue has left the screen.
     */
    fun onCueExitListener(endedEvent: com.bitmovin.player.api.event.PlayerEvent.CueExit?) {
        if (mSingleListenerMode) {
            if (mListener != null) {
                mListener!!.onMessage(null)
            }
        } else {
            for (callback in mListeners) {
                callback.onMessage(null)
            }
        }
    }

    /**
     * The event's message is wrapped in an Exception for each callback; in multi-listener mode it
     * is also logged with the analytics error event first.
     */
    fun onErrorListener(errorEvent: com.bitmovin.player.api.event.PlayerEvent.Error?) {
        errorEvent?.let {
            it.message
            if (mSingleListenerMode) {
                if (mListener != null) {
                    mListener!!.onError(Exception(it.message))
                }

            } else {
                logAnalyticsEvent(ViuFAVideoEvent.videoPlayerError(tracking.buildGtmBean(), it.message))
                for (callback in mListeners) {
                    callback.onError(Exception(it.message))
                }
            }
        }
    }

    /**
     * Subtitle changes are only logged in multi-listener mode. Turning subtitles off is logged
     * with the localized subtitle_closed string; otherwise the new track's id, converted with
     * toText, is logged.
     */
    fun onSubtitleTrackChangedListener(event: SourceEvent.SubtitleTrackChanged?) {
        if (null == event) {
            return
        }
        if (mSingleListenerMode) {

        } else {
            if (null == event.newSubtitleTrack) {
                val title = getString(R.string.subtitle_closed)
                logAnalyticsEvent(ViuFAVideoEvent.videoSettingSubtitleChange(tracking.buildGtmBean(), title))
            } else {
                event.newSubtitleTrack?.let {
                    val title = it.id.toText()
                    logAnalyticsEvent(ViuFAVideoEvent.videoSettingSubtitleChange(tracking.buildGtmBean(), title))
                }
            }
        }
    }

    /**
     * The resolution is updated before the analytics bean is built, so the logged event carries
     * the new quality.
     */
    fun onVideoPlaybackQualityChangedListener(event: PlayerEvent.VideoPlaybackQualityChanged?) {
        if (null == event) {
            return
        }
        if (mSingleListenerMode) {

        } else {
            tracking.updateResolution(event.newVideoQuality)
            logAnalyticsEvent(ViuFAVideoEvent.videoSettingResolutionChange(tracking.buildGtmBean()))
        }
    }

}
