package com.bitmovin.player.core.drm3

import android.media.UnsupportedSchemeException
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import com.bitmovin.player.core.decoder.DrmSchemeUuids
import java.util.UUID
import unnamed.jw7

/**
 * FrameworkMediaDrm throws UnsupportedSchemeException when the device has no support for this
 * UUID.
 */
internal class CustomMediaDrm @Throws(UnsupportedSchemeException::class) constructor(
    uuid: UUID
) : FrameworkMediaDrm(uuid) {
    override fun adjustRequestInitData(uuid: UUID, initData: ByteArray): ByteArray {
        // For the matching scheme, use the adjusted init data when available; otherwise fall back to the default.
        return (if (DrmSchemeUuids.schemeUuid() == uuid) {
            // Only this scheme gets adjusted init data. If the adjustment returns null, the
            // default init data is used.
            jw7.c(initData, uuid)
        } else null) ?: super.adjustRequestInitData(uuid, initData)
    }
}
