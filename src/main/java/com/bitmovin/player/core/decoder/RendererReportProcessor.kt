/*
 * Turns renderer events into player output: decoder init fallbacks become warning events emitted
 * through the sink, decoded metadata goes to the registered listener with a resolved track index,
 * and rendered frames invoke the stored callback. Both warnings and metadata are delivered from
 * coroutines on this class's scope, while the frame callback runs directly. The listener and the
 * callback are replaced through setters and cleared on dispose.
 */
package com.bitmovin.player.core.decoder

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.analytics.AnalyticsCollectorFactory
import com.bitmovin.player.core.codec.RendererEvent
import com.bitmovin.player.core.event.PlayerEventSink
import com.bitmovin.player.core.metadataconversion.MetadataCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class RendererReportProcessor(
    scopeProvider: ScopeProvider,
    private val indexResolver: AnalyticsCollectorFactory,
    private val eventSink: PlayerEventSink,
) : PlayerComponent {
    private val scope: CoroutineScope = scopeProvider.createMainScope("RendererReportProcessor")
    var rendererListener: MetadataCallback? = null
        private set
    var fallbackCallback: (() -> Unit)? = null
        private set

    /**
     * The scope is cancelled first so that pending warnings and metadata deliveries are dropped,
     * and only then are both references cleared.
     */
    override fun dispose() {
        scope.cancel()
        addListener(null)
        setCallback(null)
    }

    override fun addListener(listener: MetadataCallback?) {
        rendererListener = listener
    }

    override fun setCallback(callback: (() -> Unit)?) {
        fallbackCallback = callback
    }

    override fun onRendererEvent(rendererIndex: Int, event: RendererEvent) {
        when (event) {
            is RendererEvent.DecoderInitFallback -> reportDecoderFallback(rendererIndex, event)
            is RendererEvent.MetadataDecoded -> reportDecoderInitialized(event)
            // Runs on the caller's thread, unlike the other two branches.
            RendererEvent.FrameRendered -> fallbackCallback?.invoke()
        }
    }

    private fun reportDecoderFallback(rendererIndex: Int, event: RendererEvent.DecoderInitFallback) {
        // Events from renderer indices without a name are dropped and produce no warning.
        val rendererName = RendererNames.getName(rendererIndex) ?: return

        scope.launch {
            val failedCodecId = event.failedCodec.name
            val failedCodecMessage = event.failedException.message
            val fallbackCodecId = event.fallbackCodec.name
            val warningMessage = "Decoder init of $rendererName decoder $failedCodecId failed " +
                "with $failedCodecMessage.\nTry fallback to $fallbackCodecId"

            eventSink.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.DecoderInitializationFallback,
                    warningMessage,
                ),
            )
        }
    }

    private fun reportDecoderInitialized(event: RendererEvent.MetadataDecoded) {
        // The track index is resolved before launching, but the listener is read only when the
        // coroutine runs, so a listener set in between receives this metadata.
        val trackIndex = indexResolver.getTrackIndex(event.mediaPeriodId)

        scope.launch {
            rendererListener?.onMetadata(event.metadata, trackIndex, event.mediaPeriodId)
        }
    }
}
