package com.bitmovin.player.api.drm

/** Turns the licence server's response into the licence the DRM gets; null keeps it as it is. */
fun interface PrepareLicenseCallback {
    fun prepareLicense(licenseResponse: ByteArray): ByteArray?
}
