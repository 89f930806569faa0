package com.dratatix.tv.lib.player

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.deficiency.exception.DrmLicenseKeyExpiredException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LiveSynchronizationMethod
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.api.ui.StyleConfig
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.ViuSubtitle
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils
import com.dratatix.tv.lib.view.exo.AbstractViuTextOutput
import com.dratatix.tv.lib.view.video.player.MyVideoView
import com.dratatix.tv.lib.view.video.player.ViuSubtitleView
import com.obmemex.media.data.tracking.client.viu.Dimension

import java.util.Objects

import unnamed.ActiveListener
import unnamed.isHomeOrLive
import unnamed.isTrailerSource
import unnamed.setPlayMode2
import unnamed.VideoSourceManager
import unnamed.AppStartupHelper
import unnamed.BaseApplication
import unnamed.CueExitEventListener
import unnamed.DemandContentHolder
import unnamed.DiscoverTab
import unnamed.DownloadFinishedListener
import unnamed.DownloadProductManager
import unnamed.DrmConfigFactory
import unnamed.DrmDataParsedListener
import unnamed.DroppedVideoFramesListener
import unnamed.DvrWindowExceededListener
import unnamed.GtmBeanFactory
import unnamed.InactiveListener
import unnamed.ListUtils2
import unnamed.MediaPlayer
import unnamed.PlayerMetadataListener
import unnamed.OfflineCastController
import unnamed.OfflineContentCallback
import unnamed.PausedListener
import unnamed.PlayEventListener
import unnamed.PlaybackFinishedListener
import unnamed.PlayerDestroyListener
import unnamed.PlayerErrorListener
import unnamed.PlayingListener
import unnamed.PlayerReadyListener
import unnamed.RenderFirstFrameListener
import unnamed.ResourceUtils
import unnamed.SeekListener
import unnamed.SeekedListener
import unnamed.StallEndedListener
import unnamed.StallStartedListener
import unnamed.StringUtils2
import unnamed.SubtitleAddedListener
import unnamed.SubtitleConfig
import unnamed.SubtitleCueListener
import unnamed.SubtitleHolder
import unnamed.SubtitleListener
import unnamed.SubtitleManager
import unnamed.SubtitleSettings
import unnamed.TimeShiftListener
import unnamed.TimeShiftedListener
import unnamed.TrackingDimensions2
import unnamed.VideoPlaybackQualityChangedListener
import unnamed.VideoQualityChangedListener
import unnamed.WarningListener

/**
 * The view hosts a single PlayerView, which is created in init and fills the layout. A null
 * context throws at construction because of context!!.
 */
class MyBitmovinPlayer(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs), MediaPlayer {
    @JvmField
    var videoUrl: String? = null
    @JvmField
    var playerView: PlayerView? = null
    @JvmField
    var videoSource: Int = DEFAULT_SOURCE
    @JvmField
    var seekPosition = -1L
    @JvmField
    var subtitleView: ViuSubtitleView? = null
    @JvmField
    var dataConsumed = 0L
    @JvmField
    var secondSubtitleEnabled = true
    @JvmField
    var offline = false

    @JvmField
    val exoPlayerWrapper: SubtitleHolder

    @JvmField
    val player: Player
    @JvmField
    val offlineHelper = OfflineContentCallback(this)
    @JvmField
    var playerEventListener: MyVideoView.PlayerEventListener? = null

