package com.bitmovin.player.api.drm

/** DRM data found in the media, e.g. a PSSH box. */
class DrmData(val data: ByteArray, val type: Type) {
    enum class Type { PsshBox }
}
