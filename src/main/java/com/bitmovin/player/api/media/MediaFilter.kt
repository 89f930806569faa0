package com.bitmovin.player.api.media

/** How strictly tracks the device may not play are left out. */
enum class MediaFilter { Strict, Loose, None }
