/*
 * Reports how much media is buffered for one source, per media type and direction, alongside the
 * target durations from the load control. getLevel picks the forward or backward helper, which
 * reads the latest audio or video buffer edges held in the repository and turns them into a
 * distance from the playback position. That position counts only while this source is the current
 * one; otherwise it is taken as 0.0.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.decoder.BufferingLoadControl
import com.bitmovin.player.core.state.MediaConfigRepository

internal class BufferLevelProvider(
    private val sourceId: String,
    private val stateHolder: MediaConfigRepository,
    private val bufferAmounts: BufferingLoadControl,
) : BufferLevelReader {

    override fun getLevel(bufferType: BufferType, mediaType: MediaType): BufferLevel {
        // The when covers both BufferType values as an expression, so a new value would have to be
        // handled here before this compiles.
        return with(bufferType) {
            when (this) {
                BufferType.BackwardDuration -> getBackwardLevel(mediaType)
                BufferType.ForwardDuration -> getForwardLevel(mediaType)
            }
        }
    }

    private fun getBackwardLevel(mediaType: MediaType): BufferLevel {
        val value = when (mediaType) {
            MediaType.Video -> backwardDistance(videoBuffer().backward)
            MediaType.Audio -> backwardDistance(audioBuffer().backward)
        }

        return BufferLevel(
            value,
            bufferAmounts.getBackBufferDurationSeconds(),
            mediaType,
            BufferType.BackwardDuration,
        )
    }

    private fun getForwardLevel(mediaType: MediaType): BufferLevel {
        val value = when (mediaType) {
            MediaType.Video -> forwardDistance(videoBuffer().forward)
            MediaType.Audio -> forwardDistance(audioBuffer().forward)
        }

        return BufferLevel(
            value,
            bufferAmounts.getMaxBufferSeconds(),
            mediaType,
            BufferType.ForwardDuration,
        )
    }

    private fun videoBuffer(): BufferAmounts {
        return stateHolder.bufferLevels.video.value
    }

    private fun audioBuffer(): BufferAmounts {
        return stateHolder.bufferLevels.audio.value
    }

    private fun isCurrentSource(): Boolean {
        return stateHolder.playbackState.sourceId.value == sourceId
    }

    /**
     * If another source is playing, 0.0 is used, so a forward edge of 42.0 yields a level of 42.0.
     */
    private fun getPlaybackPosition(): Double {
        return if (isCurrentSource()) stateHolder.playbackState.position.value else 0.0
    }

    /**
     * A missing edge gives 0.0; otherwise position minus edge, clamped: position 30 and edge 25
     * give 5, edge 35 gives 0.
     */
    private fun backwardDistance(other: Double?): Double {
        if (other == null) return 0.0

        val distance = getPlaybackPosition() - other
        if (distance < 0.0) return 0.0

        return distance
    }

    /**
     * Edge minus position, clamped at zero: edge 42 and position 30 give 12; an edge behind the
     * position gives 0.
     */
    private fun forwardDistance(other: Double?): Double {
        if (other == null) return 0.0

        val distance = other - getPlaybackPosition()
        if (distance < 0.0) return 0.0

        return distance
    }
}
