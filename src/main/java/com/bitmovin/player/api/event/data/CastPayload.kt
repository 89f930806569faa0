package com.bitmovin.player.api.event.data

/** Playback position and receiver name reported while waiting for a cast device. */
data class CastPayload(val currentTime: Double, val deviceName: String?)
