/*
 * Adapts an ExoPlayer to the PlayerAdapter interface. The player is built once in the constructor
 * from the injected track selector, load control, bandwidth meter, analytics collector and
 * renderers factory. Almost every call goes through runOnAppThread, which blocks the caller until
 * the block has run on the player's application looper. The live-offset values in playerState are
 * read and written through suspending calls on the playback looper instead. Player and analytics
 * listeners are also kept in local sets so they can be detached before the player is released, and
 * after release the listener methods and setVideoFrameMetadataListener do nothing.
 */
package com.bitmovin.player.core.decoder

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.abr.PlayerTrackSelector
import com.bitmovin.player.core.analytics.PlayerAnalyticsCollector
import com.bitmovin.player.core.codec.CodecVideoRenderer
import com.bitmovin.player.core.codec.PlayerRenderersFactory
import com.bitmovin.player.core.datasource.ForwardingBandwidthMeter
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.playback.DispatcherFactoryProvider
import com.bitmovin.player.core.playback.PlayerModule
import com.bitmovin.player.core.playback.TimeConverter
import com.bitmovin.player.core.state.StateHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.PlayerStateHolder

class ExoPlayerWrapper(
    context: Context,
    stateHolder: StateHolder,
    provider: ScopeProvider,
    eventEmitter: EventEmitter,
    trackSelector: PlayerTrackSelector,
    loadControl: BufferingLoadControl,
    analyticsCollectorFactory: PlayerAnalyticsCollector,
    playerComponent: PlayerComponent,
    bandwidthMeter: ForwardingBandwidthMeter,
    config: ExoPlayerConfig
) : PlayerAdapter {

    /**
     * Property initializers run in declaration order, so playerModule must stay above scope,
     * playerState and rendererFactory, which all call it.
     */
    private val playerModule: PlayerModule = DispatcherFactoryProvider.get()

    private val scope: CoroutineScope = provider.createMainScope()
    /**
     * Handed to the builder as the live playback speed control; its target and minimum live
     * offsets are later accessed only through runOnPlaybackThread.
     */
    private val playerState: PlayerStateHolder = playerModule.createStateHolder()

    /**
     * Lazy because player is only assigned in init, after the property initializers have run, so
     * an eager initializer would read player before it exists. The first access comes in init,
     * after builder.build().
     */
    private val appThreadDispatcher: HandlerDispatcher by lazy {
        playerModule.createLooperHandler(player.applicationLooper, "ExoPlayer app thread dispatcher")
    }

    /**
     * Lazy for the same reason; it is first created by the first suspending playback-thread call.
     */
    private val playbackThreadDispatcher: CoroutineDispatcher by lazy {
        playerModule.createHandlerThread(player.playbackLooper, "ExoPlayer playback thread dispatcher")
    }

    private val rendererFactory: PlayerRenderersFactory = playerModule.createRenderersFactory(
        context,
        eventEmitter,
        playerComponent,
        config.rendererSettings,
        config.decoderSettings,
        config.codecSettings,
        config.extensionSettings,
        config.mediaCodecSettings
    )
    private val loadControl = loadControl
    private var surfaceHolder: SurfaceHolder? = null
    private var surface: Surface? = null
    private var textureView: TextureView? = null
    private val player: ExoPlayer
    private val playerComponent = playerComponent

    /**
     * Immutable sets are replaced on each add or remove, so adding the same listener twice keeps
     * one entry; detachListeners iterates them to undo every registration at release.
     */
    private var listeners = emptySet<Player.Listener>()
    private var analyticsListeners = emptySet<AnalyticsListener>()
    /**
     * Set first in release so that the listener add and remove methods return early once the
     * player is gone.
     */
    private var released = false

    init {
        val builder = playerModule.createExoPlayerBuilder(context, rendererFactory).apply {
            setTrackSelector(trackSelector)
            setLoadControl(loadControl)
            // With lazy preparation off, media sources are prepared as soon as they are added
            // rather than on demand.
            setUseLazyPreparation(false)
            setAnalyticsCollector(analyticsCollectorFactory)
            setBandwidthMeter(bandwidthMeter)
            setAudioAttributes(AudioAttributes.DEFAULT, config.handleAudioFocus)
            setHandleAudioBecomingNoisy(config.handleAudioBecomingNoisy)
            setLivePlaybackSpeedControl(playerState)

            // Direct builder field writes, guarded like the builder's own setters
            config.targetLiveOffsetMs?.let { targetLiveOffsetMs ->
                val timeUs = TimeConverter.toTimeUs(targetLiveOffsetMs)
                // Assertions.checkState throws IllegalStateException when x is true, so the write
                // below is then never reached.
                Assertions.checkState(!x)
                v = timeUs
            }

            config.minBufferSeconds?.let { minBufferSec ->
                val timeUs = TimeConverter.toTimeUs(minBufferSec)
                Assertions.checkState(!x)
                u = timeUs
            }

            if (config.useOptionalPlayerComponent) {
                val component = OptionalPlayerComponent()
                Assertions.checkState(!x)
                z = component
            }
        }

        player = builder.build()
        updateListeners()
        when {
            surface != null -> runOnAppThread {
                player.setVideoSurface(surface)
            }
            surfaceHolder != null -> runOnAppThread {
                player.setVideoSurfaceHolder(surfaceHolder)
            }
            textureView != null -> runOnAppThread {
                player.setVideoTextureView(textureView)
            }
        }

        // Pushes explicit starting values into the fresh player. Volume comes from the stored
        // state: muted gives 0, otherwise the 0–100 value is scaled, so 75 becomes 0.75.
        setPlaybackParameters(PlaybackParameters.DEFAULT)
        setVolume(
            if (stateHolder.playerState.volume.value.isMuted) 0f
            else stateHolder.playerState.volume.value.value.toFloat() / 100f
        )
        setPlayWhenReady(false)
        setSeekParameters(SeekParameters.DEFAULT)
    }

    private fun updateListeners() {
        analyticsListeners.forEach { player.addAnalyticsListener(it) }
        listeners.forEach { player.addListener(it) }
    }

    private fun clearListeners() {
        listeners = emptySet()
        analyticsListeners = emptySet()
    }

    override fun getBufferedPosition(): Long {
        return runOnAppThread { player.bufferedPosition }
    }

    override fun getCurrentPosition(): Long {
        return runOnAppThread { player.currentPosition }
    }

    override fun getCurrentTimeline(): Timeline {
        return runOnAppThread { player.currentTimeline }
    }

    override fun getCurrentTracks(): Tracks {
        return runOnAppThread { player.currentTracks }
    }

    override fun getDuration(): Long {
        return runOnAppThread { player.duration }
    }

    override fun getPlayWhenReady(): Boolean {
        return runOnAppThread { player.playWhenReady }
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return runOnAppThread { player.playbackParameters }
    }

    override fun getPlaybackState(): Int {
        return runOnAppThread { player.playbackState }
    }

    override fun getRendererCount(): Int {
        return runOnAppThread { player.rendererCount }
    }

    override fun getRendererCapabilities(): Array<RendererCapabilities> {
        // getRendererCount makes its own runOnAppThread call; because the dispatcher is immediate
        // and this block already runs on the app thread, that nested call executes inline.
        return runOnAppThread {
            (0 until getRendererCount()).map { index ->
                player.getRenderer(index).capabilities
            }.toTypedArray()
        }
    }

    override fun getRendererType(index: Int): Int {
        return runOnAppThread { player.getRendererType(index) }
    }

    override fun getCurrentLiveOffset(): Long = runOnAppThread { player.currentLiveOffset }

    override fun prepare() = runOnAppThread { player.prepare() }

    /**
     * Order matters here. The released flag blocks further listener changes, and listeners are
     * detached before player.release(). The local sets are cleared only at the end, because
     * detachListeners iterates them.
     */
    override fun release() {
        released = true
        scope.cancel()
        playerComponent.dispose()
        releasePlayer()
        clearListeners()
    }

    /**
     * A null listener is ignored; otherwise it is dropped from the local set as well as from the
     * player.
     */
    override fun removeAnalyticsListener(analyticsListener: AnalyticsListener?) {
        if (released) return
        analyticsListener?.let {
            analyticsListeners = analyticsListeners - it
            player.removeAnalyticsListener(it)
        }
    }

    override fun setPlaybackParameters(playbackParams: PlaybackParameters) =
        runOnAppThread { player.setPlaybackParameters(playbackParams) }

    override fun setPlayWhenReady(playWhenReady: Boolean) = runOnAppThread { player.setPlayWhenReady(playWhenReady) }

    override fun setSeekParameters(seekParameters: SeekParameters) =
        runOnAppThread { player.setSeekParameters(seekParameters) }

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        if (released) return
        runOnAppThread { player.setVideoFrameMetadataListener(listener) }
    }

    /**
     * Each video output setter stores its own target and clears the other two, so at most one of
     * surface, surfaceHolder and textureView is non-null at a time.
     */
    override fun setVideoSurface(surface: Surface?) {
        this.surface = surface
        surfaceHolder = null
        textureView = null
        runOnAppThread { player.setVideoSurface(surface) }
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        this.surfaceHolder = surfaceHolder
        this.surface = null
        this.textureView = null
        runOnAppThread { player.setVideoSurfaceHolder(surfaceHolder) }
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        this.textureView = textureView
        this.surface = null
        this.surfaceHolder = null
        runOnAppThread { player.setVideoTextureView(textureView) }
    }

    /**
     * Clamps to the 0..1 range, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
     */
    override fun setVolume(volume: Float) = runOnAppThread { player.setVolume(volume.coerceIn(0f, 1f)) }

    /**
     * The nested setPlayWhenReady runs inline because the block is already on the app thread,
     * which leaves the player both stopped and paused.
     */
    override fun stop() = runOnAppThread {
        player.stop()
        setPlayWhenReady(false)
    }

    /**
     * A null listener is ignored; otherwise it is recorded in the local set as well, so that
     * release can detach it.
     */
    override fun addAnalyticsListener(analyticsListener: AnalyticsListener?) {
        if (released) return
        analyticsListener?.let {
            analyticsListeners = analyticsListeners + it
            player.addAnalyticsListener(it)
        }
    }

    override fun isCurrentMediaItemLive(): Boolean = runOnAppThread { player.isCurrentMediaItemLive }

    override fun addListener(listener: Player.Listener?) {
        if (released) return
        listener?.let {
            listeners = listeners + it
            player.addListener(it)
        }
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) {
        runOnAppThread { player.addMediaSource(index, mediaSource) }
    }

    override fun removeListener(listener: Player.Listener?) {
        if (released) return
        listener?.let {
            listeners = listeners - it
            player.removeListener(it)
        }
    }

    override fun getAudioFormat(): Format? = player.audioFormat

    override fun getVideoFormat(): Format? = player.videoFormat

    override fun getPlaybackLooper(): Looper = player.playbackLooper

    // Minimum possible live offset plus three deviations, or C.TIME_UNSET while either is unknown.
    override suspend fun getLiveOffsetLowerBoundUs(): Long = runOnPlaybackThread {
        val minOffsetUs = playerState.minPossibleLiveOffsetUs
        var lowerBoundUs = C.TIME_UNSET
        if (minOffsetUs != C.TIME_UNSET) {
            val deviationUs = playerState.minPossibleLiveOffsetDeviationUs
            if (deviationUs != C.TIME_UNSET) {
                // Example: a minimum offset of 2,000,000 µs and a deviation of 500,000 µs give
                // 500,000 × 3 + 2,000,000 = 3,500,000 µs. If either value is C.TIME_UNSET, the
                // result stays C.TIME_UNSET.
                lowerBoundUs = deviationUs * 3L + minOffsetUs
            }
        }
        lowerBoundUs
    }

    /**
     * runBlocking holds the calling thread until the block has finished on the application looper,
     * then returns its result or rethrows its exception. The immediate dispatcher runs the block
     * in place when the caller is already on that looper, which is what lets nested calls from
     * inside another block run without being queued.
     */
    private fun <T> runOnAppThread(block: () -> T): T {
        return runBlocking(appThreadDispatcher.immediate) {
            block()
        }
    }

    /**
     * Suspends rather than blocks; the caller resumes with the block's result once the playback
     * looper has run it.
     */
    private suspend fun <T> runOnPlaybackThread(block: () -> T): T {
        return withContext(playbackThreadDispatcher) {
            block()
        }
    }

    /**
     * Listeners are detached on the caller's thread before the release itself is sent to the app
     * thread.
     */
    private fun releasePlayer() {
        detachListeners()
        runOnAppThread { player.release() }
    }

    private fun detachListeners() {
        analyticsListeners.forEach(player::removeAnalyticsListener)
        listeners.forEach(player::removeListener)
    }

    override fun clearMediaItems() = runOnAppThread { player.clearMediaItems() }

    /**
     * The given parameters apply to this one seek only: the current ones are saved, swapped in for
     * seekTo and then restored. Running all three steps in one app-thread block means no other
     * app-thread call can see the temporary parameters.
     */
    override fun seekWithParameters(positionUs: Long, seekParameters: SeekParameters) {
        runOnAppThread {
            val backup = player.seekParameters
            player.setSeekParameters(seekParameters)
            player.seekTo(positionUs)
            player.setSeekParameters(backup)
        }
    }

    override fun getCurrentMediaItemIndexValue() = runOnAppThread { player.currentMediaItemIndex }

    /**
     * Returns whatever override was last stored in playerState, read on the playback thread where
     * the other playerState accesses here also run.
     */
    override suspend fun getTargetLiveOffsetUs(): Long = runOnPlaybackThread { playerState.targetLiveOffsetOverrideUs }

    override suspend fun setTargetLiveOffsetUs(targetLiveOffsetUs: Long) {
        runOnPlaybackThread { playerState.setTargetLiveOffsetOverrideUs(targetLiveOffsetUs) }
    }

    override fun setTracksEnabled(trackIds: Set<Int>) = setTracksEnabled(trackIds, true)

    override fun enableTracks(trackIds: Set<Int>) = setTracksEnabled(trackIds, false)

    // Collects the video renderers on the app thread, then switches their codecs on the playback thread.
    override suspend fun setVideoRenderersEnabled(enabled: Boolean) {
        // Keeps only renderers whose track type is video and that are CodecVideoRenderer
        // instances; other video renderers drop out through the safe cast. The list is built on
        // the app thread, and each codec is then toggled on the playback thread.
        val videoRenderers = runOnAppThread {
            (0 until player.rendererCount).mapNotNull { index ->
                player.getRenderer(index).takeIf { it.trackType == C.TRACK_TYPE_VIDEO } as? CodecVideoRenderer
            }
        }
        runOnPlaybackThread {
            videoRenderers.forEach { it.setCodecEnabled(enabled) }
        }
    }

    private fun setTracksEnabled(trackIds: Set<Int>, disabled: Boolean) {
        // An empty set returns before touching the player, so no new parameters are built or
        // assigned.
        if (trackIds.isEmpty()) return

        runOnAppThread {
            // Copies the current parameters, sets the disabled flag for every listed track type
            // and assigns the result once, so all types change in a single update.
            val parameters = player.trackSelectionParameters
                .buildUpon()
                .apply {
                    for (trackId in trackIds) {
                        setTrackTypeDisabled(trackId, disabled)
                    }
                }
                .build()

            player.trackSelectionParameters = parameters
        }
    }

    /**
     * The sources are set before prepare is called, and the whole sequence runs as one blocking
     * app-thread call.
     */
    override fun setMediaSourcesAndPrepare(sources: List<MediaSource>, resetPosition: Boolean) = runOnAppThread {
        player.c(resetPosition)
        player.setMediaSources(sources)
        player.prepare()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) = runOnAppThread { player.seekTo(windowIndex, positionMs) }

    override fun seekTo(positionMs: Long) = runOnAppThread { player.seekTo(positionMs) }

    override fun removeMediaItem(index: Int) = runOnAppThread { player.removeMediaItem(index) }
}
