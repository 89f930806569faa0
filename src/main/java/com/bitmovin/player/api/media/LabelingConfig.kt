/*
 * Data class of four optional labelers, one per track or quality kind, each turning an API track
 * or quality into the label text to show for it.
 */
package com.bitmovin.player.api.media

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality

/** Custom labels for the tracks and qualities of a source; a null labeler keeps the built-in label. */
data class LabelingConfig @JvmOverloads constructor(
    var audioLabeler: AudioLabeler? = null,
    var subtitleLabeler: SubtitleLabeler? = null,
    var videoQualityLabeler: VideoQualityLabeler? = null,
    var audioQualityLabeler: AudioQualityLabeler? = null,
) {
    /**
     * Each labeler is a fun interface, so a Kotlin lambda can be passed wherever one is expected.
     */
    fun interface AudioLabeler {
        fun getAudioLabel(track: AudioTrack): String
    }

    fun interface SubtitleLabeler {
        fun getSubtitleLabel(track: SubtitleTrack): String
    }

    fun interface VideoQualityLabeler {
        fun getVideoQualityLabel(quality: VideoQuality): String
    }

    fun interface AudioQualityLabeler {
        fun getAudioQualityLabel(quality: AudioQuality): String
    }
}
