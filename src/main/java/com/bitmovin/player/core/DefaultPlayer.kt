/*
 * Plays one source at a time on a Media3 ExoPlayer and turns its callbacks into the API's player
 * and source events. load wires a DefaultSource to the player (event forwarding, a track selector,
 * loading state) and prepares its media; unload undoes those steps and resets the flags (ready,
 * seeking, stalled), remembered qualities and active cues, so each source starts clean. ExoPlayer
 * is built on the handler's looper, so its listener callbacks and the time ticker run on that
 * thread, and transfer reports are posted back to it. Once destroy has run, load throws.
 */
package com.bitmovin.player.core

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player as MediaPlayer
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.core.events.DefaultEventEmitter
import com.bitmovin.player.core.metadataconversion.MetadataConverter
import com.bitmovin.player.core.offline.OfflineDownloads
import com.bitmovin.player.core.source.DefaultSource

/**
 * The player [Player.create] returns: runs one source at a time on a Media3 ExoPlayer, on the
 * looper of the thread that creates it, and turns what ExoPlayer reports into the API's events.
 * The events of the loaded source are delivered to the player's listeners as well.
 */
class DefaultPlayer(context: Context, override val config: PlayerConfig) : DefaultEventEmitter(), Player {
    /**
     * Falls back to the given context when applicationContext is null.
     */
    private val appContext: Context = context.applicationContext ?: context
    /**
     * Uses the creating thread's looper, or the main looper if that thread has none. ExoPlayer is
     * built on the same looper, so its callbacks, the ticker and the posted transfer reports all
     * share one thread.
     */
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    /**
     * Kept as a field so track overrides, the bitrate cap and text disabling can be written
     * through its parameters.
     */
    private val trackSelector = DefaultTrackSelector(appContext)
    /**
     * Attached only to the online data source factory below; offline loads build their own factory
     * without it, so they produce no DownloadFinished events.
     */
    private val transferReporter = TransferReporter()
    private val exoPlayer: ExoPlayer = ExoPlayer.Builder(appContext)
        .setTrackSelector(trackSelector)
        .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(appContext).setTransferListener(transferReporter)))
        .setLooper(handler.looper)
        .build()

    /**
     * The loaded source, or null; most getters return neutral values (0, false) while it is null.
     */
    private var currentSource: DefaultSource? = null
    /**
     * Set at the first STATE_READY of a source, so Ready is emitted once per load and buffering
     * before it does not count as a stall.
     */
    private var ready = false
    /**
     * Set by seek until the next STATE_READY, which then emits Seeked; while set, buffering is not
     * reported as a stall.
     */
    private var seeking = false
    /**
     * True between StallStarted and StallEnded, so each is emitted once per stall.
     */
    private var stalled = false
    private var destroyed = false
    /**
     * Last reported renditions; change events fire only when a new one differs, and unload clears
     * them so the next source reports from null.
     */
    private var currentVideoQuality: VideoQuality? = null
    private var downloadVideoQuality: VideoQuality? = null
    /**
     * Cues entered and not yet exited, compared by text in onCues.
     */
    private var activeCues: List<Cue> = emptyList()
    /**
     * Volume that unmute restores.
     */
    private var volumeBeforeMute = 100

    /**
     * Kept as one instance so unload can pass to off the very lambda that load registered.
     */
    private val forwardSourceEvent: (SourceEvent) -> Unit = { emit(it) }

    /**
     * Emits TimeChanged while playing and reposts itself every timeChangedPeriodMs; it ends by not
     * reposting once ExoPlayer stops playing, and onIsPlayingChanged, unload and onPlayerError
     * also remove it.
     */
    private val timeTicker = object : Runnable {
        override fun run() {
            if (!exoPlayer.isPlaying) return
            emit(PlayerEvent.TimeChanged(currentTime))
            handler.postDelayed(this, timeChangedPeriodMs())
        }
    }

    override val source: Source?
        get() = currentSource

    override val isPlaying: Boolean
        get() = exoPlayer.isPlaying

    /**
     * True whenever a source is loaded and playback is not requested, including while autoplay is
     * off before the first play.
     */
    override val isPaused: Boolean
        get() = currentSource != null && !exoPlayer.playWhenReady

    override val isAd: Boolean
        get() = exoPlayer.isPlayingAd

    override val isLive: Boolean
        get() = currentSource != null && exoPlayer.isCurrentMediaItemLive

    /**
     * ExoPlayer reports milliseconds, so 12345 ms reads as 12.345 s.
     */
    override val currentTime: Double
        get() = if (currentSource == null) 0.0 else exoPlayer.currentPosition / 1000.0

    /**
     * Live streams report infinity; a VOD whose length ExoPlayer does not know yet (C.TIME_UNSET)
     * reports 0.
     */
    override val duration: Double
        get() = when {
            currentSource == null -> 0.0
            isLive -> Double.POSITIVE_INFINITY
            exoPlayer.duration == C.TIME_UNSET -> 0.0
            else -> exoPlayer.duration / 1000.0
        }

    /**
     * Start of the current window in absolute seconds, for example windowStartTimeMs 5000 gives
     * 5.0. It is 0 when nothing is loaded or the window has no such time.
     */
    override val playbackTimeOffsetToAbsoluteTime: Double
        get() {
            if (currentSource == null || exoPlayer.currentTimeline.isEmpty) return 0.0
            val window = exoPlayer.currentTimeline.getWindow(exoPlayer.currentMediaItemIndex, Timeline.Window())
            return if (window.windowStartTimeMs == C.TIME_UNSET) 0.0 else window.windowStartTimeMs / 1000.0
        }

    /**
     * ExoPlayer stores volume as 0..1; the getter rounds, so 0.333f reads as 33.
     */
    override var volume: Int
        get() = Math.round(exoPlayer.volume * 100)
        set(value) {
            val wasMuted = isMuted
            // Values outside 0..100 are clamped, so 150 becomes 1.0f and -5 becomes 0f.
            exoPlayer.volume = value.coerceIn(0, 100) / 100f
            // Muted or Unmuted is emitted only when the value crosses zero, so mute, unmute and
            // direct volume changes all report through here.
            if (wasMuted != isMuted) emit(if (isMuted) PlayerEvent.Muted() else PlayerEvent.Unmuted())
        }

    override val isMuted: Boolean
        get() = exoPlayer.volume == 0f

    /**
     * Listeners are added before any other call so no callback is missed; the bitrate cap is
     * written only when it differs from the no-limit default.
     */
    init {
        exoPlayer.addListener(PlayerListener())
        exoPlayer.addAnalyticsListener(QualityListener())
        exoPlayer.playWhenReady = config.playbackConfig.isAutoplayEnabled
        if (config.playbackConfig.isMuted) exoPlayer.volume = 0f
        if (config.adaptationConfig.maxSelectableVideoBitrate != Int.MAX_VALUE) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoBitrate(config.adaptationConfig.maxSelectableVideoBitrate))
        }
        emit(PlayerEvent.Active())
    }

    /**
     * Source.create yields the DefaultSource that the other overload requires.
     */
    override fun load(sourceConfig: SourceConfig) = load(Source.create(sourceConfig))

    override fun load(source: Source) {
        // After destroy, ExoPlayer has been released, so load fails with IllegalStateException.
        check(!destroyed) { "The player has been destroyed" }
        unload()
        // Each source starts as the config says, not as the one before it left off.
        exoPlayer.playWhenReady = config.playbackConfig.isAutoplayEnabled
        // Only DefaultSource works here; any other Source implementation fails this cast with
        // ClassCastException.
        val newSource = source as DefaultSource
        currentSource = newSource
        // Subscribed before Load is emitted, so player listeners receive Load and every later
        // source event.
        newSource.on(SourceEvent::class, forwardSourceEvent)
        // Lets the source's setSubtitleTrack and setAudioTrack reach this player's track selector;
        // unload sets it back to null.
        newSource.selector = SourceTrackSelector()
        newSource.isActive = true
        newSource.loadingState = LoadingState.Loading
        newSource.emit(SourceEvent.Load(newSource))
        val mediaItem = toMediaItem(newSource.config)
        val offlineConfig = newSource.config as? OfflineSourceConfig
        if (offlineConfig == null) {
            // Online items go through ExoPlayer's own media source factory, which carries the
            // transfer reporter.
            exoPlayer.setMediaItem(mediaItem)
        } else {
            // Downloaded content plays from its cache; with restrictToOffline nothing is fetched.
            val cacheFactory = CacheDataSource.Factory().setCache(OfflineDownloads.cacheOf(appContext, offlineConfig.cacheDirectory))
                .setUpstreamDataSourceFactory(if (offlineConfig.isRestrictToOffline) null else DefaultDataSource.Factory(appContext))
            exoPlayer.setMediaSource(DefaultMediaSourceFactory(cacheFactory).createMediaSource(mediaItem))
        }
        // startOffset is in seconds, so 12.5 seeks to 12500 ms; the seek is issued before prepare
        // so playback begins there.
        newSource.config.options.startOffset?.let { exoPlayer.seekTo((it * 1000).toLong()) }
        exoPlayer.prepare()
    }

    override fun unload() {
        // Nothing to do when no source is loaded.
        val old = currentSource ?: return
        // The ticker is removed before stopping so no TimeChanged for the old source follows.
        handler.removeCallbacks(timeTicker)
        // stop followed by clearMediaItems leaves ExoPlayer idle and empty for the next
        // setMediaItem or setMediaSource.
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        // Flags are reset so Ready, Seeked and stall events start fresh for the next source.
        currentSource = null
        ready = false
        seeking = false
        stalled = false
        activeCues = emptyList()
        currentVideoQuality = null
        downloadVideoQuality = null
        old.isActive = false
        old.loadingState = LoadingState.Unloaded
        old.selector = null
        // Emitted while the forwarding listener is still attached, so player listeners also get
        // Unloaded; off comes after.
        old.emit(SourceEvent.Unloaded())
        old.off(forwardSourceEvent)
    }

    override fun play() {
        // Ignored when nothing is loaded or playback is already requested, unless playback has
        // ended, in which case play replays.
        if (currentSource == null || (exoPlayer.playWhenReady && exoPlayer.playbackState != MediaPlayer.STATE_ENDED)) return
        // After the end, play restarts from ExoPlayer's default position.
        if (exoPlayer.playbackState == MediaPlayer.STATE_ENDED) exoPlayer.seekToDefaultPosition()
        // Play is emitted before playWhenReady changes; Playing follows later from
        // onIsPlayingChanged.
        emit(PlayerEvent.Play(currentTime))
        exoPlayer.playWhenReady = true
    }

    override fun pause() {
        // Only requested playback can be paused, so Paused is emitted once per pause.
        if (currentSource == null || !exoPlayer.playWhenReady) return
        exoPlayer.playWhenReady = false
        emit(PlayerEvent.Paused(currentTime))
    }

    override fun seek(time: Double) {
        val source = currentSource ?: return
        // For VOD the target is clamped to the known duration: with 60 s, seek(75) goes to 60 and
        // seek(-3) goes to 0. Live or unknown durations only clamp below zero.
        val target = if (isLive || duration <= 0.0) time.coerceAtLeast(0.0) else time.coerceIn(0.0, duration)
        // Seek carries the position before seeking and the clamped target.
        emit(PlayerEvent.Seek(SeekPosition(source, currentTime), SeekPosition(source, target)))
        // Set before seekTo so the buffering the seek causes is not reported as a stall and the
        // next READY emits Seeked.
        seeking = true
        exoPlayer.seekTo((target * 1000).toLong())
    }

    override fun mute() {
        if (isMuted) return
        // Remembered so unmute can restore it; setting 0 then emits Muted through the volume
        // setter.
        volumeBeforeMute = volume
        volume = 0
    }

    override fun unmute() {
        if (!isMuted) return
        // Falls back to 100 when the remembered volume was 0.
        volume = if (volumeBeforeMute > 0) volumeBeforeMute else 100
    }

    override fun setSubtitle(trackId: String?) {
        // Delegates to the source, which selects through SourceTrackSelector; without a source
        // nothing happens.
        currentSource?.setSubtitleTrack(trackId)
    }

    override fun destroy() {
        // Any call after the first returns at once.
        if (destroyed) return
        unload()
        // Inactive and Destroy are emitted before ExoPlayer is released and clear() runs.
        emit(PlayerEvent.Inactive())
        emit(PlayerEvent.Destroy())
        // Set after the final events; from here on load throws.
        destroyed = true
        exoPlayer.release()
        clear()
    }

    /** Shows the video on [view]. */
    fun setVideoSurfaceView(view: SurfaceView) = exoPlayer.setVideoSurfaceView(view)

    fun clearVideoSurfaceView(view: SurfaceView) = exoPlayer.clearVideoSurfaceView(view)

    /** The video size, or null while none is known. */
    val videoSize: VideoSize?
        get() = exoPlayer.videoSize.takeIf { it.width > 0 && it.height > 0 }

    /**
     * Emits the old and new mode so listeners see the change.
     */
    internal fun onScalingModeChanged(from: ScalingMode, to: ScalingMode) = emit(PlayerEvent.ScalingModeChanged(from, to))

    /**
     * The interval is in seconds from the tweaks config, so 0.5 gives 500 ms; zero or a negative
     * value falls back to PROGRESS_TICK_MS (200 ms).
     */
    private fun timeChangedPeriodMs(): Long {
        val interval = config.tweaksConfig.timeChangedInterval
        return if (interval > 0) (interval * 1000).toLong() else PROGRESS_TICK_MS
    }

    /**
     * Builds the media item. The MIME type tells ExoPlayer which media source to use; Progressive
     * sets none, leaving the format to be detected from the content. DRM and side-loaded subtitles
     * are attached when present.
     */
    private fun toMediaItem(config: SourceConfig): MediaItem {
        val builder = MediaItem.Builder().setUri(Uri.parse(config.url))
        when (config.type) {
            SourceType.Dash -> builder.setMimeType(MimeTypes.APPLICATION_MPD)
            SourceType.Hls -> builder.setMimeType(MimeTypes.APPLICATION_M3U8)
            SourceType.Smooth -> builder.setMimeType(MimeTypes.APPLICATION_SS)
            SourceType.Progressive -> Unit
        }
        // License URL and headers are set only when the DRM config provides them.
        config.drmConfig?.let { drm ->
            val drmBuilder = MediaItem.DrmConfiguration.Builder(drm.uuid)
            drm.licenseUrl?.let { drmBuilder.setLicenseUri(it) }
            drm.httpHeaders?.let { drmBuilder.setLicenseRequestHeaders(it) }
            builder.setDrmConfiguration(drmBuilder.build())
        }
        // Only side-loaded tracks with a URL become subtitle configurations. Both flags can
        // combine, so a default forced track gets SELECTION_FLAG_DEFAULT or SELECTION_FLAG_FORCED.
        builder.setSubtitleConfigurations(
            config.subtitleTracks.filter { it.url != null }.map { track ->
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(track.url))
                    .setId(track.id)
                    .setLabel(track.label)
                    .setLanguage(track.language)
                    .setMimeType(track.mimeType)
                    .setSelectionFlags(
                        (if (track.isDefault) C.SELECTION_FLAG_DEFAULT else 0) or (if (track.isForced) C.SELECTION_FLAG_FORCED else 0),
                    )
                    .build()
            },
        )
        return builder.build()
    }

    /** The subtitle track of the source that a text format stands for: a side-loaded one by id, else one from the stream. */
    private fun subtitleTrackOf(format: Format, index: Int): SubtitleTrack {
        val sideLoaded = currentSource?.config?.subtitleTracks.orEmpty()
        // A format matches a side-loaded track when its id equals the track id or ends in ":" plus
        // it, so format id "1:en" matches track id "en". The config's own instance is returned, so
        // equality with it holds.
        sideLoaded.firstOrNull { format.id != null && (format.id == it.id || format.id!!.endsWith(":" + it.id)) }?.let { return it }
        // Stream tracks without an id are named by their index among text groups, such as
        // "subtitle-2". onTracksChanged and findGroup count indices the same way, so a rebuilt
        // track equals the listed one.
        val id = format.id ?: "subtitle-$index"
        // The label falls back to the language, then to the id.
        return SubtitleTrack(null, format.sampleMimeType, format.label ?: format.language ?: id, id, false, format.language)
    }

    /**
     * Mirrors subtitle naming ("audio-<index>" without an id). Selection compares these data
     * classes, so the mapping must stay identical between listing and selecting.
     */
    private fun audioTrackOf(format: Format, index: Int): AudioTrack {
        val id = format.id ?: "audio-$index"
        return AudioTrack(null, format.label ?: format.language ?: id, id, false, format.language)
    }

    /**
     * Without a format id, the id is built from width, height and bitrate, such as
     * "1280x720@3000000"; equality of all these values decides whether a change is reported.
     */
    private fun videoQualityOf(format: Format): VideoQuality = VideoQuality(
        format.id ?: "${format.width}x${format.height}@${format.bitrate}",
        format.label,
        format.bitrate,
        format.averageBitrate,
        format.peakBitrate,
        format.codecs,
        format.frameRate,
        format.width,
        format.height,
    )

    /**
     * Turns a source's track choice into DefaultTrackSelector overrides by finding the group whose
     * first format maps to the chosen track.
     */
    private inner class SourceTrackSelector : DefaultSource.TrackSelector {
        override fun selectSubtitleTrack(track: SubtitleTrack?) {
            // Text overrides are cleared first so at most one subtitle override exists.
            val parameters = trackSelector.buildUponParameters().clearOverridesOfType(C.TRACK_TYPE_TEXT)
            val group = track?.let { findGroup(C.TRACK_TYPE_TEXT) { format, index -> subtitleTrackOf(format, index) == it } }
            // No track, or no matching group, switches text off entirely.
            if (group == null) {
                parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            } else {
                // Re-enables text and forces the first track of the group.
                parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).addOverride(TrackSelectionOverride(group.mediaTrackGroup, 0))
            }
            trackSelector.setParameters(parameters)
        }

        override fun selectAudioTrack(track: AudioTrack) {
            // An audio track with no matching group leaves the current selection unchanged.
            val group = findGroup(C.TRACK_TYPE_AUDIO) { format, index -> audioTrackOf(format, index) == track } ?: return
            trackSelector.setParameters(
                trackSelector.buildUponParameters().clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    .addOverride(TrackSelectionOverride(group.mediaTrackGroup, 0)),
            )
        }

        // The index counts only groups of the given type, matching how onTracksChanged numbers
        // them; each group's first format stands for the group.
        private fun findGroup(type: Int, matches: (Format, Int) -> Boolean): Tracks.Group? =
            exoPlayer.currentTracks.groups.filter { it.type == type }
                .withIndex().firstOrNull { (index, group) -> matches(group.getTrackFormat(0), index) }?.value
    }

    private inner class PlayerListener : MediaPlayer.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            val source = currentSource ?: return
            // Placeholder windows stand in before the media is known; they are skipped so Loaded
            // and the duration report real values.
            if (timeline.isEmpty || timeline.getWindow(exoPlayer.currentMediaItemIndex, Timeline.Window()).isPlaceholder) return
            val newDuration = duration
            // Loaded is emitted once per load, the first time a real timeline arrives.
            if (source.loadingState != LoadingState.Loaded) {
                source.loadingState = LoadingState.Loaded
                source.emit(SourceEvent.Loaded(source))
            }
            // Only positive, changed durations are reported. An unknown VOD duration (0) is
            // skipped, and a live source reports infinity once, going from -1 to Infinity.
            if (newDuration != source.duration && newDuration > 0) {
                val old = source.duration
                source.duration = newDuration
                source.emit(SourceEvent.DurationChanged(old, newDuration))
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                MediaPlayer.STATE_READY -> {
                    if (!ready) {
                        ready = true
                        emit(PlayerEvent.Ready())
                    }
                    if (seeking) {
                        seeking = false
                        emit(PlayerEvent.Seeked())
                    }
                    if (stalled) {
                        stalled = false
                        emit(PlayerEvent.StallEnded())
                    }
                }
                // A stall is buffering after the first READY that is not caused by a seek and
                // happens while playback is requested; the stalled flag limits it to one
                // StallStarted.
                MediaPlayer.STATE_BUFFERING -> if (ready && !seeking && exoPlayer.playWhenReady && !stalled) {
                    stalled = true
                    emit(PlayerEvent.StallStarted())
                }
                MediaPlayer.STATE_ENDED -> {
                    // A last TimeChanged reports the end position, because the ticker stops with
                    // playback.
                    if (currentSource != null) {
                        emit(PlayerEvent.TimeChanged(currentTime))
                        emit(PlayerEvent.PlaybackFinished())
                    }
                }
                else -> Unit
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Removing first keeps a single ticker running even when isPlaying flips repeatedly.
            handler.removeCallbacks(timeTicker)
            if (isPlaying) {
                emit(PlayerEvent.Playing(currentTime))
                handler.postDelayed(timeTicker, timeChangedPeriodMs())
            }
        }

        override fun onRenderedFirstFrame() = emit(PlayerEvent.RenderFirstFrame())

        override fun onMetadata(metadata: androidx.media3.common.Metadata) {
            // Empty metadata, and metadata the converter cannot turn into API metadata, produce no
            // event; the event's type is that of the first entry.
            if (metadata.length() == 0) return
            val converted = MetadataConverter.toMetadata(metadata, currentTime) ?: return
            if (converted.length() > 0) emit(PlayerEvent.Metadata(converted, converted[0].type))
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Media3 reports a zero size while it is unknown; such sizes are not forwarded.
            if (videoSize.width == 0 || videoSize.height == 0) return
            // The aspect ratio includes the pixel aspect, so 1440x1080 with ratio 4/3 gives 1440 ×
            // 1.333 / 1080 ≈ 1.78.
            emit(PlayerEvent.VideoSizeChanged(videoSize.width, videoSize.height, videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height))
        }

        override fun onTracksChanged(tracks: Tracks) {
            val source = currentSource ?: return
            val textGroups = tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }
            // Stream subtitles are the text groups minus the side-loaded tracks, which
            // subtitleTrackOf returns as the config's own instances.
            val streamSubtitles = textGroups.mapIndexed { index, group -> subtitleTrackOf(group.getTrackFormat(0), index) }
                .filter { it !in source.config.subtitleTracks }
            source.updateStreamSubtitleTracks(streamSubtitles)
            // A subtitle chosen before the tracks were known (which then found no group to select) is applied once they are.
            if (source.selectedSubtitleTrack != null && textGroups.none { it.isSelected }) {
                source.selector?.selectSubtitleTrack(source.selectedSubtitleTrack)
            }
            val audioGroups = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
            val audioTracks = audioGroups.mapIndexed { index, group -> audioTrackOf(group.getTrackFormat(0), index) }
            // The first selected audio group names the selected track; if none is selected, it is
            // null.
            val selected = audioGroups.indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.let { audioTracks[it] }
            source.updateAudioTracks(audioTracks, selected, currentTime)
        }

        override fun onCues(cueGroup: CueGroup) {
            val now = currentTime
            // Media3 cues carry no times here, so each gets the current position as both start and
            // end.
            val cues = cueGroup.cues.map { Cue(now, now, it.text?.toString(), it.text as? android.text.Spanned, null, it.bitmap) }
            // Cues are told apart by text: an active cue whose text is gone exits, and a cue with
            // new text enters.
            val ended = activeCues.filter { old -> cues.none { it.text == old.text } }
            val started = cues.filter { new -> activeCues.none { it.text == new.text } }
            // Kept cues stay unchanged, so an exiting cue still has the start it got on entry and
            // only its end is set to now.
            activeCues = activeCues.filter { it !in ended } + started
            // Exits are emitted before enters, so a replaced line leaves before the new one
            // appears.
            ended.forEach { emit(PlayerEvent.CueExit(it.copy(end = now))) }
            started.forEach { emit(PlayerEvent.CueEnter(it)) }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Playback stops on error, so the ticker stops too.
            handler.removeCallbacks(timeTicker)
            // The message prefers the cause's message, then the exception's own, then the Media3
            // code name.
            val message = error.cause?.message ?: error.message ?: error.errorCodeName
            // A source error is raised only for codes that map to a SourceErrorCode, and always
            // before the player error, which is emitted in every case.
            val sourceCode = sourceErrorCodeOf(error)
            val source = currentSource
            if (sourceCode != null && source != null) {
                source.emit(SourceEvent.Error(sourceCode, message, error))
            }
            emit(PlayerEvent.Error(playerErrorCodeOf(error), message, error))
        }
    }

    /** Reports the video rendition being played and the one being downloaded. */
    private inner class QualityListener : AnalyticsListener {
        /**
         * Fires when the decoder's input format changes, that is, when the rendition being played
         * changes; data-class equality filters repeats.
         */
        override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: androidx.media3.exoplayer.DecoderReuseEvaluation?) {
            val quality = videoQualityOf(format)
            if (quality == currentVideoQuality) return
            val old = currentVideoQuality
            currentVideoQuality = quality
            emit(PlayerEvent.VideoPlaybackQualityChanged(old, quality))
        }

        override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
            val format = mediaLoadData.trackFormat ?: return
            // Only video loads count: video tracks, or default-type (muxed) loads whose format has
            // a height.
            if (mediaLoadData.trackType != C.TRACK_TYPE_VIDEO && !(mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT && format.height > 0)) return
            val quality = videoQualityOf(format)
            if (quality == downloadVideoQuality) return
            val old = downloadVideoQuality
            downloadVideoQuality = quality
            // The rendition adaptation chose is the one it loads next.
            currentSource?.emit(SourceEvent.VideoQualityChanged(old, quality))
            currentSource?.emit(SourceEvent.VideoDownloadQualityChanged(old, quality))
        }

        /**
         * Elapsed time is converted to seconds, so 2500 ms becomes 2.5.
         */
        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) =
            emit(PlayerEvent.DroppedVideoFrames(droppedFrames, elapsedMs / 1000.0))
    }

    /** Reports each finished HTTP transfer of the loaded source as SourceEvent.DownloadFinished (on the player's thread). */
    private inner class TransferReporter : TransferListener {
        /**
         * Keyed by DataSpec and filled from the threads that load data, hence concurrent maps.
         */
        private val starts = java.util.concurrent.ConcurrentHashMap<DataSpec, Long>()
        private val sizes = java.util.concurrent.ConcurrentHashMap<DataSpec, Long>()

        /** Status and final URL, read while the connection is open (a closed HTTP data source reports neither). */
        private val responses = java.util.concurrent.ConcurrentHashMap<DataSpec, Pair<Int, String?>>()

        override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            // Only network transfers are timed; local and cache reads are ignored.
            if (isNetwork) starts[dataSpec] = android.os.SystemClock.elapsedRealtime()
        }

        override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            if (!isNetwork) return
            sizes[dataSpec] = 0L
            // The status is -1 when the source is not an HttpDataSource.
            responses[dataSpec] = ((source as? HttpDataSource)?.responseCode ?: -1) to source.uri?.toString()
        }

        override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
            // Bytes are summed only for transfers that started; otherwise computeIfPresent adds
            // nothing.
            if (isNetwork) sizes.computeIfPresent(dataSpec) { _, size -> size + bytesTransferred }
        }

        override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            if (!isNetwork) return
            // A transfer without a recorded start is not reported.
            val start = starts.remove(dataSpec) ?: return
            val size = sizes.remove(dataSpec) ?: 0L
            // Elapsed wall time, so 1500 ms gives 1.5 s.
            val seconds = (android.os.SystemClock.elapsedRealtime() - start) / 1000.0
            val (status, finalUrl) = responses.remove(dataSpec) ?: (-1 to null)
            val url = dataSpec.uri.toString()
            // A redirect is reported only when the final URL differs from the requested one.
            val redirect = finalUrl?.takeIf { it != url }
            // Posted to the player's looper, and dropped if no source is loaded when it runs.
            handler.post {
                val current = currentSource ?: return@post
                // Success means a 2xx status, so -1 (unknown) counts as failure.
                current.emit(SourceEvent.DownloadFinished(requestTypeOf(current.config, url), url, redirect, seconds, status, size, status in 200..299))
            }
        }
    }

    private companion object {
        /**
         * Default TimeChanged period, in milliseconds.
         */
        const val PROGRESS_TICK_MS = 200L

        /** What a request of [config]'s playback was for, as far as its URL tells. */
        fun requestTypeOf(config: SourceConfig, url: String): HttpRequestType {
            // Only the path is used, lowercased, so a query string cannot hide the extension.
            val path = Uri.parse(url).path.orEmpty().lowercase()
            return when {
                // The configured URL itself is the manifest, or the media file for progressive
                // sources.
                url == config.url -> when (config.type) {
                    SourceType.Dash -> HttpRequestType.ManifestDash
                    SourceType.Hls -> HttpRequestType.ManifestHlsMaster
                    SourceType.Smooth -> HttpRequestType.ManifestSmooth
                    SourceType.Progressive -> HttpRequestType.MediaProgressive
                }
                // Any other .m3u8 path counts as a variant playlist, such as a path ending in
                // /720p.m3u8 followed by a query.
                path.endsWith(".m3u8") -> HttpRequestType.ManifestHlsVariant
                path.endsWith(".vtt") || path.endsWith(".srt") || path.endsWith(".ttml") -> HttpRequestType.MediaSubtitles
                else -> HttpRequestType.Unknown
            }
        }

        /**
         * Exact codes come before the ranges that contain them, because when takes the first
         * matching branch; the ranges cover Media3's blocks of related codes. Unmapped codes give
         * null, and then only a player error is raised.
         */
        fun sourceErrorCodeOf(error: PlaybackException): SourceErrorCode? = when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> SourceErrorCode.ConnectionFailed
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> SourceErrorCode.ConnectionTimeout
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> SourceErrorCode.HttpStatusCode
            PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> SourceErrorCode.ClearTextConnection
            in PlaybackException.ERROR_CODE_IO_UNSPECIFIED..PlaybackException.ERROR_CODE_IO_UNSPECIFIED + 999 -> SourceErrorCode.Io
            in PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED..PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED + 999 -> SourceErrorCode.General
            PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> SourceErrorCode.DrmUnsupported
            PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> SourceErrorCode.DrmRequestFailed
            PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> SourceErrorCode.DrmKeyExpired
            in PlaybackException.ERROR_CODE_DRM_UNSPECIFIED..PlaybackException.ERROR_CODE_DRM_UNSPECIFIED + 999 -> SourceErrorCode.DrmGeneral
            else -> null
        }

        /**
         * Same ordering as above: exact decoder codes come before the decoder block, and
         * everything else is General.
         */
        fun playerErrorCodeOf(error: PlaybackException): PlayerErrorCode = when (error.errorCode) {
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> PlayerErrorCode.DecoderInitialization
            PlaybackException.ERROR_CODE_DECODING_FAILED -> PlayerErrorCode.DecodingFailed
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> PlayerErrorCode.DecodingUnsupported
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> PlayerErrorCode.DecodingExceedsCapabilities
            in PlaybackException.ERROR_CODE_DECODER_INIT_FAILED..PlaybackException.ERROR_CODE_DECODER_INIT_FAILED + 999 -> PlayerErrorCode.DecoderGeneral
            PlaybackException.ERROR_CODE_TIMEOUT -> PlayerErrorCode.Timeout
            else -> PlayerErrorCode.General
        }
    }
}
