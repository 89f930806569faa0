package com.bitmovin.player.api.drm

/** One Clear Key: the key and, optionally, its key id (both hex). */
data class ClearKeyConfigEntry @JvmOverloads constructor(val key: String, val kid: String? = null)
