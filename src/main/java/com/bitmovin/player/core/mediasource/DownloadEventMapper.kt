/*
 * Turns completed HTTP transfers into SourceEvent.DownloadFinished events on the given emitter.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.datasource.MetricsHttpDataSource
import com.bitmovin.player.core.datasource.TransferMetrics
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.playback.TimeConverter

/**
 * The returned listener emits one event per completion callback it receives.
 */
fun createDownloadListener(eventEmitter: EventEmitter3) =
    MetricsHttpDataSource.TransferCompletionListener { datasource, metrics ->
        emitDownloadFinished(eventEmitter, datasource, metrics)
    }

private fun emitDownloadFinished(
    eventEmitter: EventEmitter3,
    datasource: MetricsHttpDataSource,
    metrics: TransferMetrics
) {
    // The uri is passed only when it differs from the url, otherwise null; the duration is
    // converted from milliseconds to seconds.
    eventEmitter.emit(
        SourceEvent.DownloadFinished(
            metrics.requestType,
            metrics.url,
            metrics.uri.takeIf { it != metrics.url },
            TimeConverter.toSeconds(metrics.durationMs),
            metrics.responseCode,
            metrics.bytesTransferred,
            metrics.isSuccess
        )
    )
}
