package com.bitmovin.player.api.offline.options

/** A subtitle track of a source, as a part that can be downloaded. */
interface TextOfflineOptionEntry : OfflineOptionEntry
