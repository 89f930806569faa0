package com.bitmovin.player.api

/** When the licence (impression) call is made: [delay] ms after playback starts. */
data class LicensingConfig(var delay: Int = 0)
