package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.adplayer.VideoAdPlayerCallback

/**
 * Holds that data that is associated with a playing ad.
 *
 * @param ad The [Ad] that is associated with the playing ad.
 * @param videoAdPlayerCallback [VideoAdPlayerCallback] for the playing ad.
 */
internal data class AdHolder(
    val ad: Ad,
    val videoAdPlayerCallback: VideoAdPlayerCallback,
)