    @JvmField
    val activeListener = ActiveListener()
    @JvmField
    val inactiveListener = InactiveListener()
    @JvmField
    val renderFirstFrameListener = RenderFirstFrameListener()
    @JvmField
    val readyListener = PlayerReadyListener(this)
    @JvmField
    val playListener = PlayEventListener(this)
    @JvmField
    val playingListener = PlayingListener(this)
    @JvmField
    val pausedListener = PausedListener(this)
    @JvmField
    val playbackFinishedListener =
            PlaybackFinishedListener(this)
    @JvmField
    val timeShiftedListener = TimeShiftedListener()
    @JvmField
    val timeShiftListener = TimeShiftListener()
    @JvmField
    val destroyListener = PlayerDestroyListener()
    @JvmField
    val seekListener =
            SeekListener(this)
    @JvmField
    val seekedListener = SeekedListener(this)
    @JvmField
    val errorListener = PlayerErrorListener(this)
    @JvmField
    val warningListener = WarningListener()
    @JvmField
    val drmDataParsedListener =
            DrmDataParsedListener()
    @JvmField
    val droppedVideoFramesListener =
            DroppedVideoFramesListener()
    @JvmField
    val metadataListener = PlayerMetadataListener()
    @JvmField
    val videoQualityChangedListener =
            VideoQualityChangedListener()
    @JvmField
    val videoPlaybackQualityChangedListener =
            VideoPlaybackQualityChangedListener()
    @JvmField
    val dvrWindowExceededListener =
            DvrWindowExceededListener()
    @JvmField
    val stallStartedListener = StallStartedListener(this)
    @JvmField
    val stallEndedListener = StallEndedListener(this)
    @JvmField
    val cueEnterListener = SubtitleCueListener(this)
    @JvmField
    val cueExitListener =
            CueExitEventListener(this)
    @JvmField
    val subtitleAddedListener =
            SubtitleAddedListener()
    @JvmField
    val downloadFinishedListener: DownloadFinishedListener

    /**
     * Zeroes the usage counter and pushes it to both trackers, so each one reports 0 after this
     * call.
     */
    override fun resetDataUsage() {
        dataConsumed = 0

        TrackingDimensions2.setDimension(Dimension.DATA_CONSUMED, TrackingDimensions2.formatLongValue(dataConsumed))

        // A negative counter is clamped to 0 before the Long is narrowed to the Int field.
        GtmBeanFactory.getBean(videoSource).dataUsage = if (dataConsumed < 0) 0 else dataConsumed.toInt()
    }

    override fun setPlayerEventListener(playerEventListener: MyVideoView.PlayerEventListener) {
        this.playerEventListener = playerEventListener
    }

    /**
     * An index outside the active list changes nothing, but reloadSubtitle still refreshes the
     * second subtitle. The track is chosen by the entry's name, while the entry's code is what
     * gets saved as the last subtitle.
     */
    override fun selectSubtitle(index: Int, reloadSubtitle: Boolean) {
        if (offline) {
            if (index >= 0 && index < SubtitleConfig.mViuSubtitleList.size) {
                val viuSubtitle = SubtitleConfig.mViuSubtitleList[index]
                player.setSubtitle(viuSubtitle.name)
                SubtitleSettings.INSTANCE.setLastProductSubtitleName(viuSubtitle.code)
            }
        } else if (index >= 0 && index < SubtitleManager.INSTANCE.mViuSubtitleList.size) {
            val viuSubtitle = SubtitleManager.INSTANCE.mViuSubtitleList[index]
            player.setSubtitle(viuSubtitle.name)
            SubtitleSettings.INSTANCE.setLastProductSubtitleName(viuSubtitle.code)
        }
        if (reloadSubtitle) {
            refreshSubtitles()
        }
    }

    override fun disableSecondSubtitle() {
        secondSubtitleEnabled = false
    }

    override fun selectSecondSub() {
        // Enabling has to come before the update, because updateSecondSubtitle returns early while
        // the flag is false.
        secondSubtitleEnabled = true
        updateSecondSubtitle()
    }

