/*
 * Holds the state of one source in a set of observable holders and changes that state only in
 * response to source events. Each holder starts at a default: Unloaded, null, an empty collection
 * or a DEFAULT quality. dispatch is the path that writes to the holders. It picks one holder by
 * the event's type and updates it through asMutable(). The holders are public constructor
 * properties, so callers can read them directly or inject their own instances.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.audio.AudioSelection
import com.bitmovin.player.core.buffer.BufferState
import com.bitmovin.player.core.factory.CombinedPeriodId
import com.bitmovin.player.core.factory.PeriodUid
import com.bitmovin.player.core.quality.AudioQualities
import com.bitmovin.player.core.timeline.TimelineUpdate
import com.bitmovin.player.core.video.VideoQualities

/**
 * The per-period holders are keyed by CombinedPeriodId or PeriodUid and only gain or overwrite
 * entries here, so a period's data stays until the store is replaced. bufferState and
 * bufferStateAlt are separate holders that both start at BufferState(null, null) and are written
 * by different events.
 */
internal class SourceStateStore(
    id: String,
    val loadingStateHolder: StateHolder<LoadingState> = DefaultStateHolder(LoadingState.Unloaded),
    val sourceState: StateHolder<TimelineUpdate?> = DefaultStateHolder(null),
    val duration: StateHolder<Double?> = DefaultStateHolder(null),
    val playbackState: StateHolder<PeriodUid?> = DefaultStateHolder(null),
    val renditionMap: StateHolder<Map<CombinedPeriodId, List<AudioTrack>>> = DefaultStateHolder(emptyMap()),
    val qualityList: StateHolder<List<AudioQuality>> = DefaultStateHolder(emptyList()),
    val subtitleMap: StateHolder<Map<CombinedPeriodId, List<SubtitleTrack>>> = DefaultStateHolder(emptyMap()),
    val trackSet: StateHolder<Set<SubtitleTrack>> = DefaultStateHolder(emptySet()),
    val trackList: StateHolder<List<SubtitleTrack>> = DefaultStateHolder(emptyList()),
    val entryMap: StateHolder<Map<CombinedPeriodId, Map<AudioTrack?, SubtitleTrack?>>> = DefaultStateHolder(emptyMap()),
    val audioList: StateHolder<List<AudioQuality>> = DefaultStateHolder(emptyList()),
    val selectedAudioTrack: StateHolder<AudioTrack?> = DefaultStateHolder(null),
    val audioQuality: StateHolder<AudioQuality> = DefaultStateHolder(AudioQualities.DEFAULT),
    val trackMap: StateHolder<Map<PeriodUid, AudioSelection?>> = DefaultStateHolder(emptyMap()),
    val audioTrack: StateHolder<AudioTrack?> = DefaultStateHolder(null),
    val subtitleTrack: StateHolder<SubtitleTrack?> = DefaultStateHolder(null),
    val selectedSubtitleTrack: StateHolder<SubtitleTrack?> = DefaultStateHolder(null),
    val videoQuality: StateHolder<VideoQuality?> = DefaultStateHolder(null),
    val audioQualityOption: StateHolder<AudioQuality?> = DefaultStateHolder(null),
    val bufferState: StateHolder<BufferState> = DefaultStateHolder(BufferState(null, null)),
    val bufferStateAlt: StateHolder<BufferState> = DefaultStateHolder(BufferState(null, null)),
    val videoQualityOption: StateHolder<VideoQuality> = DefaultStateHolder(VideoQualities.DEFAULT),
    val playbackRate: StateHolder<Double?> = DefaultStateHolder(null)
) : StateStoreBase(id) {

    // Passes only an explicit Unloaded loading holder, so every other property gets a new holder
    // with its default value, just as a call with defaults would.
    constructor(id: String) : this(id, DefaultStateHolder(LoadingState.Unloaded))

    // Each branch writes exactly one holder. Most branches replace the whole value. The three
    // per-period maps are merged with map + pair, which overwrites only the entry for
    // event.periodId. For example, a renditionMap of {A:[t1]} becomes {A:[t1], B:[t2]} after an
    // event for B, then {A:[t3], B:[t2]} after a second event for A. TrackMapChanged stores a null
    // selection when event.id is null, so the key is still present afterwards. TrackSetAdded uses
    // set union, so adding a track that is already present leaves the set unchanged.
    override fun dispatch(event: SourceEvent) = when (event) {
        is SourceEvent.LoadingStateChanged -> loadingStateHolder.asMutable().update { event.value }
        is SourceEvent.AudioListChanged -> audioList.asMutable().update { event.value }
        is SourceEvent.AudioQualityChanged -> audioQuality.asMutable().update { event.value }
        is SourceEvent.AudioQualityOptionChanged -> audioQualityOption.asMutable().update { event.value }
        is SourceEvent.AudioTrackChanged -> audioTrack.asMutable().update { event.value }
        is SourceEvent.BufferStateAltChanged -> bufferStateAlt.asMutable().update { event.value }
        is SourceEvent.BufferStateChanged -> bufferState.asMutable().update { event.value }
        is SourceEvent.DurationChanged -> duration.asMutable().update { event.value }
        is SourceEvent.EntryMapChanged -> entryMap.asMutable().update { it + (event.periodId to event.entries) }
        is SourceEvent.PlaybackRateChanged -> playbackRate.asMutable().update { event.value }
        is SourceEvent.PlayerSourceChangedEvent -> playbackState.asMutable().update { event.value }
        is SourceEvent.QualityListChanged -> qualityList.asMutable().update { event.value }
        is SourceEvent.RenditionListChanged -> renditionMap.asMutable().update { it + (event.periodId to event.tracks) }
        is SourceEvent.SelectedAudioTrackChanged -> selectedAudioTrack.asMutable().update { event.value }
        is SourceEvent.SelectedSubtitleTrackChanged -> selectedSubtitleTrack.asMutable().update { event.value }
        is SourceEvent.SourceListChanged -> trackList.asMutable().update { event.value }
        is SourceEvent.SourceStateChanged -> sourceState.asMutable().update { event.value }
        is SourceEvent.SubtitleMapChanged -> subtitleMap.asMutable().update { it + (event.periodId to event.tracks) }
        is SourceEvent.SubtitleTrackChanged -> subtitleTrack.asMutable().update { event.value }
        is SourceEvent.TrackMapChanged -> trackMap.asMutable().update {
            // Without an id the period is mapped to no selection
            it + (event.periodUid to event.id?.let { track ->
                AudioSelection(track, event.lang, event.crop)
            })
        }
        is SourceEvent.TrackSetAdded -> trackSet.asMutable().update { it + event.value }
        is SourceEvent.VideoQualityChanged -> videoQuality.asMutable().update { event.value }
        is SourceEvent.VideoQualityOptionChanged -> videoQualityOption.asMutable().update { event.value }
    }
}
