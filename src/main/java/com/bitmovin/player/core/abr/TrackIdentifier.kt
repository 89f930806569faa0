/*
 * Names one track by its group and its index inside that group.
 */
package com.bitmovin.player.core.abr

import androidx.media3.common.TrackGroup

internal data class TrackIdentifier(
    val trackGroup: TrackGroup,
    val trackIndex: Int
)
