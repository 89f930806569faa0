package com.bitmovin.player.api.advertising

/** The format of an ad tag's response. */
enum class AdTagType { Vast, Vmap }
