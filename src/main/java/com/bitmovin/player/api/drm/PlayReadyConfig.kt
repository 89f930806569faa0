/*
 * Builds PlayReady DRM settings: the licence URL plus the PlayReady scheme UUID.
 */
package com.bitmovin.player.api.drm

import androidx.media3.common.C
import java.util.UUID

/** PlayReady DRM settings. */
class PlayReadyConfig(licenseUrl: String?) : DrmConfig(licenseUrl, UUID) {
    companion object {
        @JvmField
        val UUID: UUID = C.PLAYREADY_UUID
    }
}
