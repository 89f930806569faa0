/*
 * Describes one source: its URL and format, with optional metadata, DRM, labeling, VR, live and
 * start options. Side-loaded subtitle tracks are copied into a private list that addSubtitleTrack
 * extends. fromUrl builds a config from the URL alone, guessing its format from the path ending.
 */
package com.bitmovin.player.api.source

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.LabelingConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.vr.VrConfig

/** What to play: the stream at [url] in format [type], with its tracks, DRM and options. */
open class SourceConfig @JvmOverloads constructor(
    val url: String,
    val type: SourceType,
    var title: String? = null,
    var description: String? = null,
    var posterSource: String? = null,
    var isPosterPersistent: Boolean = false,
    subtitleTracks: List<SubtitleTrack> = emptyList(),
    var thumbnailTrack: ThumbnailTrack? = null,
    var drmConfig: DrmConfig? = null,
    var labelingConfig: LabelingConfig = LabelingConfig(),
    var vrConfig: VrConfig = VrConfig(),
    var videoCodecPriority: List<String>? = null,
    var audioCodecPriority: List<String>? = null,
    var options: SourceOptions = SourceOptions(),
    var metadata: Map<String, String>? = null,
    var liveConfig: SourceLiveConfig? = null,
) {
    /**
     * toMutableList copies the caller's list, so later changes to that list do not reach this
     * config, and additions here do not reach the caller's list.
     */
    private val subtitles: MutableList<SubtitleTrack> = subtitleTracks.toMutableList()

    /** Side-loaded subtitle tracks. */
    val subtitleTracks: List<SubtitleTrack>
        get() = subtitles

    /**
     * Appends with no duplicate check; tracks added before load become subtitle configurations of
     * the media item.
     */
    fun addSubtitleTrack(subtitleTrack: SubtitleTrack) {
        subtitles.add(subtitleTrack)
    }

    companion object {
        /** A config for [url], the format taken from the URL's file extension (".mpd", ".m3u8", ".ism"). */
        @JvmStatic
        fun fromUrl(url: String): SourceConfig = SourceConfig(url, typeOf(url))

        /**
         * The query is cut first and then the fragment, and the rest is lowercased. For example,
         * "Movie.MPD?x=1" gives Dash and "live.ism/Manifest" gives Smooth. Any other path,
         * including one without an extension, falls back to Progressive.
         */
        private fun typeOf(url: String): SourceType {
            val path = url.substringBefore('?').substringBefore('#').lowercase()
            return when {
                path.endsWith(".mpd") -> SourceType.Dash
                path.endsWith(".m3u8") -> SourceType.Hls
                path.endsWith(".ism/manifest") || path.endsWith(".isml/manifest") -> SourceType.Smooth
                else -> SourceType.Progressive
            }
        }
    }
}