    override fun load(videUrl: String) {
        this.videoUrl = videUrl

        // The offline flag is set before anything else reads it, including addSubtitleTracks and
        // the subtitle methods.
        offline = videUrl.startsWith("file://")

        setPlayMode2(videoSource, offline, ChromeCastUtils.isCasting())
        if (offline) {
            // Product info from OfflineCastController takes priority. Only when it is null is the
            // download manager asked for the current DemandContentHolder product.
            var info = OfflineCastController.productInfo
            if (info != null) {
                Gson().toJson(info)
            } else {
                info = DownloadProductManager.INSTANCE.getProductInfo(DemandContentHolder.INSTANCE.productId)
                Gson().toJson(info)
            }
            // When neither source has info, nothing is loaded and the call returns quietly.
            if (info != null) {
                val manager = DrmConfigFactory.createOfflineContentManager(info, offlineHelper)
                try {
                    // Reading offlineSourceConfig is where an expired license surfaces, so
                    // subtitle tracks are added to the config only after it is obtained.
                    val config = manager.offlineSourceConfig
                    addSubtitleTracks(config)
                    player.load(config)
                } catch (e: DrmLicenseKeyExpiredException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    try {
                        manager.renewOfflineLicense()
                    } catch (e1: NoConnectionException) {
                        // Without a network the renewal cannot happen, so the user only sees a
                        // message.
                        ResourceUtils.showMessage("The DRM license expired, but there is no network connection")
                    }
                } catch (e: Exception) {
                    AppStartupHelper.recordCrash(e, e)
                }
            }
        } else {
            loadSource(videUrl)
        }
    }

    /**
     * Silences both the main player and the second-subtitle ExoPlayer, if one exists.
     */
    override fun mute() {
        player.volume = 0
        exoPlayerWrapper.player?.setVolume(0f)
    }

    override fun setZoomScaling() {
        // playerView is null after destroyPlayer, so this throws if it is called afterwards.
        playerView!!.scalingMode = ScalingMode.Zoom
        playerView!!.postInvalidate()
    }

    /**
     * Returns how far, in seconds, the playback point is from the device clock. Example: offset
     * 1,000,000.0 plus currentTime 50.0, minus 1,000,060 wall-clock seconds, gives -10.0, meaning
     * 10 s behind.
     */
    override fun getCurrentLiveOffset(): Double {
        val offset = player.playbackTimeOffsetToAbsoluteTime
        val time = player.currentTime
        // A zero offset or a zero time means no absolute timing is available yet, so 0.0 is
        // returned instead of a large meaningless value.
        if (offset == 0.0 || time == 0.0) {
            return 0.0
        }
        // currentTimeMillis / 1000 is integer division, so the wall clock is truncated to whole
        // seconds before it is subtracted.
        return offset + time - (System.currentTimeMillis() / 1000)
    }

