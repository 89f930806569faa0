package com.bitmovin.player.api.deficiency.exception

/** The stored licence of offline content has expired; it must be renewed before playback. */
class DrmLicenseKeyExpiredException(message: String = "The DRM license of the offline content has expired") : Exception(message)
