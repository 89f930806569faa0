package com.bitmovin.player.core.source

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.events.DefaultEventEmitter

/**
 * A source as the app sees it. The player that loads it fills in duration, state and tracks, and
 * carries out the track selections asked of it through [selector].
 */
class DefaultSource(override val config: SourceConfig) : DefaultEventEmitter(), Source {
    /** What a source needs from the player that plays it. */
    interface TrackSelector {
        fun selectSubtitleTrack(track: SubtitleTrack?)

        fun selectAudioTrack(track: AudioTrack)
    }

    internal var selector: TrackSelector? = null

    override var isActive: Boolean = false
        internal set

    override var duration: Double = -1.0
        internal set

    override var loadingState: LoadingState = LoadingState.Unloaded
        internal set

    private var streamSubtitleTracks: List<SubtitleTrack> = emptyList()

    override val availableSubtitleTracks: List<SubtitleTrack>
        get() = config.subtitleTracks + streamSubtitleTracks

    override var selectedSubtitleTrack: SubtitleTrack? = null
        private set

    override var availableAudioTracks: List<AudioTrack> = emptyList()
        internal set

    override var selectedAudioTrack: AudioTrack? = null
        internal set

    override fun setSubtitleTrack(trackId: String?) {
        val track = trackId?.let { id -> availableSubtitleTracks.firstOrNull { it.id == id } }
        if (trackId != null && track == null) return
        val old = selectedSubtitleTrack
        if (old == track) return
        selectedSubtitleTrack = track
        selector?.selectSubtitleTrack(track)
        emit(SourceEvent.SubtitleChanged(old, track))
    }

    override fun setAudioTrack(trackId: String) {
        val track = availableAudioTracks.firstOrNull { it.id == trackId } ?: return
        val old = selectedAudioTrack
        if (old == track) return
        selectedAudioTrack = track
        selector?.selectAudioTrack(track)
        emit(SourceEvent.AudioChanged(old, track))
    }

    /** Takes the subtitle tracks found in the stream; emits SubtitleAdded / SubtitleRemoved for the differences. */
    internal fun updateStreamSubtitleTracks(tracks: List<SubtitleTrack>) {
        val old = streamSubtitleTracks
        if (old == tracks) return
        streamSubtitleTracks = tracks
        old.filter { it !in tracks }.forEach { emit(SourceEvent.SubtitleRemoved(it)) }
        tracks.filter { it !in old }.forEach { emit(SourceEvent.SubtitleAdded(it)) }
    }

    /** Takes the audio tracks found in the stream; emits AudioAdded / AudioRemoved for the differences. */
    internal fun updateAudioTracks(tracks: List<AudioTrack>, selected: AudioTrack?, time: Double) {
        val old = availableAudioTracks
        availableAudioTracks = tracks
        old.filter { it !in tracks }.forEach { emit(SourceEvent.AudioRemoved(it, time)) }
        tracks.filter { it !in old }.forEach { emit(SourceEvent.AudioAdded(it, time)) }
        if (selected != selectedAudioTrack) {
            val previous = selectedAudioTrack
            selectedAudioTrack = selected
            emit(SourceEvent.AudioChanged(previous, selected))
        }
    }
}
