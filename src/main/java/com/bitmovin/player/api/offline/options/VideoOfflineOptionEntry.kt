package com.bitmovin.player.api.offline.options

/** The video of a source, as a part that can be downloaded. */
interface VideoOfflineOptionEntry : OfflineOptionEntry
