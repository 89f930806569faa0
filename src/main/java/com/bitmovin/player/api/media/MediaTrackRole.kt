package com.bitmovin.player.api.media

/** A role descriptor of a track (DASH Role/Accessibility): its scheme, value and id. */
data class MediaTrackRole @JvmOverloads constructor(val schemeIdUri: String, val value: String? = null, val id: String? = null)
