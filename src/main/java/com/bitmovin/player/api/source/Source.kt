package com.bitmovin.player.api.source

import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.JavaEventEmitter
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.source.DefaultSource

/** A loaded or loadable piece of content, with its tracks and its own events. */
interface Source : EventEmitter, JavaEventEmitter {
    val config: SourceConfig

    /** Whether this source is the one playing. */
    val isActive: Boolean

    /** Duration (s), or -1 while unknown. */
    val duration: Double

    val loadingState: LoadingState

    val availableSubtitleTracks: List<SubtitleTrack>

    val selectedSubtitleTrack: SubtitleTrack?

    /** Selects the subtitle track with this id; null switches subtitles off. */
    fun setSubtitleTrack(trackId: String?)

    val availableAudioTracks: List<AudioTrack>

    val selectedAudioTrack: AudioTrack?

    fun setAudioTrack(trackId: String)

    companion object {
        @JvmStatic
        fun create(sourceConfig: SourceConfig): Source = DefaultSource(sourceConfig)
    }
}
