package com.bitmovin.player.api.offline.options

/** The thumbnail track, which can be downloaded. */
interface ThumbnailOfflineOptionEntry : OfflineOptionEntry
