package com.bitmovin.player.api.drm

import androidx.media3.common.C
import java.util.UUID

/** Clear Key DRM: the keys are given directly instead of coming from a licence server. */
class ClearKeyConfig(val entries: Array<ClearKeyConfigEntry>) : DrmConfig(null, UUID) {
    companion object {
        @JvmField
        val UUID: UUID = C.CLEARKEY_UUID
    }
}
