package com.bitmovin.player.api.offline.options

/** A subtitle track that can be downloaded. */
interface TextOfflineOptionEntry : OfflineOptionEntry {
    val language: String?
}
