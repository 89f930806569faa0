/*
 * Enumerates three content protection systems; each serializes under a lowercase name, and the
 * enum under a qualified serial name.
 */
package com.bitmovin.player.core.drm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.drm.ContentProtectionSystem")
internal enum class ContentProtectionSystem {
    @SerialName("widevine")
    Widevine,

    @SerialName("playready")
    Playready,

    @SerialName("clearkey")
    Clearkey,
}
