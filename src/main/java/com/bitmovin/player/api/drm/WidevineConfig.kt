package com.bitmovin.player.api.drm

import androidx.media3.common.C
import java.util.UUID

/** Widevine DRM settings. */
class WidevineConfig(licenseUrl: String?) : DrmConfig(licenseUrl, UUID) {
    /** Security level the DRM should be set to ("L1", "L3"), or null to keep the device default. */
    var preferredSecurityLevel: String? = null

    companion object {
        @JvmField
        val UUID: UUID = C.WIDEVINE_UUID
    }
}
