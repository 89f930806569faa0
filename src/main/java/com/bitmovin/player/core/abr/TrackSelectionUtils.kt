/*
 * Turns the chosen audio track and quality, video quality and subtitle track into selections built
 * against a jz5.a mapping. Each public function delegates to a private worker. The worker finds
 * the renderer index of the wanted type (1 audio, 2 video, 3 text), locates the track group and
 * indices, and hands a wn9 built from them to the given builder. When nothing specific is
 * requested or no match is found, the builder gets no override. The exception is a null subtitle,
 * which still disables the text renderer.
 */
@file:JvmName("TrackSelectionUtils")

package com.bitmovin.player.core.abr

import androidx.media3.exoplayer.source.MediaSource
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.factory.ArrayListUtils
import com.bitmovin.player.core.factory.PeriodUid
import com.bitmovin.player.core.quality.VideoQualities
import com.bitmovin.player.core.state.SourceHelper
import com.bitmovin.player.core.state.SourceStateStore
import com.bitmovin.player.core.tracks.AnalyticsConfig2
import java.util.Objects
import unnamed.es2
import unnamed.jz5
import unnamed.pn9
import unnamed.wn9
import unnamed.xn9

/*
 * Tracks are selected by finding the correct TrackGroup and then specifying the track indices
 * for each TrackSelection.
 */

internal fun applyAudioSelection(
    trackSelectionBuilder: xn9.b,
    trackMappings: jz5.a,
    analyticsConfig: AnalyticsConfig2,
    userSelectedAudioTrack: AudioTrack?,
    audioQuality: AudioQuality,
    initialSelectedAudioTrack: AudioTrack?
) = selectAudioTracks(
    trackSelectionBuilder,
    trackMappings,
    analyticsConfig,
    userSelectedAudioTrack,
    audioQuality,
    initialSelectedAudioTrack
)

internal fun applyVideoQuality(
    trackSelectionBuilder: xn9.b,
    trackMappings: jz5.a,
    videoQuality: VideoQuality
) = selectVideoQuality(
    trackSelectionBuilder,
    trackMappings,
    videoQuality
)

internal fun applySubtitleSelection(
    trackParametersBuilder: es2.d.a,
    trackMappings: jz5.a,
    selectedSubtitleTrack: SubtitleTrack?
) = selectSubtitleTrack(trackParametersBuilder, trackMappings, selectedSubtitleTrack)

internal fun findAudioTrack(
    period: MediaSource.MediaPeriodId,
    sourceStateStore: SourceStateStore
): AudioTrack? = resolveAudioTrack(period, sourceStateStore)

/**
 * Searches only the first renderer of the given type, group by group and track by track, and
 * returns the first track whose a equals analyticsTrackId. Example: a match at group 1, track 2
 * gives TrackIdentifier(group 1, 2). No such renderer, or no match, gives null.
 */
private fun findTrackIdentifier(parameters: jz5.a, analyticsTrackId: String, type: Int): TrackIdentifier? {
    val rendererIndex = indexOfRendererType(parameters, type)
    if (rendererIndex != -1) {
        val trackGroups = parameters.c
        for (groupIndex in 0 until trackGroups[rendererIndex].a) {
            for (trackIndex in 0 until trackGroups[rendererIndex].a(groupIndex).a) {
                if (trackGroups[rendererIndex].a(groupIndex).d[trackIndex].a == analyticsTrackId) {
                    return TrackIdentifier(
                        Objects.requireNonNull(
                            trackGroups[rendererIndex].a(groupIndex)
                        ),
                        trackIndex
                    )
                }
            }
        }
    }

    return null
}

/**
 * Selects exactly the one identified track within its group.
 */
private fun toTrackSelection(
    trackIdentifier: TrackIdentifier
): wn9 = wn9(
    trackIdentifier.trackGroup,
    listOf(trackIdentifier.trackIndex)
)

/**
 * Returns the mapping's own group instance that equals audioTrackGroup, so the selection uses the
 * object from the current mappings. An unmatched argument gives null, and if several groups match,
 * the last one wins.
 */
private fun findTrackGroup(trackMappings: jz5.a, audioTrackGroup: pn9?): pn9? {
    // Get the matching TrackGroup of the audio renderer (track type 1) from the TrackMappings
    var result: pn9? = null
    val rendererIndex = indexOfRendererType(trackMappings, 1)
    val trackGroups = trackMappings.c[rendererIndex]
    for (i in 0 until trackGroups.a) {
        if (trackGroups.a(i) == audioTrackGroup) {
            result = trackGroups.a(i)
        }
    }

    return result
}

