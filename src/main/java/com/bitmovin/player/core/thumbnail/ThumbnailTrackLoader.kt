/*
 * Downloads a thumbnail track and parses it into thumbnails, returning a one-element list on
 * success and an empty list when loading or parsing fails. Each failure is reported as a warning
 * to the source event sink. A load failure forwards the event the loader supplies. A parse failure
 * is classified by its direct cause.
 */
package com.bitmovin.player.core.thumbnail

import androidx.media3.common.ParserException
import androidx.media3.extractor.text.SubtitleDecoderException
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.sourceevents.SourceEventSink
import com.bitmovin.player.core.thumbnaildata.LoadResult
import com.bitmovin.player.core.thumbnaildata.ThumbnailDataLoader
import com.bitmovin.player.core.thumbnaildata.ThumbnailRequests
import com.bitmovin.player.core.thumbnaildata.ThumbnailResult
import java.io.IOException

internal class ThumbnailTrackLoader(
    private val loader: ThumbnailDataLoader,
    private val parser: PlaylistParserApi,
    private val eventSink: SourceEventSink
) {

    /**
     * Suspends because loader.load suspends. Exceptions other than IOException and
     * IllegalArgumentException from parse propagate to the caller.
     */
    suspend fun loadThumbnail(request: ThumbnailRequests.Request): List<ThumbnailResult> {
        return when (val result = loader.load(request.url)) {
            is LoadResult.Success -> {
                try {
                    val thumbnails = parser.parse(result.data, request.url)
                    listOf(ThumbnailResult.Success(thumbnails))
                } catch (e: IOException) {
                    reportError(e)
                    listOf()
                } catch (e: IllegalArgumentException) {
                    reportError(e)
                    listOf()
                }
            }
            is LoadResult.Failure -> {
                // The loader has already built the event for this failure, so it is forwarded
                // unchanged.
                eventSink.emit(result.event)
                listOf()
            }
        }
    }

    private fun reportError(e: Exception) {
        val cause = e.cause
        // Only the immediate cause is checked. An IOException wrapping a ParserException gives
        // UnsupportedCodecOrFormat, while one with no cause gives ThumbnailLoadingFailed.
        val event = if (cause is SubtitleDecoderException || cause is ParserException) {
            SourceEvent.Warning(
                code = SourceWarningCode.UnsupportedCodecOrFormat,
                message = "Could not parse thumbnail track: $cause"
            )
        } else {
            SourceEvent.Warning(
                code = SourceWarningCode.ThumbnailLoadingFailed,
                message = "Could not load thumbnail track"
            )
        }

        eventSink.emit(event)
    }
}
