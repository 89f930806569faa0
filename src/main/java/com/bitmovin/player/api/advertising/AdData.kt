package com.bitmovin.player.api.advertising

/** Media details of an ad's file. */
interface AdData {
    val mimeType: String?
    val bitrate: Int?
    val minBitrate: Int?
    val maxBitrate: Int?
}
