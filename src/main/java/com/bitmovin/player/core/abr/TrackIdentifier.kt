package com.bitmovin.player.core.abr

import unnamed.pn9

/**
 * A track group plus the index of one track inside it. Equality compares both fields.
 */
internal data class TrackIdentifier(
    val trackGroup: pn9,
    val trackIndex: Int
)
