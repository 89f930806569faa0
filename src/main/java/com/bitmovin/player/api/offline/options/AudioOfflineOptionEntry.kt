package com.bitmovin.player.api.offline.options

/** An audio track of a source, as a part that can be downloaded. */
interface AudioOfflineOptionEntry : OfflineOptionEntry
