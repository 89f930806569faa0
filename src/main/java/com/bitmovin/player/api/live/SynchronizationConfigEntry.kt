package com.bitmovin.player.api.live

/** One time source: a server and the method to ask it. */
data class SynchronizationConfigEntry(val source: String, val method: LiveSynchronizationMethod)
