/*
 * Turns an Ad into a playable Source and bridges a callback-based ad handler into a suspend call.
 * The source type is chosen from the ad data's MIME type first, then inferred from the media URL.
 * If that inference throws IllegalArgumentException, a progressive source is used instead.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.advertising.AdResult
import com.bitmovin.player.core.playback.MimeType
import com.bitmovin.player.core.support.SourceConfigFactory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object AdSources {

    /**
     * Creates a [Source] from an [Ad].
     *
     * @param ad The ad providing the media file.
     */
    private fun createSource(ad: Ad): Source? {
        // An ad without a media file URL yields no source.
        val mediaFile = ad.mediaFileUrl ?: return null

        // The result is null when the ad has no data or its MIME type matches none of the listed
        // types, which sends control to the URL-based fallback below.
        val sourceType: SourceType? = when {
            ad.data?.mimeType == MimeType.Dash.mimeType -> SourceType.Dash
            ad.data?.mimeType == MimeType.Hls.mimeType -> SourceType.Hls
            ad.data?.mimeType == MimeType.SmoothStreaming.mimeType -> SourceType.Smooth
            ad.data?.mimeType == MimeType.VideoMimeType.H263.mimeType ||
                ad.data?.mimeType == MimeType.VideoMimeType.Mp4.mimeType ||
                ad.data?.mimeType == MimeType.VideoMimeType.WebM.mimeType -> SourceType.Progressive
            else -> null
        }

        // Falls back to a progressive source when the type cannot be derived from the URL
        val sourceConfig = sourceType?.let { SourceConfig(mediaFile, it) } ?: try {
            SourceConfig.fromUrl(mediaFile)
        } catch (e: IllegalArgumentException) {
            SourceConfig(mediaFile, SourceType.Progressive)
        }

        return SourceConfigFactory.create(sourceConfig)
    }

    fun toSource(ad: Ad): Source? {
        return createSource(ad)
    }

    /**
     * Suspends until adBuffet hands a result to the callback, then returns that result.
     */
    suspend fun awaitSourceLoad(
        adBuffet: AdInteractionHandler,
        request: AdResult,
    ) = suspendCoroutine { continuation ->
        adBuffet.handle(request) { continuation.resume(it) }
    }
}