    override fun getCurrentPosition(): Long {
        try {
            var position = seekPosition
            if (position == -1L) {
                // currentTime is truncated to whole seconds before it is scaled, so 12.7 s is
                // reported as 12,000 ms.
                position = player.currentTime.toLong() * 1000
            }
            return position
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when reading the player throws.
        return 0
    }

    override fun getDuration(): Long {
        // Same truncation as getCurrentPosition: a duration of 95.6 s becomes 95,000 ms.
        return player.duration.toLong() * 1000
    }

    /**
     * Returns null when no source is loaded.
     */
    override fun getM3u8Subtitle(): List<SubtitleTrack>? {
        return player.source?.availableSubtitleTracks
    }

    override fun getPlayWhenReady(): Boolean {
        // Reports the current playing state, not a stored intent. The second subtitle player
        // copies this value.
        return player.isPlaying
    }

    /**
     * Unregisters every listener that init registered, in the same order, before destroying the
     * player. Any listener added in init must also be removed here.
     */
    override fun destroyPlayer() {
        player.off(PlayerEvent.Active::class.java, activeListener)
        player.off(PlayerEvent.Inactive::class.java, inactiveListener)
        player.off(PlayerEvent.RenderFirstFrame::class.java, renderFirstFrameListener)
        player.off(PlayerEvent.Ready::class.java, readyListener)
        player.off(PlayerEvent.Playing::class.java, playingListener)
        player.off(PlayerEvent.Play::class.java, playListener)
        player.off(PlayerEvent.Paused::class.java, pausedListener)
        player.off(PlayerEvent.PlaybackFinished::class.java, playbackFinishedListener)
        player.off(PlayerEvent.TimeShifted::class.java, timeShiftedListener)
        player.off(PlayerEvent.TimeShift::class.java, timeShiftListener)
        player.off(PlayerEvent.Destroy::class.java, destroyListener)
        player.off(PlayerEvent.Seeked::class.java, seekedListener)
        player.off(PlayerEvent.Seek::class.java, seekListener)
        player.off(PlayerEvent.Error::class.java, errorListener)
        player.off(PlayerEvent.Warning::class.java, warningListener)
        player.off(SourceEvent.DrmDataParsed::class.java, drmDataParsedListener)
        player.off(PlayerEvent.DroppedVideoFrames::class.java, droppedVideoFramesListener)
        player.off(PlayerEvent.Metadata::class.java, metadataListener)
        player.off(SourceEvent.VideoQualityChanged::class.java, videoQualityChangedListener)
        player.off(PlayerEvent.VideoPlaybackQualityChanged::class.java, videoPlaybackQualityChangedListener)
        player.off(PlayerEvent.DvrWindowExceeded::class.java, dvrWindowExceededListener)
        player.off(PlayerEvent.StallStarted::class.java, stallStartedListener)
        player.off(PlayerEvent.StallEnded::class.java, stallEndedListener)
        player.off(PlayerEvent.CueEnter::class.java, cueEnterListener)
        player.off(PlayerEvent.CueExit::class.java, cueExitListener)
        player.off(SourceEvent.SubtitleAdded::class.java, subtitleAddedListener)
        player.off(SourceEvent.DownloadFinished::class.java, downloadFinishedListener)
        // The Destroy listener was already removed above, so it does not fire for this destroy.
        player.destroy()
        if (playerView != null) {
            // After this, playerView is null, and any method that uses playerView!! will throw.
            playerView!!.onDestroy()
            playerView = null
        }
    }

    override fun refreshSubtitles() {
        updateSecondSubtitle()
    }

    override fun isPlayingAd(): Boolean {
        return player.isAd
    }

    /**
     * Adds each side-loaded subtitle from the active list to config. It must run before
     * player.load, because the tracks travel inside the SourceConfig.
     */
    fun addSubtitleTracks(config: SourceConfig) {
        val subtitleList: List<ViuSubtitle> = if (offline) SubtitleConfig.mViuSubtitleList else SubtitleManager.INSTANCE.mViuSubtitleList

        if (!ListUtils2.isEmpty(subtitleList)) {
            // trailers and live streams carry no side-loaded subtitles
            if (videoSource == DiscoverTab.HOME_TRAILER.source || isHomeOrLive(videoSource)) {
                return
            }
            // Entries that are null or have an empty URL are skipped.
            for (viuSubtitle in subtitleList) {
                if (viuSubtitle != null && !TextUtils.isEmpty(viuSubtitle.url)) {
                    viuSubtitle.toString()

                    val subtitleUrl = viuSubtitle.url

                    try {
                        // A URL ending in ".vtt" is loaded as WebVTT, and any other ending is
                        // treated as SubRip. The subtitle name is used as the label, the id and
                        // the language.
                        val subtitleTrack: SubtitleTrack = if (subtitleUrl.endsWith(".vtt")) {
                            SubtitleTrack(subtitleUrl, "text/vtt", viuSubtitle.name!!, viuSubtitle.name, viuSubtitle.isDefault, viuSubtitle.name)
                        } else {
                            SubtitleTrack(subtitleUrl, "application/x-subrip", viuSubtitle.name!!, viuSubtitle.name, viuSubtitle.isDefault, viuSubtitle.name)
                        }
                        config.addSubtitleTrack(subtitleTrack)
                    } catch (exception: Exception) {
                        FirebaseCrashlytics.getInstance().log("addSubtitleToSourceItem-viuSubtitleException=" + exception.message + " CurrentSubtitleUrl=" + subtitleUrl)
                        exception.message
                    }
                }
            }
        }
    }

    /**
     * Makes the second-subtitle ExoPlayer match the current second-subtitle URL: it is released
     * when the URL is empty, and otherwise created if needed, loaded, and synced to the main
     * player.
     */
    fun updateSecondSubtitle() {
        if (!secondSubtitleEnabled) {
            return
        }

        val secondSubtitleUrl: String = (if (offline) SubtitleConfig.currentSecondSubtitleUrl else SubtitleManager.INSTANCE.currentSecondSubtitleUrl) ?: ""
        // Old caption text is cleared first, so it does not stay on screen while the new subtitle
        // loads or after it is turned off.
        subtitleView?.setCaptionText("")
        if (StringUtils2.isEmpty(secondSubtitleUrl)) {
            if (exoPlayerWrapper.player != null) {
                exoPlayerWrapper.player!!.release()
                exoPlayerWrapper.player = null
            }
        } else {
            // the second subtitle is rendered by a separate ExoPlayer kept in sync with the main player
            if (exoPlayerWrapper.player == null) {
                // The ExoPlayer is created only once and reused on later calls. Only its media
                // source is replaced.
                val trackSelector = DefaultTrackSelector(BaseApplication.instance)

                exoPlayerWrapper.player = ExoPlayer.Builder(BaseApplication.instance)
                        .setTrackSelector(trackSelector).build()
                exoPlayerWrapper.player!!.addListener(SubtitleListener(exoPlayerWrapper))
            }
            // The text output is replaced on every call, so captions go to whichever subtitleView
            // is set at that moment.
            exoPlayerWrapper.textOutput = object : AbstractViuTextOutput() {
                override fun onText(charSequence: CharSequence) {
                    charSequence.toString()
                    subtitleView?.setCaptionText(charSequence)
                }
            }
            if (exoPlayerWrapper.player != null) {
                val subtitleUri = Uri.parse(secondSubtitleUrl)
                val sampleMimeType: String = if (secondSubtitleUrl.endsWith(".vtt")) {
                    "text/vtt"
                } else {
                    "application/x-subrip"
                }

                // The forced selection flag lets the player show the lone text track without a
                // language preference having to select it.
                val subtitleFormat = Format.Builder()
                        .setSampleMimeType(sampleMimeType)
                        .setSelectionFlags(C.SELECTION_FLAG_FORCED)
                        .build()
                val subtitleMediaItem = MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                        .setMimeType(subtitleFormat.sampleMimeType)
                        .setSelectionFlags(subtitleFormat.selectionFlags)
                        .build()

                // C.TIME_UNSET leaves the subtitle's duration unknown to the media source.
                val mediaSource = SingleSampleMediaSource.Factory(
                        DefaultDataSource.Factory(BaseApplication.instance)).createMediaSource(subtitleMediaItem, C.TIME_UNSET)
                exoPlayerWrapper.player!!.setMediaSource(mediaSource)
                exoPlayerWrapper.player!!.prepare()
            }

            // Play state and position are copied from the main player at this moment only. Later
            // seeks go through seekTo only on the main player.
            exoPlayerWrapper.player?.playWhenReady = getPlayWhenReady()
            exoPlayerWrapper.player?.seekTo(if (player == null) 0 else getCurrentPosition())

            if (subtitleView != null) {
                // Places the caption according to the active source's "bottom" setting.
                subtitleView!!.changeCaptionPosition(if (offline) SubtitleConfig.isCurrentSecondSubtitleBottom else SubtitleManager.INSTANCE.isCurrentSecondSubtitleBottom)
            }
        }
    }

    /**
     * Builds a streaming SourceConfig, attaches Widevine DRM when the content calls for it, adds
     * subtitle tracks, and loads it.
     */
    fun loadSource(videoUrl: String) {
        val config = SourceConfig.fromUrl(videoUrl)
        val isDRMContent: Boolean
        val drmConfig: WidevineConfig?

        if (isTrailerSource(videoSource)) {
            isDRMContent = VideoSourceManager.INSTANCE.isDrm
            drmConfig = DrmConfigFactory.createWidevineConfig(VideoSourceManager.INSTANCE.license_url, VideoSourceManager.INSTANCE.authorization)
        } else if (isHomeOrLive(videoSource)) {
            // Home and live streams never get a DRM config here.
            isDRMContent = false
            drmConfig = null
        } else {
            isDRMContent = VideoSourceManager.INSTANCE.isDrm
            drmConfig = DrmConfigFactory.createWidevineConfig(VideoSourceManager.INSTANCE.license_url, VideoSourceManager.INSTANCE.authorization)
        }

        // The DRM config is attached only when isDrm is true. Otherwise the config that was built
        // is discarded.
        if (isDRMContent) {
            config.drmConfig = drmConfig
        }
        addSubtitleTracks(config)
        player.load(config)
    }

    override fun onPause() {
        playerView?.onPause()
    }

    override fun onResume() {
        playerView?.onResume()
    }

    override fun onStart() {
        playerView?.onStart()
    }

    override fun onStop() {
        playerView?.onStop()
    }

    /**
     * Unlike destroyPlayer, this keeps the listeners and the player, so a later load can reuse
     * them. It hides the view, clears both caption areas, unloads the source and frees the
     * second-subtitle ExoPlayer.
     */
    override fun release() {
        visibility = View.GONE
        if (subtitleView != null) {
            subtitleView!!.setDialogText("")
            subtitleView!!.setCaptionText("")
        }
        player.unload()

        if (exoPlayerWrapper.player != null) {
            exoPlayerWrapper.player!!.release()
            exoPlayerWrapper.player = null
        }
    }

    override fun seekTo(newPositionMs: Long) {
        try {
            // The milliseconds are divided as a Double, so 12,700 ms seeks to 12.7 s;
            // seekPosition keeps the exact 12,700.
            player.seek(newPositionMs / 1000.0)
            seekPosition = newPositionMs
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setFitToDefaultScreen(invalidate: Boolean) {
        playerView!!.scalingMode = ScalingMode.Fit
        // Repainting is optional here, unlike setZoomScaling, which always posts an invalidate.
        if (invalidate) {
            playerView!!.postInvalidate()
        }
    }

    override fun setM3u8SelectSubtitle(m3u8SelectSubtitle: String?) {
        // Only home and live sources switch the stream's embedded subtitle track. For other
        // sources the call is ignored.
        if (isHomeOrLive(videoSource)) {
            val mSource = player.source
            mSource?.setSubtitleTrack(m3u8SelectSubtitle)
        }
    }

    /**
     * Chooses the live or the on-demand behaviour, then sets the second subtitle player to the
     * same flag.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (isHomeOrLive(videoSource)) {
            setPlayWhenReadyOnlyForLive(playWhenReady)
        } else {
            setPlayWhenReadyOnlyForVideo(playWhenReady)
        }
        exoPlayerWrapper.player?.playWhenReady = playWhenReady
    }

    /**
     * For live, pausing unloads the source instead of pausing it. Resuming reloads it from
     * videoUrl and starts playback.
     */
    fun setPlayWhenReadyOnlyForLive(playWhenReady: Boolean) {
        if (playWhenReady) {
            // The reload is skipped when no URL was loaded or when the player already reports
            // playing, which avoids a double load.
            if (!TextUtils.isEmpty(videoUrl) && !player.isPlaying) {
                loadSource(videoUrl!!)
                player.play()
            }
        } else {
            player.unload()
        }
    }

    override fun setPlayWhenReadyOnlyForVideo(playWhenReady: Boolean) {
        if (playWhenReady) {
            player.play()
        } else {
            player.pause()
        }
    }

    override fun setVideoSource(mVideoSource: Int) {
        videoSource = mVideoSource
    }

    override fun setViuSubtitleView(viuSubtitle: ViuSubtitleView) {
        // Subtitle text always lays out left to right, whatever the app's locale.
        viuSubtitle.layoutDirection = View.LAYOUT_DIRECTION_LTR
        subtitleView = viuSubtitle
    }

    companion object {
        const val DEFAULT_SOURCE = 0
    }

    init {
        // Kotlin runs property initializers and this block in declaration order, so every listener
        // above already exists when it is registered below.
        downloadFinishedListener = DownloadFinishedListener(this)

        // disable Bitmovin player's default UI
        val styleConfig = StyleConfig()
        styleConfig.isUiEnabled = false

        val playerConfig = PlayerConfig()
        playerConfig.styleConfig = styleConfig
        playerConfig.tweaksConfig = TweaksConfig(0.0, false, bandwidthMeterType = BandwidthMeterType.Experimental())
        playerConfig.adaptationConfig = AdaptationConfig(350000L)
        // These four NTP servers give the player an absolute clock for live streams.
        // getCurrentLiveOffset reads that clock through playbackTimeOffsetToAbsoluteTime.
        playerConfig.liveConfig = LiveConfig(synchronization =
                listOf(SynchronizationConfigEntry("time.google.com", LiveSynchronizationMethod.Ntp),
                        SynchronizationConfigEntry("time.cloudflare.com", LiveSynchronizationMethod.Ntp),
                        SynchronizationConfigEntry("time.akamai.com", LiveSynchronizationMethod.Ntp),
                        SynchronizationConfigEntry("pool.ntp.org", LiveSynchronizationMethod.Ntp))
        )

        val bitmovinPlayer = Player.create(getContext(), playerConfig)

        playerView = PlayerView(Objects.requireNonNull(getContext()), bitmovinPlayer)
        addView(playerView)
        // Layout params exist only after addView, so the size is set after the view is added.
        playerView!!.layoutParams.width = LayoutParams.MATCH_PARENT
        playerView!!.layoutParams.height = LayoutParams.MATCH_PARENT

        // The player is read back from the view, which wraps the instance created just above.
        player = playerView!!.player!!

        player.on(PlayerEvent.Active::class.java, activeListener)
        player.on(PlayerEvent.Inactive::class.java, inactiveListener)

        player.on(PlayerEvent.RenderFirstFrame::class.java, renderFirstFrameListener)
        player.on(PlayerEvent.Ready::class.java, readyListener)
        player.on(PlayerEvent.Playing::class.java, playingListener)
        player.on(PlayerEvent.Play::class.java, playListener)

        player.on(PlayerEvent.Paused::class.java, pausedListener)
        player.on(PlayerEvent.PlaybackFinished::class.java, playbackFinishedListener)
        player.on(PlayerEvent.TimeShifted::class.java, timeShiftedListener)
        player.on(PlayerEvent.TimeShift::class.java, timeShiftListener)
        player.on(PlayerEvent.Destroy::class.java, destroyListener)
        player.on(PlayerEvent.Seeked::class.java, seekedListener)
        player.on(PlayerEvent.Seek::class.java, seekListener)
        player.on(PlayerEvent.Error::class.java, errorListener)
        player.on(PlayerEvent.Warning::class.java, warningListener)
        player.on(SourceEvent.DrmDataParsed::class.java, drmDataParsedListener)
        player.on(PlayerEvent.DroppedVideoFrames::class.java, droppedVideoFramesListener)
        player.on(PlayerEvent.Metadata::class.java, metadataListener)
        player.on(SourceEvent.VideoQualityChanged::class.java, videoQualityChangedListener)
        player.on(PlayerEvent.VideoPlaybackQualityChanged::class.java, videoPlaybackQualityChangedListener)
        player.on(PlayerEvent.DvrWindowExceeded::class.java, dvrWindowExceededListener)
        player.on(PlayerEvent.StallStarted::class.java, stallStartedListener)
        player.on(PlayerEvent.StallEnded::class.java, stallEndedListener)
        player.on(PlayerEvent.CueEnter::class.java, cueEnterListener)
        player.on(PlayerEvent.CueExit::class.java, cueExitListener)
        player.on(SourceEvent.SubtitleAdded::class.java, subtitleAddedListener)
        player.on(SourceEvent.DownloadFinished::class.java, downloadFinishedListener)

        // The holder starts with no ExoPlayer. updateSecondSubtitle creates one on demand.
        exoPlayerWrapper = SubtitleHolder()
    }
}