/**
 * Example: "auto" gives an empty list; if the second track matches, the result is [1]; if no track
 * matches, the list is empty.
 */
private fun findTrackIndices(trackGroup: pn9, analyticsTrackId: String): List<Int> {
    if (analyticsTrackId == "auto") {
        return emptyList()
    }

    val selectedTrackIndex =
        ArrayListUtils.toList(trackGroup).indexOfFirst { t ->
            t.a == analyticsTrackId
        }.takeIf { it != -1 }

    return selectedTrackIndex?.let { listOf(it) } ?: emptyList()
}

/**
 * Linear search that returns the first renderer whose type equals type, or -1 when none does.
 */
private fun indexOfRendererType(parameters: jz5.a, type: Int): Int {
    for (i in 0 until parameters.a) {
        if (parameters.b[i] == type) {
            return i
        }
    }

    return -1
}

private fun selectAudioTracks(
    trackSelectionBuilder: xn9.b,
    parameters: jz5.a,
    analyticsConfig: AnalyticsConfig2,
    userSelectedAudioTrack: AudioTrack?,
    audioQuality: AudioQuality,
    initialSelectedAudioTrack: AudioTrack?
) {
    // Example: no user track and quality "q1", with the initial track in group G. audioTrackGroup
    // is null, so G is used, and the indices come from findTrackIndices(G, "q1").
    val shouldSetSpecificAudioTrack =
        userSelectedAudioTrack != null ||
            audioQuality.id != "auto"

    if (!shouldSetSpecificAudioTrack) {
        return
    }
    val audioTrackGroup =
        if (userSelectedAudioTrack != null) {
            findTrackGroup(
                parameters,
                analyticsConfig.getTrackGroup(userSelectedAudioTrack.id)
            )
        } else {
            null
        }
    val initialTrackGroup =
        if (initialSelectedAudioTrack != null) {
            findTrackGroup(
                parameters,
                analyticsConfig.getTrackGroup(initialSelectedAudioTrack.id)
            )
        } else {
            null
        }
    // Search for the initial TrackGroup if no user selected TrackGroup has been found.
    val correctTrackGroup = audioTrackGroup ?: initialTrackGroup ?: return

    // With a user track and "auto" quality, this list is empty, so the override names the group
    // with no fixed track index.
    val trackIndices = findTrackIndices(correctTrackGroup, audioQuality.id)
    trackSelectionBuilder.f(
        wn9(
            correctTrackGroup,
            trackIndices
        )
    )
}

private fun selectVideoQuality(
    trackSelectionBuilder: xn9.b,
    trackMappings: jz5.a,
    videoQuality: VideoQuality
) {
    // Auto leaves the builder unchanged, and so does an id with no matching video track.
    if (videoQuality == VideoQualities.autoVideoQuality) {
        return
    }

    // Track type 2 is video
    findTrackIdentifier(
        trackMappings,
        videoQuality.id,
        2
    )?.let { trackIdentifier ->
        trackSelectionBuilder.f(toTrackSelection(trackIdentifier))
    }
}

/**
 * The renderer flag is set before any override. A null track disables the text renderer and
 * returns. A selected track re-enables the renderer even when no track with its id is found.
 */
private fun selectSubtitleTrack(
    trackParametersBuilder: es2.d.a,
    trackMappings: jz5.a,
    selectedSubtitleTrack: SubtitleTrack?
) {
    // Track type 3 is text
    if (selectedSubtitleTrack == null) {
        // Disable the subtitle track renderer if null
        val rendererIndex = indexOfRendererType(trackMappings, 3)
        trackParametersBuilder.n(rendererIndex, true)
        return
    }
    // Enable the subtitle track renderer when track selected
    val rendererIndex = indexOfRendererType(trackMappings, 3)
    trackParametersBuilder.n(rendererIndex, false)

    findTrackIdentifier(
        trackMappings,
        selectedSubtitleTrack.id,
        3
    )?.let { trackIdentifier ->
        trackParametersBuilder.m(toTrackSelection(trackIdentifier))
    }
}

/**
 * Only the period matching the store's playbackState value resolves to a track; any other period
 * gives null, even when an audio track is stored.
 */
private fun resolveAudioTrack(
    period: MediaSource.MediaPeriodId,
    sourceStateStore: SourceStateStore
): AudioTrack? {
    if (PeriodUid.create(period.a) == sourceStateStore.playbackState.value) {
        return SourceHelper.getAudioTrackInfo(sourceStateStore)?.track
    }

    return null
}
